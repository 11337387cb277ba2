package pl.garrofen.feature.alacarte.selection.ui.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlaCarteSelectionPagerViewModel_HiltModules {
  private AlaCarteSelectionPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlaCarteSelectionPagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlaCarteSelectionPagerViewModel.class)
    public abstract ViewModel binds(AlaCarteSelectionPagerViewModel vm);
  }
}
