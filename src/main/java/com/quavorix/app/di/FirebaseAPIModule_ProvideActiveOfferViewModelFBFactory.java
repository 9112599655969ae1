/*
 * Supplies ActiveOfferViewModelFB to the Dagger graph: get() takes an ActiveOfferRepositoryFB from
 * its provider and passes it to FirebaseAPIModule.provideActiveOfferViewModelFB. The graph builds
 * the factory through create() and calls get() whenever the view model is needed. The class keeps
 * no instance of its own, so each get() returns whatever the module method gives back on that
 * call.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.ActiveOfferRepositoryFB;
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActiveOfferViewModelFBFactory implements Factory<ActiveOfferViewModelFB> {
  private final FirebaseAPIModule module;

  private final Provider<ActiveOfferRepositoryFB> activeOfferRepositoryProvider;

  public FirebaseAPIModule_ProvideActiveOfferViewModelFBFactory(FirebaseAPIModule module, Provider<ActiveOfferRepositoryFB> activeOfferRepositoryProvider) {
    this.module = module;
    this.activeOfferRepositoryProvider = activeOfferRepositoryProvider;
  }

  @Override
  public ActiveOfferViewModelFB get() {
    return provideActiveOfferViewModelFB(module, activeOfferRepositoryProvider.get());
  }

  public static FirebaseAPIModule_ProvideActiveOfferViewModelFBFactory create(FirebaseAPIModule module, Provider<ActiveOfferRepositoryFB> activeOfferRepositoryProvider) {
    return new FirebaseAPIModule_ProvideActiveOfferViewModelFBFactory(module, activeOfferRepositoryProvider);
  }

  public static ActiveOfferViewModelFB provideActiveOfferViewModelFB(FirebaseAPIModule instance, ActiveOfferRepositoryFB activeOfferRepository) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveOfferViewModelFB(activeOfferRepository));
  }
}
