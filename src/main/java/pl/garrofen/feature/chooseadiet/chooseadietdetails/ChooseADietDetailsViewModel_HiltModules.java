/*
 * Registers ChooseADietDetailsViewModel with Hilt's view model lookup through two Dagger map
 * bindings, both keyed by the view model class. BindsModule, in the view model component, maps the
 * key to the instance. KeyModule, in the activity-retained component, adds the same key with the
 * value true to the key set.
 */
package pl.garrofen.feature.chooseadiet.chooseadietdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChooseADietDetailsViewModel_HiltModules {
  private ChooseADietDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The instance comes from the view model's own injection, and the map key is the class given
     * to LazyClassKey.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChooseADietDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChooseADietDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseADietDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed true, so the entry only records the key.
      return true;
    }
  }
}
