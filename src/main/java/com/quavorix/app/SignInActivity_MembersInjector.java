/*
 * Fills SignInActivity's firebaseAPI field for Dagger: injectMembers takes one instance from the
 * stored provider per call and assigns it through the static injectFirebaseAPI, which writes the
 * field directly.
 */
package com.quavorix.app;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * The provider stays uncalled until injection.
   */
  public SignInActivity_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new SignInActivity_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectFirebaseAPI(SignInActivity instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
