/*
 * Registers DeliveryAddressDetailsViewModel with Hilt's ViewModel lookup using two modules.
 * BindsModule maps the ViewModel's class key to the instance inside ViewModelComponent. KeyModule
 * adds the same key with a true marker inside ActivityRetainedComponent. Both use the same lazy
 * class key.
 */
package pl.garrofen.feature.deliveryaddress.ui.details;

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

public final class DeliveryAddressDetailsViewModel_HiltModules {
  private DeliveryAddressDetailsViewModel_HiltModules() {
  }

  /**
   * Within ViewModelComponent, binds the concrete ViewModel as a ViewModel entry of the Hilt
   * ViewModel map, keyed by its class.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    // Use `@LazyClassKey` to prevent initializing the class this key refers to.
    @LazyClassKey(DeliveryAddressDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryAddressDetailsViewModel vm);
  }

  /**
   * Puts the class key into the Hilt key set in ActivityRetainedComponent; the boolean is a marker
   * whose value is not read here.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    // Use `@LazyClassKey` to prevent initializing the class this key refers to.
    @LazyClassKey(DeliveryAddressDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
