/*
 * Supplies FuncardViewModel by taking a FuncardRepository from its provider and passing it to
 * MainEventAPIModule.provideFuncardViewModel. This completes the funcard chain, which runs from
 * AppRoomDatabase through FuncardDao and FuncardRepository.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.FuncardRepository;
import com.quavorix.app.db.viewmodels.FuncardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideFuncardViewModelFactory implements Factory<FuncardViewModel> {
  private final MainEventAPIModule module;

  private final Provider<FuncardRepository> funcardRepositoryProvider;

  public MainEventAPIModule_ProvideFuncardViewModelFactory(MainEventAPIModule module, Provider<FuncardRepository> funcardRepositoryProvider) {
    this.module = module;
    this.funcardRepositoryProvider = funcardRepositoryProvider;
  }

  @Override
  public FuncardViewModel get() {
    // The repository is looked up on every call, so successive view models share a repository only
    // if its provider returns the same one.
    return provideFuncardViewModel(module, funcardRepositoryProvider.get());
  }

  public static MainEventAPIModule_ProvideFuncardViewModelFactory create(MainEventAPIModule module, Provider<FuncardRepository> funcardRepositoryProvider) {
    return new MainEventAPIModule_ProvideFuncardViewModelFactory(module, funcardRepositoryProvider);
  }

  public static FuncardViewModel provideFuncardViewModel(MainEventAPIModule instance, FuncardRepository funcardRepository) {
    // A null view model from the module triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFuncardViewModel(funcardRepository));
  }
}
