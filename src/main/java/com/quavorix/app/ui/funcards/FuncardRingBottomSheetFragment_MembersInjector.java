/*
 * Sets the utility, mainEventAPI and firebaseAPI fields of a FuncardRingBottomSheetFragment from
 * Providers stored at construction. Each injectMembers call takes one value from every provider
 * and passes it to the public static setters. Those setters assign the fields directly and can
 * also be used without an injector instance.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncardRingBottomSheetFragment_MembersInjector implements MembersInjector<FuncardRingBottomSheetFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public FuncardRingBottomSheetFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<FuncardRingBottomSheetFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new FuncardRingBottomSheetFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(FuncardRingBottomSheetFragment instance) {
    // The order is utility, mainEventAPI, firebaseAPI. If a provider throws, every field after it
    // keeps its prior value.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(FuncardRingBottomSheetFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FuncardRingBottomSheetFragment instance, MainEventAPI mainEventAPI) {
    // Assigns the field directly and does no null check, so whatever the provider returns ends up
    // in the fragment.
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FuncardRingBottomSheetFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
