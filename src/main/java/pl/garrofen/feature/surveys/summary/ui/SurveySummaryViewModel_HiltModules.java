/*
 * Registers SurveySummaryViewModel with Hilt through two map entries, each keyed lazily by the
 * class. BindsModule, installed in ViewModelComponent, maps the class to the instance as a
 * ViewModel. KeyModule, installed in ActivityRetainedComponent, adds the same key to the key set.
 */
package pl.garrofen.feature.surveys.summary.ui;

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
 * The Dagger Hilt modules for the annotated ViewModel.
 */
public final class SurveySummaryViewModel_HiltModules {
  private SurveySummaryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SurveySummaryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SurveySummaryViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SurveySummaryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this entry, and the value is always true.
      return true;
    }
  }
}
