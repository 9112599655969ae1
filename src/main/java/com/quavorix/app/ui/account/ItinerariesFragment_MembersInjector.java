/*
 * Fills an ItinerariesFragment with five dependencies: three services and two view models. The
 * instance keeps one Provider per dependency, taken from the constructor or create. injectMembers
 * pulls one value from each Provider and passes it to the matching static setter, which assigns
 * the field with no null check. Each Provider is asked anew on every injectMembers call, so
 * whether two injections share a view model object depends on how that Provider is bound, not on
 * this class.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItinerariesFragment_MembersInjector implements MembersInjector<ItinerariesFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * Supplies ActivityViewModelFB values, but the field it fills on the fragment is named
   * activityViewModel and is written through injectActivityViewModel.
   */
  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  private final Provider<ItineraryViewModelFB> itineraryViewModelFBProvider;

  public ItinerariesFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.itineraryViewModelFBProvider = itineraryViewModelFBProvider;
  }

  public static MembersInjector<ItinerariesFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    return new ItinerariesFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider, itineraryViewModelFBProvider);
  }

  /**
   * Sets the fields in declaration order, with the two view models last; a failing get() leaves
   * the later fields unassigned while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(ItinerariesFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
    injectItineraryViewModelFB(instance, itineraryViewModelFBProvider.get());
  }

  public static void injectUtility(ItinerariesFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(ItinerariesFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(ItinerariesFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(ItinerariesFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }

  /**
   * Overwrites any itineraryViewModelFB already on the instance; a null argument is stored as is.
   */
  public static void injectItineraryViewModelFB(ItinerariesFragment instance, ItineraryViewModelFB itineraryViewModelFB) {
    instance.itineraryViewModelFB = itineraryViewModelFB;
  }
}
