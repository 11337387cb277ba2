/*
 * Sets the Gson dependency on an already built SurveyRepositoryImpl by delegating to
 * NetworkRepository_MembersInjector.injectGson, the same call the factory makes after
 * construction.
 */
package pl.garrofen.feature.surveys.questions.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

public final class SurveyRepositoryImpl_MembersInjector implements
    MembersInjector<SurveyRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public SurveyRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<SurveyRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new SurveyRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(SurveyRepositoryImpl instance) {
    // The provider is read on every call, so each injected instance receives whatever Gson the
    // provider yields at that moment.
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
