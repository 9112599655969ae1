/*
 * Sets the firebaseAPI field of an ActivityOfferFragment. injectMembers pulls one value from the
 * stored Provider per call and passes it to the public static setter.
 */
package com.quavorix.app.ui.home;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOfferFragment_MembersInjector implements MembersInjector<ActivityOfferFragment> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public ActivityOfferFragment_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<ActivityOfferFragment> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new ActivityOfferFragment_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(ActivityOfferFragment instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectFirebaseAPI(ActivityOfferFragment instance, FirebaseAPI firebaseAPI) {
    // Writes the field behind the lateinit property, after which reads in the fragment no longer
    // throw UninitializedPropertyAccessException.
    instance.firebaseAPI = firebaseAPI;
  }
}
