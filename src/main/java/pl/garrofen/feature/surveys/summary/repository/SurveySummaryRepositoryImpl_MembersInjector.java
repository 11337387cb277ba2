/*
 * Sets the Gson on an already constructed SurveySummaryRepositoryImpl. It delegates to
 * NetworkRepository_MembersInjector, so the same setter serves this type and the factory's get().
 * Each injectMembers call asks the provider for a Gson again.
 */
package pl.garrofen.feature.surveys.summary.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class SurveySummaryRepositoryImpl_MembersInjector implements MembersInjector<SurveySummaryRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public SurveySummaryRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SurveySummaryRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new SurveySummaryRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SurveySummaryRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
