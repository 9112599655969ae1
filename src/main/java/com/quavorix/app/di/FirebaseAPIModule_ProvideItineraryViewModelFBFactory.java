/*
 * Supplies ItineraryViewModelFB by taking an ItineraryRepositoryFB from its provider and passing
 * it to FirebaseAPIModule.provideItineraryViewModelFB. It closes the itinerary chain: the
 * database, then ItineraryDaoFB, then ItineraryRepositoryFB, then this view model.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.ItineraryRepositoryFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideItineraryViewModelFBFactory implements Factory<ItineraryViewModelFB> {
  private final FirebaseAPIModule module;

  private final Provider<ItineraryRepositoryFB> itineraryRepositoryProvider;

  public FirebaseAPIModule_ProvideItineraryViewModelFBFactory(FirebaseAPIModule module, Provider<ItineraryRepositoryFB> itineraryRepositoryProvider) {
    this.module = module;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
  }

  @Override
  public ItineraryViewModelFB get() {
    // The repository is requested on every call, so nothing here ties successive view models to
    // one repository instance.
    return provideItineraryViewModelFB(module, itineraryRepositoryProvider.get());
  }

  public static FirebaseAPIModule_ProvideItineraryViewModelFBFactory create(FirebaseAPIModule module, Provider<ItineraryRepositoryFB> itineraryRepositoryProvider) {
    return new FirebaseAPIModule_ProvideItineraryViewModelFBFactory(module, itineraryRepositoryProvider);
  }

  public static ItineraryViewModelFB provideItineraryViewModelFB(FirebaseAPIModule instance, ItineraryRepositoryFB itineraryRepository) {
    // A null view model from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideItineraryViewModelFB(itineraryRepository));
  }
}
