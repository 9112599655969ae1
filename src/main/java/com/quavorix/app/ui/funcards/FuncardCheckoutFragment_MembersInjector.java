/*
 * Fills the utility and firebaseAPI fields of a FuncardCheckoutFragment from two javax.inject
 * Providers stored at construction. injectMembers calls get on each provider in turn and passes
 * the values to the public static setters, which can also be called directly with ready values.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncardCheckoutFragment_MembersInjector implements MembersInjector<FuncardCheckoutFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public FuncardCheckoutFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<FuncardCheckoutFragment> create(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new FuncardCheckoutFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(FuncardCheckoutFragment instance) {
    // The order is utility, then firebaseAPI. If a get throws, firebaseAPI keeps its old value,
    // and each call pulls whatever instance the provider hands out at that moment.
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(FuncardCheckoutFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(FuncardCheckoutFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
