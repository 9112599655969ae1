/*
 * Lets Dagger build an ActiveOfferDaoFB. get first resolves the AppRoomDatabase from dbProvider,
 * then asks FirebaseAPIModule.provideActiveOfferDaoFB for a DAO over that database and rejects a
 * null result.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.ActiveOfferDaoFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActiveOfferDaoFBFactory implements Factory<ActiveOfferDaoFB> {
  private final FirebaseAPIModule module;

  /**
   * Held as a Provider, so the database is resolved on each get rather than when the factory is
   * constructed.
   */
  private final Provider<AppRoomDatabase> dbProvider;

  public FirebaseAPIModule_ProvideActiveOfferDaoFBFactory(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ActiveOfferDaoFB get() {
    return provideActiveOfferDaoFB(module, dbProvider.get());
  }

  public static FirebaseAPIModule_ProvideActiveOfferDaoFBFactory create(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new FirebaseAPIModule_ProvideActiveOfferDaoFBFactory(module, dbProvider);
  }

  public static ActiveOfferDaoFB provideActiveOfferDaoFB(FirebaseAPIModule instance, AppRoomDatabase db) {
    // Throws if the module returns null, so the DAO binding is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveOfferDaoFB(db));
  }
}
