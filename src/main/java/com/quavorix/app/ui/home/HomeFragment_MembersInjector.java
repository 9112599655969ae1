/*
 * Fills eight fields of a HomeFragment from Providers. The first five are written through the
 * static setters of LoginFlowFragment_MembersInjector: utility, mainEventAPI, firebaseAPI,
 * centersViewModel and activeOfferViewModel. Those setters take a LoginFlowFragment, so
 * HomeFragment is passed as its subtype and these are inherited fields. The last three use this
 * class's own setters. Each injectMembers call pulls one value from every provider in that order.
 */
package com.quavorix.app.ui.home;

import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;
import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;
import com.quavorix.app.db.viewmodels.LocationViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.ui.login.LoginFlowFragment_MembersInjector;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * Holds CentersViewModelFB values, the type that
   * LoginFlowFragment_MembersInjector.injectCentersViewModel requires for the inherited
   * centersViewModel field.
   */
  private final Provider<CentersViewModelFB> centersViewModelProvider;

  private final Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  private final Provider<LocationViewModelFB> locationViewModelProvider;

  private final Provider<ItineraryViewModelFB> itineraryViewModelFBProvider;

  /**
   * The eight providers have distinct generic types, so the argument order of this constructor and
   * of create is checked at compile time.
   */
  public HomeFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<LocationViewModelFB> locationViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
    this.activeOfferViewModelProvider = activeOfferViewModelProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.locationViewModelProvider = locationViewModelProvider;
    this.itineraryViewModelFBProvider = itineraryViewModelFBProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<LocationViewModelFB> locationViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    return new HomeFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, centersViewModelProvider, activeOfferViewModelProvider, activityViewModelProvider, locationViewModelProvider, itineraryViewModelFBProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Inherited fields go through the parent's injector. Renaming or retyping one of them in
    // LoginFlowFragment means changing that injector's setter, which these calls follow.
    LoginFlowFragment_MembersInjector.injectUtility(instance, utilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, mainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, firebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, centersViewModelProvider.get());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, activeOfferViewModelProvider.get());
    // Only the three fields HomeFragment declares itself use the setters below. A get that throws
    // leaves every field after it unchanged.
    injectActivityViewModel(instance, activityViewModelProvider.get());
    injectLocationViewModel(instance, locationViewModelProvider.get());
    injectItineraryViewModelFB(instance, itineraryViewModelFBProvider.get());
  }

  public static void injectActivityViewModel(HomeFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }

  public static void injectLocationViewModel(HomeFragment instance, LocationViewModelFB locationViewModel) {
    instance.locationViewModel = locationViewModel;
  }

  public static void injectItineraryViewModelFB(HomeFragment instance, ItineraryViewModelFB itineraryViewModelFB) {
    // Like the other setters, this one assigns directly with no null check.
    instance.itineraryViewModelFB = itineraryViewModelFB;
  }
}
