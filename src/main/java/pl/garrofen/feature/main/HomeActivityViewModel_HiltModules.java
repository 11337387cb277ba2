package pl.garrofen.feature.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeActivityViewModel_HiltModules {
  private HomeActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This adds HomeActivityViewModel to the ViewModel map, keyed lazily by its class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomeActivityViewModel.class)
    public abstract ViewModel binds(HomeActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeActivityViewModel.class)
    public static boolean provide() {
      // The value is always true. Only the map key distinguishes this entry.
      return true;
    }
  }
}
