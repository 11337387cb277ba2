/*
 * Registers LoyaltyRewardDetailsViewModel with Hilt's view model support through two modules. One
 * binds the class into the ViewModel map of the ViewModelComponent, and the other adds its key to
 * the key set in the ActivityRetainedComponent.
 */
package pl.garrofen.feature.loyaltyrewarddetails.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyRewardDetailsViewModel_HiltModules {
  private LoyaltyRewardDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the concrete view model to ViewModel under a class key that is resolved lazily by name,
     * so both modules must use the same key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoyaltyRewardDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltyRewardDetailsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyRewardDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the set matters; the value itself selects nothing.
      return true;
    }
  }
}
