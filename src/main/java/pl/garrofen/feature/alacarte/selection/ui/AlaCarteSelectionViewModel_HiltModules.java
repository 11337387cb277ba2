/*
 * Registers AlaCarteSelectionViewModel with Hilt's view model lookup in two parts. KeyModule,
 * installed in the activity-retained component, adds the class to the key set that marks Hilt view
 * models. BindsModule, installed in the view model component, maps the same key to the concrete
 * instance typed as ViewModel. Both keys are LazyClassKey entries, matched by class name string.
 */
package pl.garrofen.feature.alacarte.selection.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlaCarteSelectionViewModel_HiltModules {
  private AlaCarteSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        AlaCarteSelectionViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Presence in the key set is what counts; the value true is not otherwise used.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        AlaCarteSelectionViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AlaCarteSelectionViewModel vm);
  }
}
