/*
 * Registers ChangePasswordViewModel with Hilt's view model lookup through two Dagger modules keyed
 * by the same class. BindsModule, installed in the ViewModelComponent, maps the class key to the
 * view model instance. KeyModule, installed in the ActivityRetainedComponent, adds a boolean entry
 * under that key to the key set.
 */
package pl.garrofen.feature.changepassword.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangePasswordViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private ChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ChangePasswordViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ChangePasswordViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
       // Always true; the entry that matters is the key under which this value is stored in the
       // key set.
       return true;
    }
  }
}
