/*
 * Supplies ItineraryDaoFB by taking AppRoomDatabase from its provider and passing it to
 * FirebaseAPIModule.provideItineraryDaoFB. The DAO becomes the last input of the itinerary
 * repository factory. The class holds only the module and the database provider, and it creates
 * nothing until get() is called.
 */
package com.quavorix.app.di;

import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.ItineraryDaoFB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAPIModule_ProvideItineraryDaoFBFactory implements Factory<ItineraryDaoFB> {
  private final FirebaseAPIModule module;

  private final Provider<AppRoomDatabase> dbProvider;

  public FirebaseAPIModule_ProvideItineraryDaoFBFactory(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ItineraryDaoFB get() {
    return provideItineraryDaoFB(module, dbProvider.get());
  }

  public static FirebaseAPIModule_ProvideItineraryDaoFBFactory create(FirebaseAPIModule module, Provider<AppRoomDatabase> dbProvider) {
    return new FirebaseAPIModule_ProvideItineraryDaoFBFactory(module, dbProvider);
  }

  public static ItineraryDaoFB provideItineraryDaoFB(FirebaseAPIModule instance, AppRoomDatabase db) {
    // A null DAO from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideItineraryDaoFB(db));
  }
}
