/*
 * Registers ResetPasswordViaPhoneViewModel with Hilt's view model lookup through two map entries
 * keyed by the view model class. BindsModule, in the view model component, maps that key to the
 * view model instance. KeyModule, in the activity-retained component, marks the same key as
 * present with the value true.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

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

public final class ResetPasswordViaPhoneViewModel_HiltModules {
  private ResetPasswordViaPhoneViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a plain ViewModel into the class-keyed map, so lookups by class find
     * this instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ResetPasswordViaPhoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ResetPasswordViaPhoneViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key in the key set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ResetPasswordViaPhoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
