/*
 * Supplies FuncardDao by taking AppRoomDatabase from its provider and passing it to
 * MainEventAPIModule.provideFuncardDao. The DAO is the last input of the funcard repository
 * factory. No result is kept, so every get() goes back to the module.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.FuncardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideFuncardDaoFactory implements Factory<FuncardDao> {
  private final MainEventAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public MainEventAPIModule_ProvideFuncardDaoFactory(MainEventAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FuncardDao get() {
    return provideFuncardDao(module, dbProvider.get());
  }

  public static MainEventAPIModule_ProvideFuncardDaoFactory create(MainEventAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new MainEventAPIModule_ProvideFuncardDaoFactory(module, dbProvider);
  }

  public static FuncardDao provideFuncardDao(MainEventAPIModule instance, AppRoomDatabase db) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFuncardDao(db));
  }
}
