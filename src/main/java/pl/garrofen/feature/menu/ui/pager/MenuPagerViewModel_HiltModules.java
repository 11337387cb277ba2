package pl.garrofen.feature.menu.ui.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MenuPagerViewModel_HiltModules {
  private MenuPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers MenuPagerViewModel's class key. The value true only marks the class as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MenuPagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MenuPagerViewModel.class)
    public abstract ViewModel binds(MenuPagerViewModel vm);
  }
}
