/*
 * Provides a BookContactFragment with a Utility, a MainEventAPI and a FirebaseAPI. Each dependency
 * arrives as a Provider held in a final field. injectMembers resolves the Providers once per call,
 * in the order utility, mainEventAPI, firebaseAPI, and stores each value through a static setter
 * that writes the fragment's field directly. A Provider that returns null leaves that field null,
 * since no step here checks the value.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookContactFragment_MembersInjector implements MembersInjector<BookContactFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public BookContactFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector, so callers see only
   * injectMembers plus the static setters.
   */
  public static MembersInjector<BookContactFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new BookContactFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(BookContactFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(BookContactFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(BookContactFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(BookContactFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
