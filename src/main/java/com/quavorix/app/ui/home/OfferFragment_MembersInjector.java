/*
 * Sets the firebaseAPI field of an OfferFragment. injectMembers pulls one value from the stored
 * Provider per call and passes it to the public static setter.
 */
package com.quavorix.app.ui.home;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferFragment_MembersInjector implements MembersInjector<OfferFragment> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public OfferFragment_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<OfferFragment> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new OfferFragment_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(OfferFragment instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectFirebaseAPI(OfferFragment instance, FirebaseAPI firebaseAPI) {
    // A direct field write. It can also be used without an injector instance when a FirebaseAPI is
    // already at hand.
    instance.firebaseAPI = firebaseAPI;
  }
}
