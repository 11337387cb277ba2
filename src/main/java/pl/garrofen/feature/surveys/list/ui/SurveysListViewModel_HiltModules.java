/*
 * Registers SurveysListViewModel with Hilt's view model lookup. BindsModule, in
 * ViewModelComponent, puts the view model into the ViewModel map keyed by its class. KeyModule, in
 * ActivityRetainedComponent, adds the same class key with the value true to the key set.
 */
package pl.garrofen.feature.surveys.list.ui;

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

public final class SurveysListViewModel_HiltModules {
  /**
   * Private constructors stop these holder classes from being instantiated, so only their
   * annotations and static or abstract members are used.
   */
  private SurveysListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SurveysListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SurveysListViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SurveysListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
