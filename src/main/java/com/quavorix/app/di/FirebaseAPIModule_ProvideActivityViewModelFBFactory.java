/*
 * Supplies ActivityViewModelFB by taking an ActivityRepositoryFB from its provider and passing it
 * to FirebaseAPIModule.provideActivityViewModelFB. This is the last step of the activity chain,
 * which runs from the database to the DAO, then the repository, then this view model. Each get()
 * fetches the repository again and calls the module method again.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.ActivityRepositoryFB;
import com.quavorix.app.db.viewmodels.ActivityViewModelFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActivityViewModelFBFactory implements Factory<ActivityViewModelFB> {
  private final FirebaseAPIModule module;

  private final Provider<ActivityRepositoryFB> activityRepositoryProvider;

  public FirebaseAPIModule_ProvideActivityViewModelFBFactory(FirebaseAPIModule module, Provider<ActivityRepositoryFB> activityRepositoryProvider) {
    this.module = module;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public ActivityViewModelFB get() {
    return provideActivityViewModelFB(module, activityRepositoryProvider.get());
  }

  public static FirebaseAPIModule_ProvideActivityViewModelFBFactory create(FirebaseAPIModule module, Provider<ActivityRepositoryFB> activityRepositoryProvider) {
    return new FirebaseAPIModule_ProvideActivityViewModelFBFactory(module, activityRepositoryProvider);
  }

  public static ActivityViewModelFB provideActivityViewModelFB(FirebaseAPIModule instance, ActivityRepositoryFB activityRepository) {
    // A null view model from the module shows up here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityViewModelFB(activityRepository));
  }
}
