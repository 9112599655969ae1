/*
 * Supplies CentersViewModel by taking a CentersRepository from its provider and passing it to
 * MainEventAPIModule.provideCentersViewModel. It ends the chain that runs from AppRoomDatabase
 * through CenterDao and CentersRepository.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.CentersRepository;
import com.quavorix.app.db.viewmodels.CentersViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideCentersViewModelFactory implements Factory<CentersViewModel> {
  private final MainEventAPIModule module;

  private final Provider<CentersRepository> centersRepositoryProvider;

  public MainEventAPIModule_ProvideCentersViewModelFactory(MainEventAPIModule module, Provider<CentersRepository> centersRepositoryProvider) {
    this.module = module;
    this.centersRepositoryProvider = centersRepositoryProvider;
  }

  @Override
  public CentersViewModel get() {
    // Each call fetches the repository again, and this class caches neither the repository nor the
    // view model.
    return provideCentersViewModel(module, centersRepositoryProvider.get());
  }

  public static MainEventAPIModule_ProvideCentersViewModelFactory create(MainEventAPIModule module, Provider<CentersRepository> centersRepositoryProvider) {
    return new MainEventAPIModule_ProvideCentersViewModelFactory(module, centersRepositoryProvider);
  }

  public static CentersViewModel provideCentersViewModel(MainEventAPIModule instance, CentersRepository centersRepository) {
    // The module must not return null, or checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCentersViewModel(centersRepository));
  }
}
