/*
 * Creates ChooseAdditionsProvider objects for Dagger from three dependencies: the Application, a
 * ChooseAdditionsFeature and a ChooseAdditionsRepository. The providers are stored at construction
 * and resolved only inside get. get resolves them in that order and passes the values to
 * newInstance, so each call produces a new ChooseAdditionsProvider.
 */
package pl.garrofen.feature.chooseadditions;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseAdditionsProvider_Factory implements Factory<ChooseAdditionsProvider> {
  // Named contextProvider but typed as Application, so the object receives the application context
  // and not an activity context.
  private final Provider<Application> contextProvider;

  private final Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider;

  private final Provider<ChooseAdditionsRepository> chooseAdditionsRepositoryProvider;

  public ChooseAdditionsProvider_Factory(Provider<Application> contextProvider,
      Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider,
      Provider<ChooseAdditionsRepository> chooseAdditionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.chooseAdditionsFeatureProvider = chooseAdditionsFeatureProvider;
    this.chooseAdditionsRepositoryProvider = chooseAdditionsRepositoryProvider;
  }

  @Override
  public ChooseAdditionsProvider get() {
    // All three providers are called on every get, so the factory shares nothing unless the
    // providers themselves are scoped.
    return newInstance(contextProvider.get(), chooseAdditionsFeatureProvider.get(), chooseAdditionsRepositoryProvider.get());
  }

  // Only wraps the three providers and resolves none of them.
  public static ChooseAdditionsProvider_Factory create(
      Provider<Application> contextProvider,
      Provider<ChooseAdditionsFeature> chooseAdditionsFeatureProvider,
      Provider<ChooseAdditionsRepository> chooseAdditionsRepositoryProvider) {
    return new ChooseAdditionsProvider_Factory(contextProvider, chooseAdditionsFeatureProvider, chooseAdditionsRepositoryProvider);
  }

  // Parameter order mirrors the ChooseAdditionsProvider constructor: context, then feature, then
  // repository.
  public static ChooseAdditionsProvider newInstance(Application context,
      ChooseAdditionsFeature chooseAdditionsFeature,
      ChooseAdditionsRepository chooseAdditionsRepository) {
    return new ChooseAdditionsProvider(context, chooseAdditionsFeature, chooseAdditionsRepository);
  }
}
