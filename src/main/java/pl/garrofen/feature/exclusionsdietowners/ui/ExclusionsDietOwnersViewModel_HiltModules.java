/*
 * Registers ExclusionsDietOwnersViewModel for Hilt's view model lookup in two halves that share
 * one lazy class key. BindsModule, installed in the view model component, maps the key to the view
 * model binding so it can be built. KeyModule, installed in the activity-retained component, adds
 * the same key to the set of Hilt view models.
 */
package pl.garrofen.feature.exclusionsdietowners.ui;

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

public final class ExclusionsDietOwnersViewModel_HiltModules {
  private ExclusionsDietOwnersViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExclusionsDietOwnersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExclusionsDietOwnersViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExclusionsDietOwnersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map key records membership in the key set; the value true carries no further
      // information.
      return true;
    }
  }
}
