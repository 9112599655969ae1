/*
 * Supplies LocationDaoFB by taking AppRoomDatabase from its provider and passing it to
 * FirebaseAPIModule.provideLocationDaoFB. The DAO is then consumed by the location repository
 * factory. No instance is kept here, so each get() asks the module anew.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.LocationDaoFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideLocationDaoFBFactory implements Factory<LocationDaoFB> {
  private final FirebaseAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public FirebaseAPIModule_ProvideLocationDaoFBFactory(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationDaoFB get() {
    return provideLocationDaoFB(module, dbProvider.get());
  }

  public static FirebaseAPIModule_ProvideLocationDaoFBFactory create(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new FirebaseAPIModule_ProvideLocationDaoFBFactory(module, dbProvider);
  }

  public static LocationDaoFB provideLocationDaoFB(FirebaseAPIModule instance, AppRoomDatabase db) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDaoFB(db));
  }
}
