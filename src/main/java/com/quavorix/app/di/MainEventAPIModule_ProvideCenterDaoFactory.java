/*
 * Supplies the CenterDao used on the MainEventAPI side by taking AppRoomDatabase from its provider
 * and calling MainEventAPIModule.provideCenterDao. It is a separate binding from CenterDaoFB, and
 * its output feeds the centers repository factory of the same module.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.CenterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainEventAPIModule_ProvideCenterDaoFactory implements Factory<CenterDao> {
  private final MainEventAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public MainEventAPIModule_ProvideCenterDaoFactory(MainEventAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CenterDao get() {
    return provideCenterDao(module, dbProvider.get());
  }

  public static MainEventAPIModule_ProvideCenterDaoFactory create(MainEventAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new MainEventAPIModule_ProvideCenterDaoFactory(module, dbProvider);
  }

  public static CenterDao provideCenterDao(MainEventAPIModule instance, AppRoomDatabase db) {
    // A null DAO is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCenterDao(db));
  }
}
