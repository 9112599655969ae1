/*
 * Assembles an ActiveOfferRepositoryFB for Dagger from three dependencies. On each get it resolves
 * the FirebaseAPI, the Utility and the ActiveOfferDaoFB from their providers and hands them, with
 * the module, to FirebaseAPIModule.provideActiveOfferRepositoryFB. Nothing is cached here, so
 * every get asks all three providers again.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.ActiveOfferDaoFB;
import com.quavorix.app.db.viewmodels.ActiveOfferRepositoryFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActiveOfferRepositoryFBFactory implements Factory<ActiveOfferRepositoryFB> {
  private final FirebaseAPIModule module;

  /**
   * The three providers are stored unresolved; none is called until get runs.
   */
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<ActiveOfferDaoFB> activeOfferDaoProvider;

  public FirebaseAPIModule_ProvideActiveOfferRepositoryFBFactory(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ActiveOfferDaoFB> activeOfferDaoProvider) {
    this.module = module;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.utilityProvider = utilityProvider;
    this.activeOfferDaoProvider = activeOfferDaoProvider;
  }

  @Override
  public ActiveOfferRepositoryFB get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order
    // FirebaseAPI, Utility, DAO, and an exception from one stops the later calls.
    return provideActiveOfferRepositoryFB(module, firebaseAPIProvider.get(), utilityProvider.get(), activeOfferDaoProvider.get());
  }

  public static FirebaseAPIModule_ProvideActiveOfferRepositoryFBFactory create(FirebaseAPIModule module, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<ActiveOfferDaoFB> activeOfferDaoProvider) {
    return new FirebaseAPIModule_ProvideActiveOfferRepositoryFBFactory(module, firebaseAPIProvider, utilityProvider, activeOfferDaoProvider);
  }

  public static ActiveOfferRepositoryFB provideActiveOfferRepositoryFB(FirebaseAPIModule instance, FirebaseAPI firebaseAPI, Utility utility, ActiveOfferDaoFB activeOfferDao) {
    // A null repository from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveOfferRepositoryFB(firebaseAPI, utility, activeOfferDao));
  }
}
