/*
 * Registers PostponeDeliveryViewModel with Hilt's view model lookup through two modules.
 * BindsModule, installed in the view model component, maps the class key to the view model
 * binding. KeyModule, installed in the activity-retained component, adds the same key, with the
 * value true, to the set of known view model keys.
 */
package pl.garrofen.feature.postponedeliveryfm.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostponeDeliveryViewModel_HiltModules {
  private PostponeDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key identifies the entry by class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PostponeDeliveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostponeDeliveryViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostponeDeliveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the key is present in the set.
      return true;
    }
  }
}
