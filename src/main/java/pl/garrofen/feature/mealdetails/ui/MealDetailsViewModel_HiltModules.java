/*
 * Registers MealDetailsViewModel with Hilt in two parts. BindsModule puts the view model into the
 * view model map of ViewModelComponent, and KeyModule adds its class key to the key set in
 * ActivityRetainedComponent.
 */
package pl.garrofen.feature.mealdetails.ui;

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

public final class MealDetailsViewModel_HiltModules {
  private MealDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MealDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MealDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MealDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Each key set entry pairs the class key with true.
      return true;
    }
  }
}
