/*
 * Gives Dagger a FirebaseAPI built by AppModule.provideFirebaseAPI; the factory holds only the
 * module, needs no other dependency and calls the method anew on every get.
 */
package com.quavorix.app.di;

import com.quavorix.app.network.FirebaseAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseAPIFactory implements Factory<FirebaseAPI> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAPI get() {
    return provideFirebaseAPI(module);
  }

  public static AppModule_ProvideFirebaseAPIFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseAPIFactory(module);
  }

  public static FirebaseAPI provideFirebaseAPI(AppModule instance) {
    // Rejects a null result from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAPI());
  }
}
