/*
 * Sets the mainEventAPI and firebaseAPI fields of an OfferOverlayFragment from two Providers
 * stored at construction. injectMembers calls get on each provider once per call and passes the
 * values to the static setters. Those setters assign the fields directly and can be called on
 * their own.
 */
package com.quavorix.app.ui.home;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferOverlayFragment_MembersInjector implements MembersInjector<OfferOverlayFragment> {
  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * The two providers have distinct generic types, so swapping them here or in create fails to
   * compile.
   */
  public OfferOverlayFragment_MembersInjector(Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<OfferOverlayFragment> create(Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new OfferOverlayFragment_MembersInjector(mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(OfferOverlayFragment instance) {
    // mainEventAPI is set before firebaseAPI. If the first get throws, firebaseAPI keeps its
    // earlier value.
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectMainEventAPI(OfferOverlayFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(OfferOverlayFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
