/*
 * Sets the utility field of an Updater. It takes the value from a provider when injectMembers
 * runs, or directly through the static injectUtility.
 */
package com.quavorix.app.updater;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Updater_MembersInjector implements MembersInjector<Updater> {
  private final Provider<Utility> utilityProvider;

  public Updater_MembersInjector(Provider<Utility> utilityProvider) {
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<Updater> create(Provider<Utility> utilityProvider) {
    return new Updater_MembersInjector(utilityProvider);
  }

  @Override
  public void injectMembers(Updater instance) {
    // get() runs on every injectMembers call, so injecting the same Updater twice replaces its
    // field.
    injectUtility(instance, utilityProvider.get());
  }

  public static void injectUtility(Updater instance, Utility utility) {
    instance.utility = utility;
  }
}
