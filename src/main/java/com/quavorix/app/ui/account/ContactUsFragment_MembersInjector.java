/*
 * Sets the firebaseAPI field of an existing ContactUsFragment, the only field this injector
 * handles. The provider is stored at construction and queried once each time injectMembers runs.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public ContactUsFragment_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<ContactUsFragment> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new ContactUsFragment_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  /**
   * Assigns straight into the field, so it overwrites any earlier value and stores a null
   * unchanged.
   */
  public static void injectFirebaseAPI(ContactUsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
