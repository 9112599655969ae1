/*
 * Sets the utility and firebaseAPI fields of a MenuFragment from two javax.inject Providers,
 * through Dagger's MembersInjector. create and the constructor only capture the providers.
 * injectMembers fetches from both on each call, and the static inject methods set either field by
 * hand without any provider.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public MenuFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    return new MenuFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // utility is assigned before firebaseAPI is fetched, so a failing firebaseAPI provider still
    // leaves utility set.
    instance.utility = utilityProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
  }

  public static void injectUtility(
      MenuFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(
      MenuFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
