/*
 * Injects utility, mainEventAPI and firebaseAPI into a BithdayEventFragment under Dagger's
 * MembersInjector contract. The three providers are fixed at construction, either directly or
 * through create. Every injectMembers call pulls a value from each provider in turn and stores it
 * on the given fragment. The static inject methods each overwrite a single field with a supplied
 * value and call no provider.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BithdayEventFragment_MembersInjector implements MembersInjector<BithdayEventFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public BithdayEventFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<BithdayEventFragment> create(
      Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    return new BithdayEventFragment_MembersInjector(
        utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(BithdayEventFragment instance) {
    // Whatever a provider returns, including null, is assigned as is, because nothing here checks
    // the values.
    instance.utility = utilityProvider.get();
    instance.mainEventAPI = mainEventAPIProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
  }

  /**
   * Sets only utility and leaves the other two fields as they are. It can run before or after
   * injectMembers, and the last write wins.
   */
  public static void injectUtility(
      BithdayEventFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(
      BithdayEventFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(
      BithdayEventFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
