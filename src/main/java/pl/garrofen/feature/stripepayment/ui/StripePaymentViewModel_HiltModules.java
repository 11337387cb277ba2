/*
 * Registers StripePaymentViewModel with Hilt through two map entries, both keyed lazily on the
 * view model class. BindsModule, installed in the ViewModelComponent, binds the instance into the
 * view model map. KeyModule, installed in the ActivityRetainedComponent, adds the class key to the
 * key set with the value true.
 */
package pl.garrofen.feature.stripepayment.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StripePaymentViewModel_HiltModules {
  private StripePaymentViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(StripePaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StripePaymentViewModel stripePaymentViewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(StripePaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's key is what carries meaning here; the boolean value is a constant.
      return true;
    }
  }
}
