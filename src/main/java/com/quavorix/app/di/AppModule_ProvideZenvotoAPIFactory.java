/*
 * Delegates ZenvotoAPI creation to AppModule.provideZenvotoAPI whenever Dagger calls get; the
 * module is the only state kept.
 */
package com.quavorix.app.di;

import com.quavorix.app.network.ZenvotoAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideZenvotoAPIFactory implements Factory<ZenvotoAPI> {
  private final AppModule module;

  public AppModule_ProvideZenvotoAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ZenvotoAPI get() {
    return provideZenvotoAPI(module);
  }

  public static AppModule_ProvideZenvotoAPIFactory create(AppModule module) {
    return new AppModule_ProvideZenvotoAPIFactory(module);
  }

  public static ZenvotoAPI provideZenvotoAPI(AppModule instance) {
    // checkNotNullFromProvides passes a non-null result through unchanged and throws on null.
    return Preconditions.checkNotNullFromProvides(instance.provideZenvotoAPI());
  }
}
