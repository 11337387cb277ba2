/*
 * Registers MyDietViewModel with Hilt through two Dagger modules keyed by the same class.
 * KeyModule, in the activity-retained component, adds the class to the view model key set.
 * BindsModule, in the view model component, binds the instance into the map as a ViewModel. The
 * outer class is a holder that cannot be instantiated.
 */
package pl.garrofen.feature.mydiet.ui.home.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyDietViewModel_HiltModules {
  private MyDietViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        MyDietViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, and the class map key carries the meaning.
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
    @LazyClassKey(
        MyDietViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(MyDietViewModel vm);
  }
}
