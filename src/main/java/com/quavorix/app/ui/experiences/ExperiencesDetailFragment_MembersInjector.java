/*
 * Populates the utility, firebaseAPI, zenvotoAPI and activityViewModel fields of an
 * ExperiencesDetailFragment for Dagger's MembersInjector contract. The constructor stores the
 * providers once, and create simply passes its arguments through to it. Each injectMembers call
 * draws a value from every one of those providers. The static per-field setters let a caller
 * assign one field directly, using a value it already has.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.network.ZenvotoAPI;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ExperiencesDetailFragment's four fields. It takes zenvotoAPI instead of mainEventAPI, and
 * firebaseAPI comes before zenvotoAPI in the parameter order.
 */
public final class ExperiencesDetailFragment_MembersInjector implements MembersInjector<ExperiencesDetailFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ZenvotoAPI> zenvotoAPIProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  public ExperiencesDetailFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ZenvotoAPI> zenvotoAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.zenvotoAPIProvider = zenvotoAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  /**
   * Parameters follow the constructor's order. Passing firebaseAPIProvider and zenvotoAPIProvider
   * the wrong way round at a call site fails to compile, because their generic types differ.
   */
  public static MembersInjector<ExperiencesDetailFragment> create(
      Provider<Utility> utilityProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ZenvotoAPI> zenvotoAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    return new ExperiencesDetailFragment_MembersInjector(
        utilityProvider, firebaseAPIProvider, zenvotoAPIProvider, activityViewModelProvider);
  }

  /**
   * Fetches in declaration order: utility, firebaseAPI, zenvotoAPI, activityViewModel. An
   * exception midway leaves the remaining fields unset.
   */
  @Override
  public void injectMembers(ExperiencesDetailFragment instance) {
    instance.utility = utilityProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
    instance.zenvotoAPI = zenvotoAPIProvider.get();
    instance.activityViewModel = activityViewModelProvider.get();
  }

  public static void injectUtility(
      ExperiencesDetailFragment instance, Utility utility) {
    instance.utility = utility;
  }

  /**
   * Like the other static setters, this assigns one field and leaves the rest untouched. Running
   * it after injectMembers replaces the value that the provider supplied.
   */
  public static void injectFirebaseAPI(
      ExperiencesDetailFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  /**
   * Sets zenvotoAPI alone without calling any provider.
   */
  public static void injectZenvotoAPI(
      ExperiencesDetailFragment instance, ZenvotoAPI zenvotoAPI) {
    instance.zenvotoAPI = zenvotoAPI;
  }

  public static void injectActivityViewModel(
      ExperiencesDetailFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
