/*
 * Builds CentersRepositoryFB from MainEventAPI, FirebaseAPI, Utility and the CenterDaoFB made by
 * the center DAO factory; it is the only Firebase repository here that also needs MainEventAPI.
 * get() resolves all four providers and passes them, with the module, to the static provide
 * method. That method calls FirebaseAPIModule.provideCentersRepositoryFB and rejects null. Its
 * output feeds the Firebase centers view model factory.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.CenterDaoFB;
import com.quavorix.app.db.viewmodels.CentersRepositoryFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideCentersRepositoryFBFactory implements Factory<CentersRepositoryFB> {
  private final FirebaseAPIModule module;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<CenterDaoFB> centerDaoProvider;

  public FirebaseAPIModule_ProvideCentersRepositoryFBFactory(FirebaseAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<CenterDaoFB> centerDaoProvider) {
    this.module = module;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.utilityProvider = utilityProvider;
    this.centerDaoProvider = centerDaoProvider;
  }

  @Override
  public CentersRepositoryFB get() {
    // Providers are asked left to right, MainEventAPI first and CenterDaoFB last. Each call may
    // return a new object unless that provider is scoped elsewhere in the graph.
    return provideCentersRepositoryFB(module, mainEventAPIProvider.get(), firebaseAPIProvider.get(), utilityProvider.get(), centerDaoProvider.get());
  }

  public static FirebaseAPIModule_ProvideCentersRepositoryFBFactory create(FirebaseAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<Utility> utilityProvider, Provider<CenterDaoFB> centerDaoProvider) {
    return new FirebaseAPIModule_ProvideCentersRepositoryFBFactory(module, mainEventAPIProvider, firebaseAPIProvider, utilityProvider, centerDaoProvider);
  }

  public static CentersRepositoryFB provideCentersRepositoryFB(FirebaseAPIModule instance, MainEventAPI mainEventAPI, FirebaseAPI firebaseAPI, Utility utility, CenterDaoFB centerDao) {
    // A null repository from the module becomes a NullPointerException here, and the argument
    // order must match the module method's parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideCentersRepositoryFB(mainEventAPI, firebaseAPI, utility, centerDao));
  }
}
