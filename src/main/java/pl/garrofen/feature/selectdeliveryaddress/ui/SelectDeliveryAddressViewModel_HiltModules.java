/*
 * Registers SelectDeliveryAddressViewModel with the Hilt view-model lookup in two halves.
 * BindsModule lives in the view-model component and maps the class key to the view model.
 * KeyModule lives in the activity-retained component and maps the same key only to a flag, so the
 * key set is visible outside view-model scope. Both halves must name the same class.
 */
package pl.garrofen.feature.selectdeliveryaddress.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectDeliveryAddressViewModel_HiltModules {
  private SelectDeliveryAddressViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectDeliveryAddressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectDeliveryAddressViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectDeliveryAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the key's presence in the set is used.
      return true;
    }
  }
}
