/*
 * Registers StripePaymentMethodsViewModel with Hilt in two maps keyed lazily by its class.
 * KeyModule adds the class to the key set in the activity-retained component, and BindsModule maps
 * the class to the ViewModel instance in the view model component.
 */
package pl.garrofen.feature.stripepaymentmethods.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StripePaymentMethodsViewModel_HiltModules {
  private StripePaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StripePaymentMethodsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the key set matters, since the value is always true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StripePaymentMethodsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StripePaymentMethodsViewModel vm);
  }
}
