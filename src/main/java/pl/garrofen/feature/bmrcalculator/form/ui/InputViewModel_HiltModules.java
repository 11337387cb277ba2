/*
 * Registers InputViewModel with Hilt's view model lookup in two parts. KeyModule, installed in the
 * activity-retained component, adds the class to the set of known view model keys. BindsModule,
 * installed in the view model component, maps the same class key to the InputViewModel instance so
 * it can be handed out as a plain ViewModel.
 */
package pl.garrofen.feature.bmrcalculator.form.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InputViewModel_HiltModules {
  private InputViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InputViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static boolean provide() {
      // The value true only records that the key is present; the key set is what the lookup uses.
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
    @LazyClassKey(InputViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InputViewModel vm);
  }
}
