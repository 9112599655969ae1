/*
 * Sets the five fields LoginFlowFragment declares from Providers held since construction: utility,
 * mainEventAPI, firebaseAPI, centersViewModel and activeOfferViewModel. injectMembers pulls one
 * value from each provider in that order and passes it to the public static setters. Those setters
 * also serve subclasses: HomeFragment_MembersInjector calls them for the same fields it inherits.
 * Renaming or retyping one of these fields therefore affects both injectors.
 */
package com.quavorix.app.ui.login;

import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFlowFragment_MembersInjector implements MembersInjector<LoginFlowFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * Carries CentersViewModelFB, the same type HomeFragment_MembersInjector feeds into this class's
   * setter.
   */
  private final Provider<CentersViewModelFB> centersViewModelProvider;

  private final Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider;

  /**
   * All five providers have distinct generic types, so a wrong argument order here or in create
   * does not compile.
   */
  public LoginFlowFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
    this.activeOfferViewModelProvider = activeOfferViewModelProvider;
  }

  public static MembersInjector<LoginFlowFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider) {
    return new LoginFlowFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, centersViewModelProvider, activeOfferViewModelProvider);
  }

  @Override
  public void injectMembers(LoginFlowFragment instance) {
    // Fields are set in declaration order. A throwing get leaves the remaining fields as they
    // were.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectCentersViewModel(instance, centersViewModelProvider.get());
    injectActiveOfferViewModel(instance, activeOfferViewModelProvider.get());
  }

  public static void injectUtility(LoginFlowFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(LoginFlowFragment instance, MainEventAPI mainEventAPI) {
    // Plain field writes with no null checks. Subclass injectors reuse these setters and pass
    // their own instance.
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(LoginFlowFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectCentersViewModel(LoginFlowFragment instance, CentersViewModelFB centersViewModel) {
    // Accepts only CentersViewModelFB, so a subclass injector must supply that type for the
    // inherited field.
    instance.centersViewModel = centersViewModel;
  }

  public static void injectActiveOfferViewModel(LoginFlowFragment instance, ActiveOfferViewModelFB activeOfferViewModel) {
    // The last field set by injectMembers. It is written only after the four before it succeed.
    instance.activeOfferViewModel = activeOfferViewModel;
  }
}
