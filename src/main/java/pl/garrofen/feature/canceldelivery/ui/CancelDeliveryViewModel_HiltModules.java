package pl.garrofen.feature.canceldelivery.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelDeliveryViewModel_HiltModules {
  private CancelDeliveryViewModel_HiltModules() {
  }

  /**
   * Adds the view model's class to a map keyed by class. Only the key's presence matters, since
   * the value is always true.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelDeliveryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds the view model into the ViewModel map under the same class key, so it can be looked up
   * by its class.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CancelDeliveryViewModel.class)
    public abstract ViewModel binds(CancelDeliveryViewModel viewModel);
  }
}
