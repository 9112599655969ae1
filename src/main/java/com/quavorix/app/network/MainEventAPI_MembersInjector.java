/*
 * Sets the context and utility fields of an existing MainEventAPI from two providers. The
 * constructor and create only store the providers. Nothing is fetched until injectMembers runs; it
 * asks each provider once per call and passes the result to a static setter that assigns the field
 * directly.
 */
package com.quavorix.app.network;

import android.content.Context;

import com.quavorix.app.util.Utility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainEventAPI_MembersInjector implements MembersInjector<MainEventAPI> {
  private final Provider<Context> contextProvider;

  private final Provider<Utility> utilityProvider;

  public MainEventAPI_MembersInjector(Provider<Context> contextProvider, Provider<Utility> utilityProvider) {
    this.contextProvider = contextProvider;
    this.utilityProvider = utilityProvider;
  }

  public static MembersInjector<MainEventAPI> create(Provider<Context> contextProvider, Provider<Utility> utilityProvider) {
    return new MainEventAPI_MembersInjector(contextProvider, utilityProvider);
  }

  @Override
  public void injectMembers(MainEventAPI instance) {
    // The Context is fetched and assigned before the Utility. If utilityProvider.get() throws, the
    // instance keeps the new context and its old utility.
    injectContext(instance, contextProvider.get());
    injectUtility(instance, utilityProvider.get());
  }

  public static void injectContext(MainEventAPI instance, Context context) {
    instance.context = context;
  }

  public static void injectUtility(MainEventAPI instance, Utility utility) {
    instance.utility = utility;
  }
}
