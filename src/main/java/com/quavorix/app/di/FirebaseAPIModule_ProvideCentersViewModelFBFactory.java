/*
 * Supplies CentersViewModelFB by taking a CentersRepositoryFB from its provider and passing it to
 * FirebaseAPIModule.provideCentersViewModelFB. It ends the Firebase centers chain, which starts at
 * AppRoomDatabase and runs through CenterDaoFB and CentersRepositoryFB.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.viewmodels.CentersRepositoryFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideCentersViewModelFBFactory implements Factory<CentersViewModelFB> {
  private final FirebaseAPIModule module;

  private final Provider<CentersRepositoryFB> centersRepositoryProvider;

  public FirebaseAPIModule_ProvideCentersViewModelFBFactory(FirebaseAPIModule module, Provider<CentersRepositoryFB> centersRepositoryProvider) {
    this.module = module;
    this.centersRepositoryProvider = centersRepositoryProvider;
  }

  @Override
  public CentersViewModelFB get() {
    // The repository is fetched on every call, so the view model is built from whatever instance
    // the repository provider hands out at that moment.
    return provideCentersViewModelFB(module, centersRepositoryProvider.get());
  }

  public static FirebaseAPIModule_ProvideCentersViewModelFBFactory create(FirebaseAPIModule module, Provider<CentersRepositoryFB> centersRepositoryProvider) {
    return new FirebaseAPIModule_ProvideCentersViewModelFBFactory(module, centersRepositoryProvider);
  }

  public static CentersViewModelFB provideCentersViewModelFB(FirebaseAPIModule instance, CentersRepositoryFB centersRepository) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCentersViewModelFB(centersRepository));
  }
}
