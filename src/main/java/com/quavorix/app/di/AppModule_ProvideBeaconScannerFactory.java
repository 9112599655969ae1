/*
 * Hands Dagger a BeaconScanner by calling AppModule.provideBeaconScanner on each get, with no
 * stored instance.
 */
package com.quavorix.app.di;

import com.quavorix.app.beacons.BeaconScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBeaconScannerFactory implements Factory<BeaconScanner> {
  private final AppModule module;

  public AppModule_ProvideBeaconScannerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BeaconScanner get() {
    return provideBeaconScanner(module);
  }

  public static AppModule_ProvideBeaconScannerFactory create(AppModule module) {
    return new AppModule_ProvideBeaconScannerFactory(module);
  }

  public static BeaconScanner provideBeaconScanner(AppModule instance) {
    // The module method must not return null; checkNotNullFromProvides throws if it does.
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconScanner());
  }
}
