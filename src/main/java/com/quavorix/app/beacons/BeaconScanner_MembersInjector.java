/*
 * Gives a BeaconScanner its Context for Dagger: injectMembers asks the stored provider for a
 * Context on each call and writes it straight into the scanner's context field through
 * injectContext.
 */
package com.quavorix.app.beacons;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeaconScanner_MembersInjector implements MembersInjector<BeaconScanner> {
  private final Provider<Context> contextProvider;

  public BeaconScanner_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BeaconScanner> create(Provider<Context> contextProvider) {
    return new BeaconScanner_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BeaconScanner instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(BeaconScanner instance, Context context) {
    instance.context = context;
  }
}
