/*
 * Lets Dagger obtain the AppRoomDatabase: each get pulls a Context from contextProvider and passes
 * it, with the module, to AppModule.provideAppRoomDatabase. Nothing here caches, so every get
 * calls the module method again.
 */
package com.quavorix.app.di;

import android.content.Context;

import com.quavorix.app.db.AppRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppRoomDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRoomDatabase get() {
    return provideAppRoomDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideAppRoomDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppRoomDatabaseFactory(module, contextProvider);
  }

  public static AppRoomDatabase provideAppRoomDatabase(AppModule instance, Context context) {
    // A null from the module method fails here with an exception instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRoomDatabase(context));
  }
}
