/*
 * Registers ChangeLoginViewModel with Hilt's view model lookup through two modules. BindsModule
 * maps the view model's class key to its instance in the view model component. KeyModule adds the
 * same key with the value true to a key set in the activity-retained component, which records that
 * the view model can be injected.
 */
package pl.garrofen.feature.changelogintoemail.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeLoginViewModel_HiltModules {
  /**
   * The private constructor keeps this outer holder from being instantiated.
   */
  private ChangeLoginViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangeLoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeLoginViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangeLoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for this entry, and the value is always true.
      return true;
    }
  }
}
