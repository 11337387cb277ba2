/*
 * Builds RateFoodViewModel from a RateFoodProvider, a RateFoodStore and a SavedStateHandle, which
 * all go to its constructor. get() asks all three providers again on each call, so every call
 * yields a new view model. newInstance does the same from objects the caller already holds.
 */
package pl.garrofen.feature.ratefood.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore;

public final class RateFoodViewModel_Factory implements Factory<RateFoodViewModel> {
  private final Provider<RateFoodProvider> providerProvider;

  private final Provider<RateFoodStore> rateFoodStoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RateFoodViewModel_Factory(Provider<RateFoodProvider> providerProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.providerProvider = providerProvider;
    this.rateFoodStoreProvider = rateFoodStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RateFoodViewModel get() {
    // This store and the one injected into RateFoodFragment come from bindings for the same
    // RateFoodStore type. Whether they are one object depends on how that type is scoped.
    return newInstance(providerProvider.get(), rateFoodStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static RateFoodViewModel_Factory create(Provider<RateFoodProvider> providerProvider,
      Provider<RateFoodStore> rateFoodStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RateFoodViewModel_Factory(providerProvider, rateFoodStoreProvider, savedStateHandleProvider);
  }

  public static RateFoodViewModel newInstance(RateFoodProvider provider,
      RateFoodStore rateFoodStore, SavedStateHandle savedStateHandle) {
    return new RateFoodViewModel(provider, rateFoodStore, savedStateHandle);
  }
}
