/*
 * Builds a NightModeDataStore from a Context. get() pulls the Context from the held Provider on
 * each call and passes it to newInstance, which callers that already hold a Context can also use
 * directly.
 */
package pl.garrofen.base.ui.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NightModeDataStore_Factory implements Factory<NightModeDataStore> {
  private final Provider<Context> contextProvider;

  public NightModeDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NightModeDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static NightModeDataStore_Factory create(Provider<Context> contextProvider) {
    return new NightModeDataStore_Factory(contextProvider);
  }

  public static NightModeDataStore newInstance(Context context) {
    return new NightModeDataStore(context);
  }
}
