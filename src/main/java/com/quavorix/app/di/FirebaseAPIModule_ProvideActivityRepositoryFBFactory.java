/*
 * Builds ActivityRepositoryFB from three dependencies: FirebaseAPI, Utility and the ActivityDaoFB
 * made by the activity DAO factory. get() resolves each provider afresh and forwards the values
 * through the static helper to FirebaseAPIModule.provideActivityRepositoryFB, and the helper
 * rejects a null result. The repository it returns is what the activity view model factory
 * consumes.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.ActivityDaoFB;
import com.quavorix.app.db.viewmodels.ActivityRepositoryFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActivityRepositoryFBFactory implements Factory<ActivityRepositoryFB> {
  private final FirebaseAPIModule module;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<ActivityDaoFB> activityDaoProvider;

  public FirebaseAPIModule_ProvideActivityRepositoryFBFactory(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ActivityDaoFB> activityDaoProvider) {
    this.module = module;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.utilityProvider = utilityProvider;
    this.activityDaoProvider = activityDaoProvider;
  }

  @Override
  public ActivityRepositoryFB get() {
    // Java evaluates arguments left to right, so the providers are asked in the order FirebaseAPI,
    // Utility, DAO, and an exception from an earlier provider means the later ones are never
    // called.
    return provideActivityRepositoryFB(module, firebaseAPIProvider.get(), utilityProvider.get(), activityDaoProvider.get());
  }

  public static FirebaseAPIModule_ProvideActivityRepositoryFBFactory create(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ActivityDaoFB> activityDaoProvider) {
    return new FirebaseAPIModule_ProvideActivityRepositoryFBFactory(module, firebaseAPIProvider, utilityProvider, activityDaoProvider);
  }

  public static ActivityRepositoryFB provideActivityRepositoryFB(FirebaseAPIModule instance, FirebaseAPI firebaseAPI, Utility utility, ActivityDaoFB activityDao) {
    // checkNotNullFromProvides turns a null repository from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRepositoryFB(firebaseAPI, utility, activityDao));
  }
}
