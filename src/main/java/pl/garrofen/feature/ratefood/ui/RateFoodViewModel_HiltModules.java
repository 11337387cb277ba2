/*
 * Registers RateFoodViewModel with Hilt's view-model lookup in two parts. BindsModule puts the
 * view model into a class-keyed map of ViewModel in the ViewModelComponent. KeyModule adds the
 * same class key, mapped to true, to a key set in the ActivityRetainedComponent. Both use
 * LazyClassKey, which identifies the class by its name string rather than by a class reference.
 */
package pl.garrofen.feature.ratefood.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateFoodViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; this outer class only groups the two nested
   * modules.
   */
  private RateFoodViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateFoodViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RateFoodViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateFoodViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
