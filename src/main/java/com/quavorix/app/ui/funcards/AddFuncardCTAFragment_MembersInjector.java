/*
 * Sets the utility, mainEventAPI and firebaseAPI fields of an AddFuncardCTAFragment. The
 * constructor or create stores one Provider for each. injectMembers resolves every Provider once
 * per call and passes the value to a static setter that assigns the fragment's field directly,
 * which requires those fields to be accessible from this package. No value is checked for null
 * before it is stored.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFuncardCTAFragment_MembersInjector implements MembersInjector<AddFuncardCTAFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public AddFuncardCTAFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<AddFuncardCTAFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new AddFuncardCTAFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  /**
   * Assignment order is utility, mainEventAPI, firebaseAPI; calling this again replaces all three
   * with freshly provided values.
   */
  @Override
  public void injectMembers(AddFuncardCTAFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(AddFuncardCTAFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(AddFuncardCTAFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(AddFuncardCTAFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
