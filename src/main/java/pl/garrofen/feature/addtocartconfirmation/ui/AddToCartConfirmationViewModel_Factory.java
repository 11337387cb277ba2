/*
 * Builds AddToCartConfirmationViewModel instances for the dependency graph. create wraps three
 * providers into a factory, and get resolves each of them in constructor order and hands the
 * values to newInstance, which calls the constructor. Nothing is cached here, so every get()
 * yields a new view model with the SavedStateHandle, preferences and order store current at that
 * call.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.common.order.OrderStore;
import pl.garrofen.feature.sharedpreferences.AppPreferences;

public final class AddToCartConfirmationViewModel_Factory implements Factory<AddToCartConfirmationViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderStore> orderStoreProvider;

  public AddToCartConfirmationViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderStore> orderStoreProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderStoreProvider = orderStoreProvider;
  }

  @Override
  public AddToCartConfirmationViewModel get() {
    // Arguments follow the constructor's order, which is preferences, then saved state, then order
    // store. All three types differ, so a mismatched order fails to compile rather than wiring the
    // wrong value.
    return newInstance(appPreferencesProvider.get(), savedStateHandleProvider.get(), orderStoreProvider.get());
  }

  public static AddToCartConfirmationViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderStore> orderStoreProvider) {
    return new AddToCartConfirmationViewModel_Factory(appPreferencesProvider, savedStateHandleProvider, orderStoreProvider);
  }

  /**
   * Static so that a caller holding ready values can build the view model directly, without any
   * providers.
   */
  public static AddToCartConfirmationViewModel newInstance(AppPreferences appPreferences,
      SavedStateHandle savedStateHandle, OrderStore orderStore) {
    return new AddToCartConfirmationViewModel(appPreferences, savedStateHandle, orderStore);
  }
}
