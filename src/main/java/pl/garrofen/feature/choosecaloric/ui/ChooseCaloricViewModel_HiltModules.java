/*
 * Registers ChooseCaloricViewModel with Hilt's view model lookup through two modules. BindsModule
 * maps the ChooseCaloricViewModel class key to the instance inside the view model component.
 * KeyModule places the same key, with the value true, in the activity-retained key set. Hilt uses
 * that set to know the class can be requested before the view model component exists.
 */
package pl.garrofen.feature.choosecaloric.ui;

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

public final class ChooseCaloricViewModel_HiltModules {
  /**
   * Only the nested modules are used, so the outer class is never instantiated.
   */
  private ChooseCaloricViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected ChooseCaloricViewModel into the ViewModel map under its class key; the
     * lazy key refers to the class by name rather than loading it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChooseCaloricViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChooseCaloricViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no information; only the presence of the key in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChooseCaloricViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
