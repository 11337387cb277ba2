/*
 * Registers ChooseAdditionsDetailsViewModel with Hilt's view-model machinery through two Dagger
 * modules, held in a holder class that cannot be instantiated. BindsModule is installed in
 * ViewModelComponent and puts the view model into a map keyed by its class. KeyModule is installed
 * in ActivityRetainedComponent and adds the same class to the key set. Both modules must use the
 * same key.
 */
package pl.garrofen.feature.chooseadditions.details.ui;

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

public final class ChooseAdditionsDetailsViewModel_HiltModules {
  private ChooseAdditionsDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChooseAdditionsDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChooseAdditionsDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseAdditionsDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the key set contains this view model's
      // class.
      return true;
    }
  }
}
