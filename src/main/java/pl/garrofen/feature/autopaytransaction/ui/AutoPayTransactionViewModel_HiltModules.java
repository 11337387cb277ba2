/*
 * Registers AutoPayTransactionViewModel with Hilt's view-model lookup in two parts. BindsModule,
 * installed in ViewModelComponent, puts the instance into the class-keyed map of view models.
 * KeyModule, installed in ActivityRetainedComponent, puts the class into the key set. The outer
 * class only groups the two and cannot be instantiated.
 */
package pl.garrofen.feature.autopaytransaction.ui;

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

public final class AutoPayTransactionViewModel_HiltModules {
  private AutoPayTransactionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AutoPayTransactionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AutoPayTransactionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker of membership in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AutoPayTransactionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
