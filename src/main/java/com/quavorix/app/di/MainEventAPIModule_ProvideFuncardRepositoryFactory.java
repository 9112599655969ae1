/*
 * Builds FuncardRepository from MainEventAPI, Utility and the FuncardDao produced by the funcard
 * DAO factory. get() resolves each provider and hands the values, with the module, to
 * MainEventAPIModule.provideFuncardRepository through the static helper. The helper rejects null.
 * The result is what the funcard view model factory consumes.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.models.FuncardDao;
import com.quavorix.app.db.viewmodels.FuncardRepository;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideFuncardRepositoryFactory implements Factory<FuncardRepository> {
  private final MainEventAPIModule module;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<FuncardDao> funcardDaoProvider;

  public MainEventAPIModule_ProvideFuncardRepositoryFactory(MainEventAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FuncardDao> funcardDaoProvider) {
    this.module = module;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.utilityProvider = utilityProvider;
    this.funcardDaoProvider = funcardDaoProvider;
  }

  @Override
  public FuncardRepository get() {
    // The providers are asked in argument order: MainEventAPI, Utility, then FuncardDao. An
    // exception from one skips the rest.
    return provideFuncardRepository(module, mainEventAPIProvider.get(), utilityProvider.get(), funcardDaoProvider.get());
  }

  public static MainEventAPIModule_ProvideFuncardRepositoryFactory create(MainEventAPIModule module, Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FuncardDao> funcardDaoProvider) {
    return new MainEventAPIModule_ProvideFuncardRepositoryFactory(module, mainEventAPIProvider, utilityProvider, funcardDaoProvider);
  }

  public static FuncardRepository provideFuncardRepository(MainEventAPIModule instance, MainEventAPI mainEventAPI, Utility utility, FuncardDao funcardDao) {
    // The argument order must match the module method, and a null repository becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFuncardRepository(mainEventAPI, utility, funcardDao));
  }
}
