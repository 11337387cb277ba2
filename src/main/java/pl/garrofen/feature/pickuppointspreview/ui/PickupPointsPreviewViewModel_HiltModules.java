/*
 * Registers PickupPointsPreviewViewModel with Hilt's view model lookup through two modules that
 * use the same class key. KeyModule, in the activity-retained component, adds the class to the set
 * of known view model keys. BindsModule, in the view model component, maps that key to the view
 * model, exposed as a ViewModel.
 */
package pl.garrofen.feature.pickuppointspreview.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PickupPointsPreviewViewModel_HiltModules {
  private PickupPointsPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no meaning; only the class key matters for the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PickupPointsPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the view model itself under the ViewModel type, with no
     * method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PickupPointsPreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PickupPointsPreviewViewModel viewModel);
  }
}
