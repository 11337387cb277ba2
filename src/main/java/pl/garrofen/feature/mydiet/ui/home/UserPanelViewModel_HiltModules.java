/*
 * Registers UserPanelViewModel with Hilt through two Dagger modules. BindsModule, in the
 * ViewModelComponent, puts the view model into the Hilt view-model map under its class key.
 * KeyModule, in the ActivityRetainedComponent, adds a true entry under the same key to the key set
 * that marks which classes have such a binding.
 */
package pl.garrofen.feature.mydiet.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserPanelViewModel_HiltModules {
  private UserPanelViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserPanelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserPanelViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserPanelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
