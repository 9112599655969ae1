/*
 * Builds ItineraryRepositoryFB from FirebaseAPI, Utility and the ItineraryDaoFB produced by the
 * itinerary DAO factory. get() takes a value from each provider and hands them, with the module,
 * to the static provide method. That method calls FirebaseAPIModule.provideItineraryRepositoryFB
 * and rejects a null result. The repository then feeds the itinerary view model factory.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.ItineraryDaoFB;
import com.quavorix.app.db.viewmodels.ItineraryRepositoryFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideItineraryRepositoryFBFactory implements Factory<ItineraryRepositoryFB> {
  private final FirebaseAPIModule module;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<ItineraryDaoFB> itineraryDaoProvider;

  public FirebaseAPIModule_ProvideItineraryRepositoryFBFactory(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ItineraryDaoFB> itineraryDaoProvider) {
    this.module = module;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.utilityProvider = utilityProvider;
    this.itineraryDaoProvider = itineraryDaoProvider;
  }

  @Override
  public ItineraryRepositoryFB get() {
    // Providers are consulted left to right: FirebaseAPI, then Utility, then the DAO. An exception
    // from one leaves the later providers uncalled.
    return provideItineraryRepositoryFB(module, firebaseAPIProvider.get(), utilityProvider.get(), itineraryDaoProvider.get());
  }

  public static FirebaseAPIModule_ProvideItineraryRepositoryFBFactory create(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ItineraryDaoFB> itineraryDaoProvider) {
    return new FirebaseAPIModule_ProvideItineraryRepositoryFBFactory(module, firebaseAPIProvider, utilityProvider, itineraryDaoProvider);
  }

  public static ItineraryRepositoryFB provideItineraryRepositoryFB(FirebaseAPIModule instance, FirebaseAPI firebaseAPI, Utility utility, ItineraryDaoFB itineraryDao) {
    // checkNotNullFromProvides throws a NullPointerException so that a null repository never
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideItineraryRepositoryFB(firebaseAPI, utility, itineraryDao));
  }
}
