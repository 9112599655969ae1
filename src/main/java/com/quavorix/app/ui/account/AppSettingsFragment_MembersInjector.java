/*
 * Sets the mainEventAPI, utility and firebaseAPI fields of an existing AppSettingsFragment from
 * three providers. Here the MainEventAPI provider comes first, both in the constructor and create
 * parameters and in the order injectMembers fetches values. Each value passes through a static
 * setter that only assigns the field.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public AppSettingsFragment_MembersInjector(Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<AppSettingsFragment> create(Provider<MainEventAPI> mainEventAPIProvider, Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider) {
    return new AppSettingsFragment_MembersInjector(mainEventAPIProvider, utilityProvider, firebaseAPIProvider);
  }

  /**
   * Each injection makes three get calls, MainEventAPI first. If utilityProvider.get() throws,
   * mainEventAPI is already set and firebaseAPI is left untouched.
   */
  @Override
  public void injectMembers(AppSettingsFragment instance) {
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectMainEventAPI(AppSettingsFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectUtility(AppSettingsFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(AppSettingsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }
}
