/*
 * Fills a BookDetailFragment with three services (Utility, MainEventAPI and FirebaseAPI) and two
 * view models (ActivityViewModelFB and CentersViewModelFB). It is the only injector here that
 * supplies a CentersViewModelFB. The constructor or create keeps five Providers. injectMembers
 * pulls each once and hands the value to a static setter that writes the fragment field directly,
 * services before view models.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailFragment_MembersInjector implements MembersInjector<BookDetailFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  /**
   * Source of the CentersViewModelFB placed in the fragment's centersViewModel field; whether
   * repeated injections get the same object depends on this Provider's binding.
   */
  private final Provider<CentersViewModelFB> centersViewModelProvider;

  public BookDetailFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<CentersViewModelFB> centersViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
    this.centersViewModelProvider = centersViewModelProvider;
  }

  public static MembersInjector<BookDetailFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider, Provider<CentersViewModelFB> centersViewModelProvider) {
    return new BookDetailFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider, centersViewModelProvider);
  }

  /**
   * Five assignments run in a fixed order; if the fourth or fifth get() throws, the fragment keeps
   * the three new service fields while activityViewModel or centersViewModel stays as it was.
   */
  @Override
  public void injectMembers(BookDetailFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
    injectCentersViewModel(instance, centersViewModelProvider.get());
  }

  public static void injectUtility(BookDetailFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(BookDetailFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(BookDetailFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(BookDetailFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }

  /**
   * Assigns without a null check and replaces any centersViewModel already present.
   */
  public static void injectCentersViewModel(BookDetailFragment instance, CentersViewModelFB centersViewModel) {
    instance.centersViewModel = centersViewModel;
  }
}
