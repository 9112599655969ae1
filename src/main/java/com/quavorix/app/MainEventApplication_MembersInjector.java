/*
 * Fills MainEventApplication's zenvotoAPI field for Dagger: the provider given at construction is
 * called only when injectMembers runs, and the static injectZenvotoAPI does the single field
 * assignment.
 */
package com.quavorix.app;

import com.quavorix.app.network.ZenvotoAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainEventApplication_MembersInjector implements MembersInjector<MainEventApplication> {
  private final Provider<ZenvotoAPI> zenvotoAPIProvider;

  public MainEventApplication_MembersInjector(Provider<ZenvotoAPI> zenvotoAPIProvider) {
    this.zenvotoAPIProvider = zenvotoAPIProvider;
  }

  public static MembersInjector<MainEventApplication> create(Provider<ZenvotoAPI> zenvotoAPIProvider) {
    return new MainEventApplication_MembersInjector(zenvotoAPIProvider);
  }

  @Override
  public void injectMembers(MainEventApplication instance) {
    // One call to the provider per injection.
    injectZenvotoAPI(instance, zenvotoAPIProvider.get());
  }

  public static void injectZenvotoAPI(MainEventApplication instance, ZenvotoAPI zenvotoAPI) {
    instance.zenvotoAPI = zenvotoAPI;
  }
}
