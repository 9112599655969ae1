/*
 * Sets the utility and firebaseAPI fields of an existing AboutUsFragment from two providers kept
 * since construction. injectMembers asks each provider once per call, Utility first. The static
 * setters assign the results directly, with no checks.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public AboutUsFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<AboutUsFragment> create(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new AboutUsFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  /**
   * Injecting the same fragment twice calls each provider twice and overwrites both fields with
   * the newer values.
   */
  @Override
  public void injectMembers(AboutUsFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(AboutUsFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(AboutUsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
