/*
 * Registers DeliveryAreaPickerBottomSheetViewModel with Hilt's view model support in two parts.
 * BindsModule, installed in ViewModelComponent, puts the view model into a map keyed by its class.
 * KeyModule, installed in ActivityRetainedComponent, adds the same class key to a key set. The
 * outer class only holds the two modules and cannot be instantiated.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryAreaPickerBottomSheetViewModel_HiltModules {
  private DeliveryAreaPickerBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeliveryAreaPickerBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeliveryAreaPickerBottomSheetViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry records the class key in the key set, and its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeliveryAreaPickerBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
