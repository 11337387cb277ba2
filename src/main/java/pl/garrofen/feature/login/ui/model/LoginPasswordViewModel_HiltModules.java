/*
 * Registers LoginPasswordViewModel with Hilt. KeyModule marks its class key in the
 * activity-retained key set. BindsModule maps that same key to the view model instance in the
 * view-model component, so the two entries must keep naming the same class.
 */
package pl.garrofen.feature.login.ui.model;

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

public final class LoginPasswordViewModel_HiltModules {
  private LoginPasswordViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is a fixed marker; only the key in the set counts.
     */
    @Provides
    @LazyClassKey(LoginPasswordViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model built by its factory as a ViewModel under its class key.
     */
    @Binds
    @LazyClassKey(LoginPasswordViewModel.class)
    @HiltViewModelMap
    @IntoMap
    public abstract ViewModel binds(LoginPasswordViewModel vm);
  }
}
