/*
 * Registers PickupPointDetailsViewModel with Hilt in two places: a binding into the view-model map
 * of ViewModelComponent, and a true entry in a key set installed in ActivityRetainedComponent.
 * Both entries use the same lazy class key, so the view model's class appears in the key set and
 * can be built from the map.
 */
package pl.garrofen.feature.pickuppointdetails.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PickupPointDetailsViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two nested modules.
   */
  private PickupPointDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PickupPointDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PickupPointDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PickupPointDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("unchecked")
    public static boolean provide() {
      return true;
    }
  }
}
