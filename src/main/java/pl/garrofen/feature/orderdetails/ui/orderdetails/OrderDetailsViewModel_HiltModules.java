/*
 * Registers OrderDetailsViewModel with Hilt through two Dagger modules. KeyModule adds the class
 * as a key in the activity-retained key set, and BindsModule maps the same class key to the
 * injected instance as a ViewModel.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails;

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

public final class OrderDetailsViewModel_HiltModules {
  private OrderDetailsViewModel_HiltModules() {}

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(OrderDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }

    private KeyModule() {}
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Binds the injected OrderDetailsViewModel as a plain ViewModel under its class key, so
     * lookups by that key in the ViewModel component return it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrderDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderDetailsViewModel vm);

    private BindsModule() {}
  }
}
