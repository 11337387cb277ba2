/*
 * Two Hilt modules register DietDetailsPageViewModel. KeyModule adds its lazy class key to the key
 * set in the activity-retained component, and BindsModule maps that same key to the instance in
 * the view model component.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DietDetailsPageViewModel_HiltModules {
  private DietDetailsPageViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DietDetailsPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the map matters, and the value is always true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete type as ViewModel under the lazy class key, so a lookup by that class
     * finds this instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DietDetailsPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DietDetailsPageViewModel vm);
  }
}
