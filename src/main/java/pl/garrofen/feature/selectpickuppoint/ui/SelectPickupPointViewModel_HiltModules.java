/*
 * Registers SelectPickupPointViewModel with Hilt's view-model lookup through two Dagger modules
 * keyed by the same class. KeyModule, in the activity-retained component, adds the class to the
 * key set that marks it as a Hilt view model. BindsModule, in the view-model component, maps that
 * key to the SelectPickupPointViewModel Dagger builds, exposed as a plain ViewModel. Both
 * annotations must name the same class for the two maps to agree.
 */
package pl.garrofen.feature.selectpickuppoint.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectPickupPointViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the two
   * nested modules.
   */
  private SelectPickupPointViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SelectPickupPointViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("unused")
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SelectPickupPointViewModel.class)
    @HiltViewModelMap
    @SuppressWarnings("unused")
    public abstract ViewModel binds(SelectPickupPointViewModel vm);
  }
}
