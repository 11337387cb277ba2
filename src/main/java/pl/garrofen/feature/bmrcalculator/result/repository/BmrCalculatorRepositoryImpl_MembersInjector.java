/*
 * Injects only the Gson field into an existing BmrCalculatorRepositoryImpl by delegating to the
 * NetworkRepository injector. This is the same step the factory's get performs after construction,
 * here available on its own.
 */
package pl.garrofen.feature.bmrcalculator.result.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BmrCalculatorRepositoryImpl_MembersInjector implements MembersInjector<BmrCalculatorRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public BmrCalculatorRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BmrCalculatorRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new BmrCalculatorRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(BmrCalculatorRepositoryImpl instance) {
    // Pulls Gson from its Provider on each call and writes it through the shared NetworkRepository
    // setter.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
