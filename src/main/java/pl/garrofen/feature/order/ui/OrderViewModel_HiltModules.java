/*
 * Registers OrderViewModel with Hilt's ViewModel support through two Dagger modules, one for each
 * component.
 */
package pl.garrofen.feature.order.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  /**
   * Installed in ViewModelComponent, this module binds OrderViewModel into the HiltViewModelMap of
   * ViewModels, keyed lazily by its class, so Hilt can build it from that map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds OrderViewModel's class key to the key set in ActivityRetainedComponent; the key is what
     * matters, and the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
