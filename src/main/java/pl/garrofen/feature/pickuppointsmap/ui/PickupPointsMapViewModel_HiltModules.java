/*
 * Registers PickupPointsMapViewModel with Hilt through two modules. BindsModule puts the view
 * model into the ViewModelComponent's ViewModel map, keyed lazily by its class. KeyModule adds the
 * same class key to the ActivityRetainedComponent's key set.
 */
package pl.garrofen.feature.pickuppointsmap.ui;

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

public final class PickupPointsMapViewModel_HiltModules {
  private PickupPointsMapViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PickupPointsMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PickupPointsMapViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PickupPointsMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the class key in the set carries meaning.
      return true;
    }
  }
}
