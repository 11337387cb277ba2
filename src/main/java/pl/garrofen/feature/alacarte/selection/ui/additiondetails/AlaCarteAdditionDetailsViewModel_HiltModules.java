/*
 * Registers AlaCarteAdditionDetailsViewModel with Hilt in two maps keyed by its class.
 * BindsModule, in the ViewModelComponent, maps the key to the view model as a ViewModel.
 * KeyModule, in the ActivityRetainedComponent, adds the same key to the set of known view model
 * keys.
 */
package pl.garrofen.feature.alacarte.selection.ui.additiondetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlaCarteAdditionDetailsViewModel_HiltModules {
  private AlaCarteAdditionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlaCarteAdditionDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlaCarteAdditionDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value carries no meaning; only the key's presence in this map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AlaCarteAdditionDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
