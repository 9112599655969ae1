/*
 * Supplies MainEventAPI instances to Dagger from AppModule.provideMainEventAPI, calling it each
 * time get runs.
 */
package com.quavorix.app.di;

import com.quavorix.app.network.MainEventAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMainEventAPIFactory implements Factory<MainEventAPI> {
  private final AppModule module;

  public AppModule_ProvideMainEventAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainEventAPI get() {
    return provideMainEventAPI(module);
  }

  /**
   * Static create and the constructor give the same factory; the static provideMainEventAPI also
   * serves callers that hold the module directly.
   */
  public static AppModule_ProvideMainEventAPIFactory create(AppModule module) {
    return new AppModule_ProvideMainEventAPIFactory(module);
  }

  public static MainEventAPI provideMainEventAPI(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainEventAPI());
  }
}
