package pl.garrofen.feature.mealdetails.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MealDetailsViewModel_HiltModules {
  private MealDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts MealDetailsViewModel into the multibound ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MealDetailsViewModel.class)
    public abstract ViewModel binds(MealDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MealDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
