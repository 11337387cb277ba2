/*
 * Registers LoyaltyReferralsViewModel with Hilt in two places: BindsModule puts the view model
 * into the ViewModelComponent's map of ViewModels keyed by its class, and KeyModule adds its class
 * key to the ActivityRetainedComponent's key set.
 */
package pl.garrofen.feature.loyaltyreferrals.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyReferralsViewModel_HiltModules {
  /**
   * The holder is never instantiated; it exists only to group the two modules.
   */
  private LoyaltyReferralsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel, so it can be looked up by class key without a
     * separate factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoyaltyReferralsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltyReferralsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that the key is present; the key, not the boolean, is what
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyReferralsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
