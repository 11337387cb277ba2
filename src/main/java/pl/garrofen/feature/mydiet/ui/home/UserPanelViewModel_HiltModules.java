package pl.garrofen.feature.mydiet.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds two modules that register UserPanelViewModel under the same class key in two separate
 * maps.
 */
public final class UserPanelViewModel_HiltModules {
  private UserPanelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserPanelViewModel.class)
    public abstract ViewModel binds(UserPanelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the key's presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UserPanelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
