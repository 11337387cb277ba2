/*
 * Passes a Gson to NetworkRepository_MembersInjector.injectGson for a SurveysListRepositoryImpl
 * that already exists. This is the same step that SurveysListRepositoryImpl_Factory.get() performs
 * after construction.
 */
package pl.garrofen.feature.surveys.list.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class SurveysListRepositoryImpl_MembersInjector implements MembersInjector<SurveysListRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public SurveysListRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SurveysListRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new SurveysListRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SurveysListRepositoryImpl instance) {
    // Queries gsonProvider on every call, so each instance gets whatever Gson the provider returns
    // at that moment.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
