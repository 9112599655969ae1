/*
 * Fills three fields of an existing FirebaseMessagingService from providers held since
 * construction: utility, mainEventAPI and firebaseAPI. injectMembers queries each provider once,
 * in that fixed order, and hands each value to its own static setter. The setters only assign, so
 * the service can rely on these fields only after injectMembers has returned.
 */
package com.quavorix.app.services;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public FirebaseMessagingService_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<FirebaseMessagingService> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new FirebaseMessagingService_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider);
  }

  /**
   * With three providers, each call makes three get calls, so injecting two services makes six. If
   * one get throws, the fields before it stay set and the ones after it keep their previous
   * values.
   */
  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectUtility(FirebaseMessagingService instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FirebaseMessagingService instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FirebaseMessagingService instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
