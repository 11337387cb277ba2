/*
 * Registers ResetPasswordViaEmailViewModel with Hilt through two map contributions keyed by its
 * class. BindsModule, installed in the view-model component, puts the view model itself into the
 * ViewModel map. KeyModule, installed in the activity-retained component, adds the same class key
 * to the key set.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to house bindings and members of the provided Dagger module.
 */
public final class ResetPasswordViaEmailViewModel_HiltModules {
  private ResetPasswordViaEmailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResetPasswordViaEmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ResetPasswordViaEmailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResetPasswordViaEmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the value true just marks the entry as present.
      return true;
    }
  }
}
