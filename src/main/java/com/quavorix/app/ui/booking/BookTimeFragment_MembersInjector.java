/*
 * Writes the utility, mainEventAPI and firebaseAPI fields of a BookTimeFragment, implementing
 * Dagger's MembersInjector over three javax.inject Providers. The constructor and the static
 * create factory both just store the providers. injectMembers calls get() on each provider in
 * field order and assigns the results. The static inject methods assign one field from a value the
 * caller passes in and never consult a provider.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookTimeFragment_MembersInjector implements MembersInjector<BookTimeFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public BookTimeFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<BookTimeFragment> create(
      Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider) {
    return new BookTimeFragment_MembersInjector(
        utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(BookTimeFragment instance) {
    // The assignments happen one at a time in this order, so if a provider throws, the fields
    // after it keep whatever values they already had.
    instance.utility = utilityProvider.get();
    instance.mainEventAPI = mainEventAPIProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
  }

  public static void injectUtility(
      BookTimeFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(
      BookTimeFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(
      BookTimeFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
