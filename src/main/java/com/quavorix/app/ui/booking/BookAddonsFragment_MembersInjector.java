/*
 * Fills a BookAddonsFragment with a Utility, a MainEventAPI, a FirebaseAPI and an
 * ActivityViewModelFB. The Providers passed to the constructor or create are kept in final fields.
 * Each injectMembers call asks every Provider for a value once and hands it to a static setter
 * that assigns the fragment field directly. The setters need the fragment's fields to be
 * accessible from this package, and they perform no null checks.
 */
package com.quavorix.app.ui.booking;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookAddonsFragment_MembersInjector implements MembersInjector<BookAddonsFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  /**
   * Provides the ActivityViewModelFB that ends up in the fragment's activityViewModel field.
   */
  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  public BookAddonsFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<BookAddonsFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ActivityViewModelFB> activityViewModelProvider) {
    return new BookAddonsFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider);
  }

  /**
   * The view model is set last, after the three service fields, so if its get() throws the
   * fragment already holds utility, mainEventAPI and firebaseAPI.
   */
  @Override
  public void injectMembers(BookAddonsFragment instance) {
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
  }

  public static void injectUtility(BookAddonsFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(BookAddonsFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(BookAddonsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(BookAddonsFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
