/*
 * Supplies CenterDaoFB by taking AppRoomDatabase from its provider and passing it to
 * FirebaseAPIModule.provideCenterDaoFB. The DAO is then one of the four inputs of the Firebase
 * centers repository factory. The factory holds only the module and the database provider.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.CenterDaoFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideCenterDaoFBFactory implements Factory<CenterDaoFB> {
  private final FirebaseAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public FirebaseAPIModule_ProvideCenterDaoFBFactory(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CenterDaoFB get() {
    return provideCenterDaoFB(module, dbProvider.get());
  }

  public static FirebaseAPIModule_ProvideCenterDaoFBFactory create(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new FirebaseAPIModule_ProvideCenterDaoFBFactory(module, dbProvider);
  }

  public static CenterDaoFB provideCenterDaoFB(FirebaseAPIModule instance, AppRoomDatabase db) {
    // If the module returns null for the DAO, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCenterDaoFB(db));
  }
}
