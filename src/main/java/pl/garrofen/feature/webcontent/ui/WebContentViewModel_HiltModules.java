/*
 * Declares two Hilt modules that register WebContentViewModel under a class key for Hilt's
 * view-model lookup. BindsModule, installed in the view-model component, adds the view model to
 * the map of ViewModel bindings. KeyModule, installed in the activity-retained component, adds the
 * same key to a separate key-set map.
 */
package pl.garrofen.feature.webcontent.ui;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebContentViewModel_HiltModules {
  private WebContentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WebContentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters for the key set, and the value here is always true.
      return true;
    }
  }
}
