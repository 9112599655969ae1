/*
 * Supplies LocationViewModelFB by taking a LocationRepositoryFB from its provider and passing it
 * to FirebaseAPIModule.provideLocationViewModelFB. It is the end of the location chain: the
 * database, then LocationDaoFB, then LocationRepositoryFB, then this view model.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.LocationRepositoryFB;
import com.quavorix.app.db.viewmodels.LocationViewModelFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideLocationViewModelFBFactory implements Factory<LocationViewModelFB> {
  private final FirebaseAPIModule module;

  private final Provider<LocationRepositoryFB> locationRepositoryProvider;

  public FirebaseAPIModule_ProvideLocationViewModelFBFactory(FirebaseAPIModule module, Provider<LocationRepositoryFB> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public LocationViewModelFB get() {
    // Both the repository lookup and the module call happen again on every get(), and this class
    // stores neither result.
    return provideLocationViewModelFB(module, locationRepositoryProvider.get());
  }

  public static FirebaseAPIModule_ProvideLocationViewModelFBFactory create(FirebaseAPIModule module, Provider<LocationRepositoryFB> locationRepositoryProvider) {
    return new FirebaseAPIModule_ProvideLocationViewModelFBFactory(module, locationRepositoryProvider);
  }

  public static LocationViewModelFB provideLocationViewModelFB(FirebaseAPIModule instance, LocationRepositoryFB locationRepository) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationViewModelFB(locationRepository));
  }
}
