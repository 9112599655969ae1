/*
 * Injects utility, mainEventAPI and firebaseAPI into a VirtualEventFragment, implementing Dagger's
 * MembersInjector over three javax.inject Providers. Construction, direct or through create, only
 * records the providers. injectMembers asks each one for a value on every call and assigns the
 * results in field order. The static inject methods set one field from a caller's value with no
 * provider involved.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualEventFragment_MembersInjector implements MembersInjector<VirtualEventFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public VirtualEventFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<VirtualEventFragment> create(
      Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    return new VirtualEventFragment_MembersInjector(
        utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(VirtualEventFragment instance) {
    instance.utility = utilityProvider.get();
    instance.mainEventAPI = mainEventAPIProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
  }

  public static void injectUtility(
      VirtualEventFragment instance, Utility utility) {
    instance.utility = utility;
  }

  /**
   * Changes mainEventAPI alone. Because injectMembers overwrites all three fields, calling it
   * afterwards replaces the value set here.
   */
  public static void injectMainEventAPI(
      VirtualEventFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(
      VirtualEventFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
