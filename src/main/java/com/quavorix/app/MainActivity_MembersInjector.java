/*
 * Fills MainActivity's injected fields for Dagger. One Provider is kept per field, and
 * injectMembers asks each for an instance and assigns the activity's field directly through the
 * matching static inject method. Because the fields are written directly, they must stay visible
 * to this package. The static methods each set one field, so code that already holds an instance
 * can call them on their own.
 */
package com.quavorix.app;

import com.quavorix.app.beacons.BeaconScanner;
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  private final Provider<FirebaseAPI> firebaseAPIProvider;

  private final Provider<BeaconScanner> beaconScannerProvider;

  private final Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider;

  /**
   * Providers are only stored here; no instance is created until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<BeaconScanner> beaconScannerProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider) {
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
    this.firebaseAPIProvider = firebaseAPIProvider;
    this.beaconScannerProvider = beaconScannerProvider;
    this.activeOfferViewModelProvider = activeOfferViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider, Provider<FirebaseAPI> firebaseAPIProvider, Provider<BeaconScanner> beaconScannerProvider, Provider<ActiveOfferViewModelFB> activeOfferViewModelProvider) {
    return new MainActivity_MembersInjector(utilityProvider, mainEventAPIProvider, firebaseAPIProvider, beaconScannerProvider, activeOfferViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is asked once per call, in field order, so whether the activity gets a shared
    // or a fresh instance depends only on how that provider was bound.
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
    injectBeaconScanner(instance, beaconScannerProvider.get());
    injectActiveOfferViewModel(instance, activeOfferViewModelProvider.get());
  }

  /**
   * Plain field assignment with no null check; whatever value is passed is stored as is.
   */
  public static void injectUtility(MainActivity instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(MainActivity instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }

  public static void injectFirebaseAPI(MainActivity instance, FirebaseAPI firebaseAPI) {
    instance.firebaseAPI = firebaseAPI;
  }

  public static void injectBeaconScanner(MainActivity instance, BeaconScanner beaconScanner) {
    instance.beaconScanner = beaconScanner;
  }

  public static void injectActiveOfferViewModel(MainActivity instance, ActiveOfferViewModelFB activeOfferViewModel) {
    instance.activeOfferViewModel = activeOfferViewModel;
  }
}
