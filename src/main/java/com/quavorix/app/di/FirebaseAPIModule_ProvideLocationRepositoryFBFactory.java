/*
 * Builds LocationRepositoryFB from FirebaseAPI, Utility and the LocationDaoFB made by the location
 * DAO factory. get() resolves the three providers on each call and forwards them, with the module,
 * to FirebaseAPIModule.provideLocationRepositoryFB through the static helper. The helper refuses a
 * null result. The returned repository is the input of the location view model factory.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.LocationDaoFB;
import com.quavorix.app.db.viewmodels.LocationRepositoryFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideLocationRepositoryFBFactory implements Factory<LocationRepositoryFB> {
  private final FirebaseAPIModule module;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<LocationDaoFB> locationDaoProvider;

  public FirebaseAPIModule_ProvideLocationRepositoryFBFactory(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<LocationDaoFB> locationDaoProvider) {
    this.module = module;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.utilityProvider = utilityProvider;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public LocationRepositoryFB get() {
    // Arguments are evaluated left to right, so FirebaseAPI is fetched first and the DAO last. A
    // failing provider stops the ones after it.
    return provideLocationRepositoryFB(module, firebaseAPIProvider.get(), utilityProvider.get(), locationDaoProvider.get());
  }

  public static FirebaseAPIModule_ProvideLocationRepositoryFBFactory create(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<LocationDaoFB> locationDaoProvider) {
    return new FirebaseAPIModule_ProvideLocationRepositoryFBFactory(module, firebaseAPIProvider, utilityProvider, locationDaoProvider);
  }

  public static LocationRepositoryFB provideLocationRepositoryFB(FirebaseAPIModule instance, FirebaseAPI firebaseAPI, Utility utility, LocationDaoFB locationDao) {
    // The parameter order matches the module method, and checkNotNullFromProvides converts a null
    // repository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepositoryFB(firebaseAPI, utility, locationDao));
  }
}
