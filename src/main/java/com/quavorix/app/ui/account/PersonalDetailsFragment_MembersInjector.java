/*
 * Supplies a PersonalDetailsFragment with a MainEventAPI, a Utility and a FirebaseAPI. Unlike most
 * injectors here, its constructor and create take the MainEventAPI Provider first and the Utility
 * Provider second. Because the Provider type arguments differ, swapping them fails to compile
 * rather than misassigning a field. injectMembers draws one value from each Provider and stores it
 * through a static setter that writes the field directly.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailsFragment_MembersInjector implements MembersInjector<PersonalDetailsFragment> {
  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public PersonalDetailsFragment_MembersInjector(Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<PersonalDetailsFragment> create(Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new PersonalDetailsFragment_MembersInjector(mainEventAPIProvider, utilityProvider, firebaseAPIProvider);
  }

  /**
   * The order follows the constructor: mainEventAPI, then utility, then firebaseAPI; an exception
   * from a get() stops the remaining assignments.
   */
  @Override
  public void injectMembers(PersonalDetailsFragment instance) {
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectMainEventAPI(PersonalDetailsFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectUtility(PersonalDetailsFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(PersonalDetailsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
