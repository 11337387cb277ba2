/*
 * Builds ContactProvider from a contact repository and a contact mapper taken from their
 * providers. get fetches both on each call and passes them to the constructor, while newInstance
 * lets a caller supply the two values directly.
 */
package pl.garrofen.feature.contact.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.contact.ContactMapper;
import pl.garrofen.feature.contact.repository.ContactRepository;

public final class ContactProvider_Factory implements Factory<ContactProvider> {
  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<ContactMapper> mapperProvider;

  public ContactProvider_Factory(Provider<ContactRepository> repositoryProvider,
      Provider<ContactMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactProvider get() {
    // The repository is fetched before the mapper, matching the constructor's argument order.
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static ContactProvider_Factory create(Provider<ContactRepository> repositoryProvider,
      Provider<ContactMapper> mapperProvider) {
    return new ContactProvider_Factory(repositoryProvider, mapperProvider);
  }

  public static ContactProvider newInstance(ContactRepository repository, ContactMapper mapper) {
    return new ContactProvider(repository, mapper);
  }
}
