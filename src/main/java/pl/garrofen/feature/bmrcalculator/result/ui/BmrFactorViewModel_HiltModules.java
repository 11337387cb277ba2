/*
 * Registers BmrFactorViewModel for Hilt's view-model lookup in two halves. BindsModule, installed
 * in ViewModelComponent, binds the view model as a ViewModel in a map keyed by its class.
 * KeyModule, installed in ActivityRetainedComponent, puts the same class key into a key set, with
 * the value true.
 */
package pl.garrofen.feature.bmrcalculator.result.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BmrFactorViewModel_HiltModules {
  private BmrFactorViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BmrFactorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BmrFactorViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BmrFactorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
