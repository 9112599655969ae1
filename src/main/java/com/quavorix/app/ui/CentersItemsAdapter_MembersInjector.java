/*
 * Sets the utility field of an existing CentersItemsAdapter from one provider. The provider is
 * asked each time injectMembers runs, not once when the injector is created.
 */
package com.quavorix.app.ui;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CentersItemsAdapter_MembersInjector implements MembersInjector<CentersItemsAdapter> {
  private final Provider<Utility> utilityProvider;

  public CentersItemsAdapter_MembersInjector(Provider<Utility> utilityProvider) {
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<CentersItemsAdapter> create(Provider<Utility> utilityProvider) {
    return new CentersItemsAdapter_MembersInjector(utilityProvider);
  }

  @Override
  public void injectMembers(CentersItemsAdapter instance) {
    injectUtility(instance, utilityProvider.get());
  }

  /**
   * Overwrites any Utility already in the field, so calling injectMembers twice replaces the first
   * value.
   */
  public static void injectUtility(CentersItemsAdapter instance, Utility utility) {
    instance.utility = utility;
  }
}
