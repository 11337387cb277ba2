/*
 * Registers NewsViewModel with Hilt's view model lookup through two map multibinding modules, both
 * keyed by the NewsViewModel class. BindsModule, in the view model component, maps the key to the
 * injected instance. KeyModule, in the activity-retained component, adds the same key to the set
 * of known keys.
 */
package pl.garrofen.feature.news.ui;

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

public final class NewsViewModel_HiltModules {
  private NewsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsViewModel.class)
    @HiltViewModelMap
    @SuppressWarnings("LoadingClassInInitializer")
    public abstract ViewModel binds(NewsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewsViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("LoadingClassInInitializer")
    public static boolean provide() {
      // Only the presence of the key in the key set is used.
      return true;
    }
  }
}
