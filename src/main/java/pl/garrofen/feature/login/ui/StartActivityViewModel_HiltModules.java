/*
 * Registers StartActivityViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into the ViewModel map inside the view-model component. KeyModule adds the same class key to the
 * key set in the activity-retained component.
 */
package pl.garrofen.feature.login.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartActivityViewModel_HiltModules {
  private StartActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartActivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, because the entry's key carries the meaning and the value is only a marker.
      return true;
    }
  }
}
