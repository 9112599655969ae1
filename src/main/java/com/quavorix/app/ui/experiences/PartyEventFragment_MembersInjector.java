/*
 * Gives a PartyEventFragment its utility and firebaseAPI dependencies through Dagger's
 * MembersInjector. The two providers are stored at construction or by create. Each injectMembers
 * call reads one value from each provider into the fragment, and the static methods assign either
 * field from a supplied value instead.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartyEventFragment_MembersInjector implements MembersInjector<PartyEventFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public PartyEventFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<PartyEventFragment> create(
      Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    return new PartyEventFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(PartyEventFragment instance) {
    instance.utility = utilityProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
  }

  /**
   * Writes only utility, so it can swap that dependency without calling any provider or changing
   * firebaseAPI.
   */
  public static void injectUtility(
      PartyEventFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(
      PartyEventFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
