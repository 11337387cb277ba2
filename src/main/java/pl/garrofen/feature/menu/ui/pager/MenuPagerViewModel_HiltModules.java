/*
 * Registers MenuPagerViewModel with Hilt through two modules. KeyModule, installed in
 * ActivityRetainedComponent, adds the view model class to the Hilt view model key set with the
 * value true. BindsModule, installed in ViewModelComponent, binds a MenuPagerViewModel as a
 * ViewModel in the Hilt view model map, keyed by its class. The private constructors keep the
 * outer class and KeyModule from being instantiated.
 */
package pl.garrofen.feature.menu.ui.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MenuPagerViewModel_HiltModules {
  private MenuPagerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MenuPagerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(MenuPagerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MenuPagerViewModel vm);
  }
}
