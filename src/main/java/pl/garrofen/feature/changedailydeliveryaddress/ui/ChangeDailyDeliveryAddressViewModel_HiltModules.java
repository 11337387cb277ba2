/*
 * Registers ChangeDailyDeliveryAddressViewModel with Hilt's view-model lookup in two parts.
 * BindsModule, installed in ViewModelComponent, puts the view model into a map keyed by its class,
 * so a request for that class returns an injected instance. KeyModule, installed in
 * ActivityRetainedComponent, contributes the same class key to a key set with a true marker. Both
 * modules use the same LazyClassKey, and the two entries must stay in step.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeDailyDeliveryAddressViewModel_HiltModules {
  private ChangeDailyDeliveryAddressViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangeDailyDeliveryAddressViewModel.class)
    @HiltViewModelMap
    @NonNull
    public abstract ViewModel binds(
        @NonNull ChangeDailyDeliveryAddressViewModel changeDailyDeliveryAddressViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangeDailyDeliveryAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks the key as present in the set; the key itself carries the meaning.
      return true;
    }
  }
}
