/*
 * Sets the utility and firebaseAPI fields of an existing CreateTicketFragment from two providers
 * held since construction. injectMembers fetches the Utility first and then the FirebaseAPI, one
 * get per provider per call, and hands each value to a static setter.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTicketFragment_MembersInjector implements MembersInjector<CreateTicketFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public CreateTicketFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<CreateTicketFragment> create(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new CreateTicketFragment_MembersInjector(utilityProvider, firebaseAPIProvider);
  }

  /**
   * If firebaseAPIProvider.get() throws, utility has already been assigned while firebaseAPI keeps
   * its previous value.
   */
  @Override
  public void injectMembers(CreateTicketFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  /**
   * Being static, this lets a caller set the field directly from a Utility it already holds.
   */
  public static void injectUtility(CreateTicketFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(CreateTicketFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
