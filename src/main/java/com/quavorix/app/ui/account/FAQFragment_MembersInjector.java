/*
 * Fills the utility, mainEventAPI and firebaseAPI fields of an FAQFragment. The constructor, or
 * create, keeps one Provider per dependency. injectMembers asks each Provider for a value once and
 * passes it to a static setter that writes the field directly, so the fragment's fields must be
 * accessible from this package. The setters can also be called on their own to set a single field.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQFragment_MembersInjector implements MembersInjector<FAQFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public FAQFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<FAQFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new FAQFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  /**
   * Fields are set in the order utility, mainEventAPI, firebaseAPI; if a get() throws, the earlier
   * fields stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(FAQFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(FAQFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FAQFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FAQFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
