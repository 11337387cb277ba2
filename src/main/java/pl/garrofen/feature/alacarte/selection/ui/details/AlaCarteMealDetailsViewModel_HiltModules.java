/*
 * Registers AlaCarteMealDetailsViewModel with Hilt under its class key twice. BindsModule,
 * installed in the ViewModelComponent, binds the view model into the ViewModel map. KeyModule,
 * installed in the ActivityRetainedComponent, marks the key as present in the view model key set.
 */
package pl.garrofen.feature.alacarte.selection.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlaCarteMealDetailsViewModel_HiltModules {
  private AlaCarteMealDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlaCarteMealDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlaCarteMealDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key counts; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AlaCarteMealDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
