/*
 * Fills six fields of an existing AccountFragment from providers stored at construction. Five of
 * them are set through LoginFlowFragment_MembersInjector's static setters, so those setters'
 * parameter types must accept an AccountFragment. Only itineraryViewModelFB has a setter in this
 * class. Every provider is queried once per call, in constructor order, with the itinerary view
 * model set last.
 */
package com.quavorix.app.ui.account;

import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.ui.login.LoginFlowFragment_MembersInjector;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<CentersViewModelFB> centersViewModelProvider;

  private final Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider;

  private final Provider<ItineraryViewModelFB> itineraryViewModelFBProvider;

  public AccountFragment_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.centersViewModelProvider = centersViewModelProvider;
    this.activeOfferViewModelProvider = activeOfferViewModelProvider;
    this.itineraryViewModelFBProvider = itineraryViewModelFBProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<CentersViewModelFB> centersViewModelProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider, Provider<ItineraryViewModelFB> itineraryViewModelFBProvider) {
    return new AccountFragment_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, centersViewModelProvider, activeOfferViewModelProvider, itineraryViewModelFBProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // These five calls compile only while the parameter type of
    // LoginFlowFragment_MembersInjector's setters accepts an AccountFragment. They follow the same
    // utility, mainEventAPI, firebaseAPI, centersViewModel, activeOfferViewModel order as the
    // constructor.
    LoginFlowFragment_MembersInjector.injectUtility(instance, utilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, mainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, firebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, centersViewModelProvider.get());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, activeOfferViewModelProvider.get());
    // Each injection makes six get calls. If any earlier get throws, itineraryViewModelFB keeps
    // its previous value.
    injectItineraryViewModelFB(instance, itineraryViewModelFBProvider.get());
  }

  /**
   * This is the only setter the class declares. It assigns directly, so a null from the provider
   * is stored unchanged.
   */
  public static void injectItineraryViewModelFB(AccountFragment instance, ItineraryViewModelFB itineraryViewModelFB) {
    instance.itineraryViewModelFB = itineraryViewModelFB;
  }
}
