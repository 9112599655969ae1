/*
 * Sets the single firebaseAPI field of a ScanFuncardFragment. injectMembers pulls one value from
 * the stored Provider per call and passes it to the public static setter.
 */
package com.quavorix.app.ui.funcards;

import com.quavorix.app.network.FirebaseAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanFuncardFragment_MembersInjector implements MembersInjector<ScanFuncardFragment> {
  private final Provider<FirebaseAPI> firebaseAPIProvider;

  public ScanFuncardFragment_MembersInjector(Provider<FirebaseAPI> firebaseAPIProvider) {
    this.firebaseAPIProvider = firebaseAPIProvider;
  }

  public static MembersInjector<ScanFuncardFragment> create(Provider<FirebaseAPI> firebaseAPIProvider) {
    return new ScanFuncardFragment_MembersInjector(firebaseAPIProvider);
  }

  @Override
  public void injectMembers(ScanFuncardFragment instance) {
    injectFirebaseAPI(instance, firebaseAPIProvider.get());
  }

  public static void injectFirebaseAPI(ScanFuncardFragment instance, FirebaseAPI firebaseAPI) {
    // A direct field write with no null check, so a null from the provider is stored as is.
    instance.firebaseAPI = firebaseAPI;
  }
}
