/*
 * Fills SplashActivity's utility, mainEventAPI and firebaseAPI fields for Dagger. The three
 * providers are stored at construction and called only when injectMembers runs, once each and in
 * field order. Each static inject method writes one field directly, so the activity's fields must
 * stay visible to this package.
 */
package com.quavorix.app;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public SplashActivity_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new SplashActivity_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each field is set from its own provider; nothing else is done, so values come only from how
    // each provider was bound.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(SplashActivity instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(SplashActivity instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(SplashActivity instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
