/*
 * Sets the firebaseAPI field of a BarcodeOverlayFragment from a Provider kept since construction.
 * Each injectMembers call asks the provider again and hands the value to the static setter.
 */
package com.quavorix.app.ui.home;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeOverlayFragment_MembersInjector implements MembersInjector<BarcodeOverlayFragment> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public BarcodeOverlayFragment_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<BarcodeOverlayFragment> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new BarcodeOverlayFragment_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(BarcodeOverlayFragment instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectFirebaseAPI(BarcodeOverlayFragment instance, FirebaseAPI firebaseAPI) {
    // A direct field write with no null check. The setter can also be called on its own with a
    // ready value.
    instance.firebaseAPI = firebaseAPI;
  }
}
