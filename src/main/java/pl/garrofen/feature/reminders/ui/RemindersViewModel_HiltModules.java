/*
 * Registers RemindersViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule, installed in ViewModelComponent, puts the view model into the HiltViewModelMap
 * under its class key. KeyModule, installed in ActivityRetainedComponent, adds the same class key
 * to the map's key set. Both use LazyClassKey, so each entry is keyed by the class of
 * RemindersViewModel.
 */
package pl.garrofen.feature.reminders.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RemindersViewModel_HiltModules {
  /**
   * The private constructor prevents instances; the class only groups the two nested modules.
   */
  private RemindersViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected RemindersViewModel as a plain ViewModel in the multibound map. Because
     * of the Binds annotation, it needs no method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RemindersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RemindersViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RemindersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is always true. The entry exists to add RemindersViewModel's class key
      // to the key set.
      return true;
    }
  }
}
