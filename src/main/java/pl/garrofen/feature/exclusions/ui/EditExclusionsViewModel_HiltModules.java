/*
 * Registers EditExclusionsViewModel with Hilt in two halves. BindsModule binds the concrete view
 * model into the ViewModel map keyed by its class inside ViewModelComponent. KeyModule adds that
 * class to the key set in ActivityRetainedComponent, which Hilt's view model factory checks to
 * decide whether to build this class through injection.
 */
package pl.garrofen.feature.exclusions.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditExclusionsViewModel_HiltModules {
  private EditExclusionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditExclusionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditExclusionsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditExclusionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
