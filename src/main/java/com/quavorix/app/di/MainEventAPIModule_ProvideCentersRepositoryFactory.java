/*
 * Builds CentersRepository from MainEventAPI and the CenterDao made by the center DAO factory;
 * unlike its Firebase counterpart, it needs neither FirebaseAPI nor Utility. get() resolves both
 * providers and forwards them to MainEventAPIModule.provideCentersRepository through the static
 * helper.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.CenterDao;
import com.quavorix.app.db.viewmodels.CentersRepository;
import com.quavorix.app.network.MainEventAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideCentersRepositoryFactory implements Factory<CentersRepository> {
  private final MainEventAPIModule module;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<CenterDao> centerDaoProvider;

  public MainEventAPIModule_ProvideCentersRepositoryFactory(MainEventAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<CenterDao> centerDaoProvider) {
    this.module = module;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.centerDaoProvider = centerDaoProvider;
  }

  @Override
  public CentersRepository get() {
    // MainEventAPI is fetched before the DAO because Java evaluates arguments left to right.
    return provideCentersRepository(module, mainEventAPIProvider.get(), centerDaoProvider.get());
  }

  public static MainEventAPIModule_ProvideCentersRepositoryFactory create(MainEventAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<CenterDao> centerDaoProvider) {
    return new MainEventAPIModule_ProvideCentersRepositoryFactory(module, mainEventAPIProvider, centerDaoProvider);
  }

  public static CentersRepository provideCentersRepository(MainEventAPIModule instance, MainEventAPI mainEventAPI, CenterDao centerDao) {
    // A null repository from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCentersRepository(mainEventAPI, centerDao));
  }
}
