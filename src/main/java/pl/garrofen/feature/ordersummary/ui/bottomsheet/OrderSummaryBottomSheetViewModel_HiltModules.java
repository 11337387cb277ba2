/*
 * Registers OrderSummaryBottomSheetViewModel with Hilt's view model lookup. BindsModule, in
 * ViewModelComponent, maps the class key to the injected instance, and KeyModule, in
 * ActivityRetainedComponent, adds the same key to the key set.
 */
package pl.garrofen.feature.ordersummary.ui.bottomsheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderSummaryBottomSheetViewModel_HiltModules {
  private OrderSummaryBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderSummaryBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderSummaryBottomSheetViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderSummaryBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key-set entry needs a boolean value, and true is the constant supplied for this view
      // model.
      return true;
    }
  }
}
