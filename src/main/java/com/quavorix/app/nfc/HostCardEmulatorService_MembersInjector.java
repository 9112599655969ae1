/*
 * Sets the utility field of an existing HostCardEmulatorService from a provider. The provider is
 * only stored at construction and is queried once on every injectMembers call.
 */
package com.quavorix.app.nfc;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HostCardEmulatorService_MembersInjector implements MembersInjector<HostCardEmulatorService> {
  private final Provider<Utility> utilityProvider;

  public HostCardEmulatorService_MembersInjector(Provider<Utility> utilityProvider) {
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<HostCardEmulatorService> create(Provider<Utility> utilityProvider) {
    return new HostCardEmulatorService_MembersInjector(utilityProvider);
  }

  @Override
  public void injectMembers(HostCardEmulatorService instance) {
    injectUtility(instance, utilityProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a Utility set the field without building
   * an injector. The field must be visible from this package for the direct assignment to compile.
   */
  public static void injectUtility(HostCardEmulatorService instance, Utility utility) {
    instance.utility = utility;
  }
}
