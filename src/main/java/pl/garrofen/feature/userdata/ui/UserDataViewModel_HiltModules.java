/*
 * Registers UserDataViewModel with Hilt's view model lookup through two maps keyed by the class:
 * one maps the class to the bound instance, the other marks the key as present. The outer class
 * and KeyModule have private constructors, so they serve only as annotation holders.
 */
package pl.garrofen.feature.userdata.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserDataViewModel_HiltModules {
  private UserDataViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Inside ViewModelComponent, the requested UserDataViewModel is exposed as a plain ViewModel
     * in the map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UserDataViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserDataViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserDataViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; only the presence of the key in this ActivityRetainedComponent set
      // matters.
      return true;
    }
  }
}
