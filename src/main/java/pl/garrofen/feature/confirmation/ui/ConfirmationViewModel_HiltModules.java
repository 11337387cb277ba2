/*
 * Registers ConfirmationViewModel with Hilt in two halves. BindsModule, installed in the ViewModel
 * component, puts the ViewModel into the map of ViewModels keyed by its class. KeyModule,
 * installed in the activity-retained component, only adds the same class key to the key set, with
 * the value true. Both entries must use the same class key for the ViewModel to be looked up.
 */
package pl.garrofen.feature.confirmation.ui;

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

/**
 * Holds the modules that key and bind {@link ConfirmationViewModel}.
 */
public final class ConfirmationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConfirmationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConfirmationViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConfirmationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks the key: its presence matters, not its value.
      return true;
    }
  }

  private ConfirmationViewModel_HiltModules() {
  }
}
