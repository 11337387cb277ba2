package pl.garrofen.feature.mydiet.repository;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyDietRepositoryImpl_MembersInjector implements MembersInjector<MyDietRepositoryImpl> {
  private final Provider<Gson> gsonProvider;

  public MyDietRepositoryImpl_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MyDietRepositoryImpl> create(Provider<Gson> gsonProvider) {
    return new MyDietRepositoryImpl_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MyDietRepositoryImpl instance) {
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
