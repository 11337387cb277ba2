package pl.garrofen.feature.pickuppointspreview.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PickupPointsPreviewListViewModel_HiltModules {
  private PickupPointsPreviewListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PickupPointsPreviewListViewModel.class)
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
    @LazyClassKey(PickupPointsPreviewListViewModel.class)
    public abstract ViewModel binds(PickupPointsPreviewListViewModel viewModel);
  }
}
