/*
 * Sets the utility and firebaseAPI fields of a BookCheckoutFragment; no MainEventAPI is injected
 * here. The constructor or create stores the two Providers. injectMembers reads one value from
 * each, utility first, and passes it to a static setter that assigns the field directly.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCheckoutFragment_MembersInjector implements MembersInjector<BookCheckoutFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public BookCheckoutFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<BookCheckoutFragment> create(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new BookCheckoutFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(BookCheckoutFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  /**
   * Also usable alone, for example to give a fragment a specific Utility without touching
   * firebaseAPI.
   */
  public static void injectUtility(BookCheckoutFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(BookCheckoutFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
