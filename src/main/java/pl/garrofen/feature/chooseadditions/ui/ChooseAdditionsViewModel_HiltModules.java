/*
 * Registers ChooseAdditionsViewModel with Hilt's view model lookup in two halves. BindsModule,
 * installed in the ViewModelComponent, maps the view model's class key to the instance Dagger
 * builds. KeyModule, installed in the ActivityRetainedComponent, adds the same class key to the
 * key set, so Hilt knows the view model exists before any ViewModelComponent is created.
 */
package pl.garrofen.feature.chooseadditions.ui;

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

public final class ChooseAdditionsViewModel_HiltModules {
  private ChooseAdditionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChooseAdditionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChooseAdditionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseAdditionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
