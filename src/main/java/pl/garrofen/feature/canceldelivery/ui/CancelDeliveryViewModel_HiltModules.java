/*
 * Registers CancelDeliveryViewModel with Hilt's view model lookup in two parts. KeyModule adds the
 * class to the key set in the activity-retained component. BindsModule, in the view model
 * component, maps that same class key to the concrete view model as a ViewModel.
 */
package pl.garrofen.feature.canceldelivery.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelDeliveryViewModel_HiltModules {
  private CancelDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelDeliveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks membership; the class key is what identifies the entry.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Supplies the concrete instance under the ViewModel type for the map lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CancelDeliveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CancelDeliveryViewModel viewModel);
  }
}
