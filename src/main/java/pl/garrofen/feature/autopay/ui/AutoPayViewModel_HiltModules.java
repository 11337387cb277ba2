/*
 * Registers AutoPayViewModel with Hilt's view model support through two modules. One binds the
 * view model into the map of view models for its component. The other records its key in the
 * activity-retained component, so the key is known without building the view model.
 */
package pl.garrofen.feature.autopay.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AutoPayViewModel_HiltModules {
  private AutoPayViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected AutoPayViewModel as a ViewModel entry, keyed by its class, in the
     * ViewModelComponent map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AutoPayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AutoPayViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key as present in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AutoPayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
