/*
 * Injects five dependencies into a MyMainEventFragment, using dagger's MembersInjector and
 * javax.inject providers. The instance keeps one provider per field, and injectMembers draws a
 * value from each provider. It hands each value to a static setter, which assigns the matching
 * fragment field. The static setters can also be called on their own to set a single field without
 * any provider.
 */
package com.quavorix.app.ui.mycenter;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMainEventFragment_MembersInjector implements MembersInjector<MyMainEventFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  private final Provider<ItineraryViewModelFB> itineraryViewModelFBProvider;

  /**
   * Only stores the providers. No dependency is fetched until injectMembers runs, so building this
   * object creates none of the five values.
   */
  public MyMainEventFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider,
      Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.itineraryViewModelFBProvider = itineraryViewModelFBProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns it typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MyMainEventFragment> create(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider,
      Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    return new MyMainEventFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider, itineraryViewModelFBProvider);
  }

  @Override
  public void injectMembers(MyMainEventFragment instance) {
    // Each call to injectMembers calls get() once on every provider. Whether two fragments receive
    // the same object therefore depends on how each provider is scoped, not on this class.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
    injectItineraryViewModelFB(instance, itineraryViewModelFBProvider.get());
  }

  public static void injectUtility(MyMainEventFragment instance, Utility utility) {
    // A plain field write with no null check, so passing null leaves the field null. The fragment
    // field must be visible from this package for this assignment to compile.
    instance.utility = utility;
  }

  public static void injectMainEventAPI(MyMainEventFragment instance,
      MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(MyMainEventFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(MyMainEventFragment instance,
      ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }

  public static void injectItineraryViewModelFB(MyMainEventFragment instance,
      ItineraryViewModelFB itineraryViewModelFB) {
    instance.itineraryViewModelFB = itineraryViewModelFB;
  }
}
