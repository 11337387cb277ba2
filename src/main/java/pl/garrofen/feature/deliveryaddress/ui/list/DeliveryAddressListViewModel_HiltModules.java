/*
 * Registers DeliveryAddressListViewModel with Hilt's view model lookup. BindsModule, in the
 * ViewModelComponent, maps the view model's class key to the injected instance. KeyModule, in the
 * ActivityRetainedComponent, adds the same key to Hilt's set of known view model keys.
 */
package pl.garrofen.feature.deliveryaddress.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryAddressListViewModel_HiltModules {
  private DeliveryAddressListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeliveryAddressListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryAddressListViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of the key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeliveryAddressListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
