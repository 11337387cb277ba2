/*
 * Registers ConsentsViewModel with Hilt's view-model lookup in two parts. BindsModule, installed
 * in ViewModelComponent, binds the instance as a ViewModel into a map keyed lazily by its class.
 * KeyModule, installed in ActivityRetainedComponent, contributes true under the same key to the
 * key-set map.
 */
package pl.garrofen.feature.consents.ui;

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

public final class ConsentsViewModel_HiltModules {
  private ConsentsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Private constructors keep both modules from being instantiated. Dagger needs no instance
     * because binds is abstract and provide is static.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConsentsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
