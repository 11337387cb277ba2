/*
 * Registers DeliveryZonedAddressDetailsViewModel with Hilt through two Dagger modules: one binds
 * the instance, the other announces its class key. The outer class only holds them and cannot be
 * instantiated.
 */
package pl.garrofen.feature.deliveryaddress.ui.zoneddetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryZonedAddressDetailsViewModel_HiltModules {
  private DeliveryZonedAddressDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModelComponent's map of view models, keyed by class name,
     * so Hilt can find it when that class is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeliveryZonedAddressDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryZonedAddressDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt reads only the key; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeliveryZonedAddressDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
