/*
 * Registers the summary view model with Hilt's view model lookup in two halves. KeyModule, in the
 * activity-retained component, puts true into the key set under the view model's class, marking it
 * as one Hilt can create. BindsModule, in the view model component, maps the same class key to the
 * view model itself, typed as ViewModel.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary;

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

public final class AlaCarteSelectionSummaryViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules and is never instantiated.
   */
  private AlaCarteSelectionSummaryViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlaCarteSelectionSummaryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlaCarteSelectionSummaryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlaCarteSelectionSummaryViewModel alaCarteSelectionSummaryViewModel);
  }
}
