/*
 * Fills the context field of a Utility with a Context taken from a provider.
 */
package com.quavorix.app.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Utility_MembersInjector implements MembersInjector<Utility> {
  private final Provider<Context> contextProvider;

  public Utility_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<Utility> create(Provider<Context> contextProvider) {
    return new Utility_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(Utility instance) {
    // The Context is fetched at injection time and not when this injector is built.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(Utility instance, Context context) {
    // Assigns directly without a null check.
    instance.context = context;
  }
}
