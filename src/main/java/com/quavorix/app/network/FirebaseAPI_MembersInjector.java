/*
 * Fills the field-injected members context, utility and mainEventAPI of an already constructed
 * FirebaseAPI. injectMembers resolves each provider and assigns the value through the static
 * inject helpers, and the component may also call those helpers one at a time. The fields stay
 * unset until injection runs, so FirebaseAPI cannot rely on them before that.
 */
package com.quavorix.app.network;

import android.content.Context;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseAPI_MembersInjector implements MembersInjector<FirebaseAPI> {
  private final Provider<Context> contextProvider;

  private final Provider<Utility> utilityProvider;

  private final Provider<MainEventAPI> mainEventAPIProvider;

  public FirebaseAPI_MembersInjector(Provider<Context> contextProvider, Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider) {
    this.contextProvider = contextProvider;
    this.utilityProvider = utilityProvider;
    this.mainEventAPIProvider = mainEventAPIProvider;
  }

  public static MembersInjector<FirebaseAPI> create(Provider<Context> contextProvider, Provider<Utility> utilityProvider, Provider<MainEventAPI> mainEventAPIProvider) {
    return new FirebaseAPI_MembersInjector(contextProvider, utilityProvider, mainEventAPIProvider);
  }

  @Override
  public void injectMembers(FirebaseAPI instance) {
    // Fields are assigned in the order context, utility, mainEventAPI. If a provider throws, the
    // fields after it keep whatever value they held before.
    injectContext(instance, contextProvider.get());
    injectUtility(instance, utilityProvider.get());
    injectMainEventAPI(instance, mainEventAPIProvider.get());
  }

  public static void injectContext(FirebaseAPI instance, Context context) {
    // This is a direct field write with no null check, so a null from the provider is stored as it
    // is.
    instance.context = context;
  }

  public static void injectUtility(FirebaseAPI instance, Utility utility) {
    instance.utility = utility;
  }

  public static void injectMainEventAPI(FirebaseAPI instance, MainEventAPI mainEventAPI) {
    instance.mainEventAPI = mainEventAPI;
  }
}
