/*
 * Registers LoginChooseCateringFragmentViewModel with Hilt in two halves. KeyModule adds the class
 * key to the key set in the activity-retained component. BindsModule maps the same key to the view
 * model in the view-model component. Both annotations name the same class, so the key set and the
 * map line up.
 */
package pl.garrofen.feature.login.ui.model;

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

public final class LoginChooseCateringFragmentViewModel_HiltModules {
  private LoginChooseCateringFragmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true carries no information; only the presence of the class key in the key set
     * matters.
     */
    @Provides
    @LazyClassKey(LoginChooseCateringFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger builds the argument through the view model's own factory, and this method stores it
     * in the map as a plain ViewModel under the class key.
     */
    @Binds
    @LazyClassKey(LoginChooseCateringFragmentViewModel.class)
    @HiltViewModelMap
    @IntoMap
    public abstract ViewModel binds(LoginChooseCateringFragmentViewModel vm);
  }
}
