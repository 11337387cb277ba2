/*
 * Hilt registration for CartPreviewViewModel. BindsModule puts the view model into the map of
 * ViewModels keyed by its class. KeyModule, in the activity-retained component, adds the same
 * class key with the value true to Hilt's key set. Hilt uses that set to tell that this class is
 * one it should create.
 */
package pl.garrofen.feature.cartpreview.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CartPreviewViewModel_HiltModules {
  private CartPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CartPreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CartPreviewViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CartPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
