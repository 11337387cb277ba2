package pl.garrofen.feature.surveys.summary.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Dagger Hilt modules for the annotated ViewModel.
 */
public final class SurveySummaryViewModel_HiltModules {
  private SurveySummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This registers the view model in a ViewModel map keyed by its class, with the key held as a
     * class-name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SurveySummaryViewModel.class)
    public abstract ViewModel binds(SurveySummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SurveySummaryViewModel.class)
    public static boolean provide() {
      // The value only marks the class as present.
      return true;
    }
  }
}
