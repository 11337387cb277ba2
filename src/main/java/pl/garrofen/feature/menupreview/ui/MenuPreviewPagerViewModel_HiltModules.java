/*
 * Registers MenuPreviewPagerViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in the view model component, puts the view model into a map of ViewModel values keyed
 * lazily by its class. KeyModule, installed in the activity-retained component, adds the same
 * class key with the value true to the key set that marks which view models Hilt can create.
 */
package pl.garrofen.feature.menupreview.ui;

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

public final class MenuPreviewPagerViewModel_HiltModules {
  private MenuPreviewPagerViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MenuPreviewPagerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MenuPreviewPagerViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MenuPreviewPagerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
