/*
 * Produces a Utility for Dagger by sending every get through the static helper to
 * AppModule.provideUtility.
 */
package com.quavorix.app.di;

import com.quavorix.app.util.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUtilityFactory implements Factory<Utility> {
  private final AppModule module;

  public AppModule_ProvideUtilityFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Utility get() {
    return provideUtility(module);
  }

  public static AppModule_ProvideUtilityFactory create(AppModule module) {
    return new AppModule_ProvideUtilityFactory(module);
  }

  public static Utility provideUtility(AppModule instance) {
    // Any null the module returns becomes an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUtility());
  }
}
