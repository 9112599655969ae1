/*
 * Sets four fields of a FuncardDetailFragment from Providers kept since construction: utility,
 * mainEventAPI, firebaseAPI and centersViewModel. injectMembers pulls one value from each provider
 * per call and hands it to the matching static setter. Injecting the same fragment twice therefore
 * replaces every field with whatever the providers return next. The static setters write the
 * fields directly and need no injector instance.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.db.viewmodels.CentersViewModel;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncardDetailFragment_MembersInjector implements MembersInjector<FuncardDetailFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<CentersViewModel> centersViewModelProvider;

  /**
   * The four providers have distinct generic types, so passing them to this constructor or to
   * create in the wrong order does not compile.
   */
  public FuncardDetailFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModel> centersViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
  }

  public static MembersInjector<FuncardDetailFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModel> centersViewModelProvider) {
    return new FuncardDetailFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, centersViewModelProvider);
  }

  @Override
  public void injectMembers(FuncardDetailFragment instance) {
    // Fields are filled in declaration order. If one get throws, the fields after it keep their
    // previous values.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectCentersViewModel(instance, centersViewModelProvider.get());
  }

  public static void injectUtility(FuncardDetailFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FuncardDetailFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FuncardDetailFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  /**
   * The view model comes through a Provider like the other dependencies. Whether the fragment gets
   * a shared or new instance depends on the binding behind that provider.
   */
  public static void injectCentersViewModel(FuncardDetailFragment instance, CentersViewModel centersViewModel) {
    instance.centersViewModel = centersViewModel;
  }
}
