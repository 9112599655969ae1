/*
 * Fills four dependency fields on a BookStoryroomPlanFragment from javax.inject Providers, through
 * Dagger's MembersInjector interface. The constructor and the static create factory only store the
 * four providers. Each injectMembers call then asks every provider for a value and writes it
 * straight into the fragment's fields. The static inject methods set a single field from a value
 * the caller already holds and call no provider, so one field can be replaced without touching the
 * others.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookStoryroomPlanFragment_MembersInjector implements MembersInjector<BookStoryroomPlanFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  public BookStoryroomPlanFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<BookStoryroomPlanFragment> create(
      Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    return new BookStoryroomPlanFragment_MembersInjector(
        utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider);
  }

  @Override
  public void injectMembers(BookStoryroomPlanFragment instance) {
    // Whether get() returns a new or a shared object depends on how each provider is bound, not on
    // this class. Fields are written in the order utility, mainEventAPI, firebaseAPI,
    // activityViewModel, so an exception from one provider leaves the later fields with their
    // earlier values.
    instance.utility = utilityProvider.get();
    instance.mainEventAPI = mainEventAPIProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
    instance.activityViewModel = activityViewModelProvider.get();
  }

  public static void injectUtility(
      BookStoryroomPlanFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(
      BookStoryroomPlanFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(
      BookStoryroomPlanFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(
      BookStoryroomPlanFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
