/*
 * Sets the utility, mainEventAPI and firebaseAPI fields of a FuncardReloadBottomSheetFragment from
 * Providers stored at construction. injectMembers calls get on each provider once per call and
 * passes the results to the static setters. Those setters assign the fields directly and can be
 * used on their own with values already in hand.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncardReloadBottomSheetFragment_MembersInjector implements MembersInjector<FuncardReloadBottomSheetFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public FuncardReloadBottomSheetFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<FuncardReloadBottomSheetFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new FuncardReloadBottomSheetFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(FuncardReloadBottomSheetFragment instance) {
    // The order is utility, mainEventAPI, firebaseAPI. A provider that throws stops the sequence
    // and leaves the later fields untouched.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(FuncardReloadBottomSheetFragment instance, Utility utility) {
    // A plain field write with no null check, so a null from the provider lands in the fragment as
    // is.
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FuncardReloadBottomSheetFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FuncardReloadBottomSheetFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
