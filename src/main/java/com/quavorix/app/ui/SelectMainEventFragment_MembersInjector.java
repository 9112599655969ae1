/*
 * Fills four fields of an existing SelectMainEventFragment from providers stored at construction:
 * a Utility, the MainEventAPI and FirebaseAPI clients, and a CentersViewModelFB. injectMembers
 * fetches from each provider once per call, in that order. Each value goes to a static setter that
 * only assigns the field.
 */
package com.quavorix.app.ui;

import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMainEventFragment_MembersInjector implements MembersInjector<SelectMainEventFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<CentersViewModelFB> centersViewModelProvider;

  public SelectMainEventFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
  }

  public static MembersInjector<SelectMainEventFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider) {
    return new SelectMainEventFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, centersViewModelProvider);
  }

  /**
   * Each injection makes four get calls. If the third, firebaseAPIProvider.get(), throws, utility
   * and mainEventAPI are already set while firebaseAPI and centersViewModel keep their old values.
   */
  @Override
  public void injectMembers(SelectMainEventFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectCentersViewModel(instance, centersViewModelProvider.get());
  }

  public static void injectUtility(SelectMainEventFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(SelectMainEventFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(SelectMainEventFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  /**
   * Static setters like this one let a caller set a single field without holding this injector's
   * providers.
   */
  public static void injectCentersViewModel(SelectMainEventFragment instance, CentersViewModelFB centersViewModel) {
    instance.centersViewModel = centersViewModel;
  }
}
