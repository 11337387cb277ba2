/*
 * Registers SelectDietOwnerViewModel with Hilt's view-model lookup through two Dagger modules
 * keyed by the same class. KeyModule, in the activity-retained component, puts the class into the
 * key set that marks it as a Hilt view model. BindsModule, in the view-model component, maps that
 * same key to the instance Dagger builds. Both annotations must name the same class, or the key
 * set and the binding map will not line up.
 */
package pl.garrofen.feature.selectdietowner.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectDietOwnerViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the two
   * nested modules.
   */
  private SelectDietOwnerViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SelectDietOwnerViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("unused")
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SelectDietOwnerViewModel.class)
    @HiltViewModelMap
    @SuppressWarnings("unused")
    public abstract ViewModel binds(SelectDietOwnerViewModel vm);
  }
}
