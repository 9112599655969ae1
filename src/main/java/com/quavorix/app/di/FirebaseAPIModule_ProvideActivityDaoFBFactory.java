/*
 * Supplies ActivityDaoFB by taking the AppRoomDatabase from its provider and passing it to
 * FirebaseAPIModule.provideActivityDaoFB. The DAO it yields feeds the activityDaoProvider of the
 * activity repository factory. Nothing is cached here, so every get() asks the module again.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.ActivityDaoFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideActivityDaoFBFactory implements Factory<ActivityDaoFB> {
  private final FirebaseAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public FirebaseAPIModule_ProvideActivityDaoFBFactory(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ActivityDaoFB get() {
    return provideActivityDaoFB(module, dbProvider.get());
  }

  public static FirebaseAPIModule_ProvideActivityDaoFBFactory create(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new FirebaseAPIModule_ProvideActivityDaoFBFactory(module, dbProvider);
  }

  public static ActivityDaoFB provideActivityDaoFB(FirebaseAPIModule instance, AppRoomDatabase db) {
    // Throws a NullPointerException if the module returns null for the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDaoFB(db));
  }
}
