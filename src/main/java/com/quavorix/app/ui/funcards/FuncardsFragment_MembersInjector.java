/*
 * Fills five fields of a FuncardsFragment from Providers held since construction: utility,
 * mainEventAPI, firebaseAPI, zenvotoAPI and funcardViewModel. injectMembers takes one value from
 * each provider per call, in that order, and passes it to the matching public static setter.
 * Because each call asks the providers again, injecting the same fragment twice may give it new
 * instances, depending on how the providers are bound.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.db.viewmodels.FuncardViewModel;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.network.ZenvotoAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuncardsFragment_MembersInjector implements MembersInjector<FuncardsFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<ZenvotoAPI> zenvotoAPIProvider;

  private final Provider<FuncardViewModel> funcardViewModelProvider;

  /**
   * All five providers have distinct generic types, so arguments passed to this constructor or to
   * create in the wrong order are rejected at compile time.
   */
  public FuncardsFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ZenvotoAPI> zenvotoAPIProvider, Provider<FuncardViewModel> funcardViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.zenvotoAPIProvider = zenvotoAPIProvider;
    this.funcardViewModelProvider = funcardViewModelProvider;
  }

  public static MembersInjector<FuncardsFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<ZenvotoAPI> zenvotoAPIProvider, Provider<FuncardViewModel> funcardViewModelProvider) {
    return new FuncardsFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, zenvotoAPIProvider, funcardViewModelProvider);
  }

  @Override
  public void injectMembers(FuncardsFragment instance) {
    // Setters run in declaration order. A get that throws leaves the remaining fields as they
    // were.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectZenvotoAPI(instance, zenvotoAPIProvider.get());
    injectFuncardViewModel(instance, funcardViewModelProvider.get());
  }

  public static void injectUtility(FuncardsFragment instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FuncardsFragment instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(FuncardsFragment instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectZenvotoAPI(FuncardsFragment instance, ZenvotoAPI zenvotoAPI) {
    // zenvotoAPI is assigned only here. This setter does no null check.
    instance.zenvotoAPI = zenvotoAPI;
  }

  public static void injectFuncardViewModel(FuncardsFragment instance, FuncardViewModel funcardViewModel) {
    // The view model arrives through its Provider, so its lifetime follows that provider's binding
    // rather than anything decided in the fragment.
    instance.funcardViewModel = funcardViewModel;
  }
}
