/*
 * Builds a NotificationViewModel from a supplier of NotificationProvider, resolving the provider
 * only when get is called.
 */
package pl.garrofen.feature.pushnotifications.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationProvider> providerProvider;

  public NotificationViewModel_Factory(Provider<NotificationProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Each call constructs a new view model wrapping whatever provider the supplier returns at
    // that moment.
    return newInstance(providerProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationProvider> providerProvider) {
    return new NotificationViewModel_Factory(providerProvider);
  }

  public static NotificationViewModel newInstance(NotificationProvider provider) {
    return new NotificationViewModel(provider);
  }
}
