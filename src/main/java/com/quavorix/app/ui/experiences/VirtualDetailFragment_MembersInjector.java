/*
 * Fills the utility, mainEventAPI, firebaseAPI and activityViewModel fields of a
 * VirtualDetailFragment through Dagger's MembersInjector interface. The constructor and the static
 * create factory both just hold on to the four providers. Each injectMembers call fetches a value
 * from every provider and writes it into the matching field of the instance passed in. The four
 * static inject methods each assign a single field from a value the caller gives, never reading a
 * provider, so they can set or replace one dependency on its own.
 */
package com.quavorix.app.ui.experiences;

import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualDetailFragment_MembersInjector implements MembersInjector<VirtualDetailFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ActivityViewModelFB> activityViewModelProvider;

  public VirtualDetailFragment_MembersInjector(Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<VirtualDetailFragment> create(
      Provider<Utility> utilityProvider,
      Provider<MainEventAPI> mainEventAPIProvider,
      Provider<FirebaseAPI> firebaseAPIProvider,
      Provider<ActivityViewModelFB> activityViewModelProvider) {
    return new VirtualDetailFragment_MembersInjector(
        utilityProvider, mainEventAPIProvider, firebaseAPIProvider, activityViewModelProvider);
  }

  @Override
  public void injectMembers(VirtualDetailFragment instance) {
    // The four fetches and writes run strictly in this order. If the activityViewModel provider
    // throws, for example, utility, mainEventAPI and firebaseAPI are already set on the fragment
    // and activityViewModel keeps its earlier value.
    instance.utility = utilityProvider.get();
    instance.mainEventAPI = mainEventAPIProvider.get();
    instance.firebaseAPI = firebaseAPIProvider.get();
    instance.activityViewModel = activityViewModelProvider.get();
  }

  public static void injectUtility(
      VirtualDetailFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(
      VirtualDetailFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(
      VirtualDetailFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectActivityViewModel(
      VirtualDetailFragment instance, ActivityViewModelFB activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
