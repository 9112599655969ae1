/*
 * Fills five fields of an existing SelectCenterForBookingFragment: a Utility, the FirebaseAPI and
 * MainEventAPI clients, and the CentersViewModelFB and ActivityViewModelFB view models. The five
 * providers are stored at construction. injectMembers queries each provider once per call, in the
 * order utility, firebaseAPI, mainEventAPI, centersViewModel, activityViewModel. Each static
 * setter assigns straight into the fragment's field, so the fields are usable only after
 * injectMembers returns.
 */
package com.quavorix.app.ui;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCenterForBookingFragment_MembersInjector implements MembersInjector<SelectCenterForBookingFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<CentersViewModelFB> centersViewModelProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  /**
   * Here firebaseAPI comes before mainEventAPI, while SelectMainEventFragment_MembersInjector
   * takes them the other way round, so callers of create must follow each class's own signature.
   * Because every Provider has a different type argument, a swapped pair fails to compile rather
   * than wiring the wrong value.
   */
  public SelectCenterForBookingFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActivityViewModelFB> activityViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<SelectCenterForBookingFragment> create(Provider<Utility> utilityProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActivityViewModelFB> activityViewModelProvider) {
    return new SelectCenterForBookingFragment_MembersInjector(utilityProvider, firebaseAPIProvider, mainEventAPIProvider, centersViewModelProvider, activityViewModelProvider);
  }

  /**
   * Each injection makes five get calls. Whether the two view models are new objects or shared
   * ones depends on how their providers are bound, not on this code.
   */
  @Override
  public void injectMembers(SelectCenterForBookingFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectCentersViewModel(instance, centersViewModelProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
  }

  public static void injectUtility(SelectCenterForBookingFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectFirebaseAPI(SelectCenterForBookingFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectMainEventAPI(SelectCenterForBookingFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectCentersViewModel(SelectCenterForBookingFragment instance, CentersViewModelFB centersViewModel) {
    instance.centersViewModel = centersViewModel;
  }

  /**
   * Assigns the view model directly with no null check, so a null from the provider is stored as
   * is.
   */
  public static void injectActivityViewModel(SelectCenterForBookingFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
