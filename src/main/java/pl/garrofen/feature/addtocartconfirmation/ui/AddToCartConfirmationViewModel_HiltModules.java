/*
 * Registers AddToCartConfirmationViewModel with Hilt's view model lookup in two halves. KeyModule,
 * installed in the activity-retained component, adds the class to the key set that marks it as a
 * Hilt view model. BindsModule, installed in the view model component, maps the same key to the
 * concrete instance as a ViewModel. Both use LazyClassKey, so the key is the class name string
 * rather than the Class object.
 */
package pl.garrofen.feature.addtocartconfirmation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddToCartConfirmationViewModel_HiltModules {
  private AddToCartConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        AddToCartConfirmationViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set is used; the boolean itself carries no meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        AddToCartConfirmationViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AddToCartConfirmationViewModel vm);
  }
}
