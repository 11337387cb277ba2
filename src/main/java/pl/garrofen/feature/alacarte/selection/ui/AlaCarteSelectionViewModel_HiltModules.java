package pl.garrofen.feature.alacarte.selection.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Both modules are keyed by the same view model class, so the key must match in both.
 */
public final class AlaCarteSelectionViewModel_HiltModules {
  private AlaCarteSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, because only the presence of the key counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        AlaCarteSelectionViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AlaCarteSelectionViewModel.class
    )
    public abstract ViewModel binds(AlaCarteSelectionViewModel vm);
  }
}
