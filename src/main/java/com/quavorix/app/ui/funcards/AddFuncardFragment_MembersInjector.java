/*
 * Injects an AddFuncardFragment with a Utility, a MainEventAPI and a FirebaseAPI, the same three
 * dependencies as AddFuncardCTAFragment. Each comes from a Provider kept since construction.
 * injectMembers asks the Providers in turn and passes each result to a static setter that writes
 * the field straight into the fragment.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFuncardFragment_MembersInjector implements MembersInjector<AddFuncardFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public AddFuncardFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<AddFuncardFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new AddFuncardFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  /**
   * If one Provider throws, the fields assigned before it stay set and the later ones keep their
   * previous values.
   */
  @Override
  public void injectMembers(AddFuncardFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(AddFuncardFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(AddFuncardFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  /**
   * Lets a caller replace only firebaseAPI, for example with a different FirebaseAPI instance,
   * leaving the other fields as they are.
   */
  public static void injectFirebaseAPI(AddFuncardFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
