/*
 * Two Hilt modules register SelectMealsPagerViewModel under its lazy class key. BindsModule,
 * installed in the view model component, maps that key to the injected view model. KeyModule,
 * installed in the activity-retained component, adds the same key with the value true to the key
 * set. Private constructors prevent instantiating the holder or either module.
 */
package pl.garrofen.feature.selectdeliverymeals.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register SelectMealsPagerViewModel in the view model maps.
 */
public final class SelectMealsPagerViewModel_HiltModules {
  private SelectMealsPagerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key refers to the class by name. That name matches the lazyClassKeyName
     * string kept in the companion LazyMapKey classes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectMealsPagerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectMealsPagerViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectMealsPagerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
