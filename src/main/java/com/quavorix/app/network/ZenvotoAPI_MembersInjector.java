/*
 * Sets the utility field of an existing ZenvotoAPI from a provider. The value is fetched only when
 * injectMembers runs, once per call, so two injections make two get calls.
 */
package com.quavorix.app.network;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenvotoAPI_MembersInjector implements MembersInjector<ZenvotoAPI> {
  private final Provider<Utility> utilityProvider;

  public ZenvotoAPI_MembersInjector(Provider<Utility> utilityProvider) {
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<ZenvotoAPI> create(Provider<Utility> utilityProvider) {
    return new ZenvotoAPI_MembersInjector(utilityProvider);
  }

  @Override
  public void injectMembers(ZenvotoAPI instance) {
    injectUtility(instance, utilityProvider.get());
  }

  /**
   * Assigns without a null check, so a null from the provider is stored as is.
   */
  public static void injectUtility(ZenvotoAPI instance, Utility utility) {
    instance.utility = utility;
  }
}
