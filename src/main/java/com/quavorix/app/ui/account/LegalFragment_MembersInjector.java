/*
 * Gives a LegalFragment its MainEventAPI and FirebaseAPI, the only two dependencies this injector
 * handles, so no Utility is set here. Each Provider from the constructor or create is queried once
 * per injectMembers call, and the value is written straight to the fragment's field by a static
 * setter.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalFragment_MembersInjector implements MembersInjector<LegalFragment> {
  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public LegalFragment_MembersInjector(Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<LegalFragment> create(Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new LegalFragment_MembersInjector(mainEventAPIProvider, firebaseAPIProvider);
  }

  /**
   * mainEventAPI is assigned before firebaseAPI, so a failure from the second Provider still
   * leaves the first field set.
   */
  @Override
  public void injectMembers(LegalFragment instance) {
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectMainEventAPI(LegalFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(LegalFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
