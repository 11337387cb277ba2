/*
 * Builds ContactRepositoryImpl for injection in two steps. The constructor receives the contact
 * service and the session manager, and a Gson instance is then set on the object through the
 * NetworkRepository members injector. The three providers are stored at construction and queried
 * again on each get.
 */
package pl.garrofen.feature.contact.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.base.network.repository.NetworkRepository_MembersInjector;
import pl.garrofen.base.network.repository.session.SessionManager;
import pl.garrofen.feature.contact.network.ContactService;

public final class ContactRepositoryImpl_Factory implements Factory<ContactRepositoryImpl> {
  private final Provider<ContactService> contactServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ContactRepositoryImpl_Factory(Provider<ContactService> contactServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    this.contactServiceProvider = contactServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ContactRepositoryImpl get() {
    // Gson is set only after the constructor returns, so ContactRepositoryImpl's constructor
    // cannot rely on it being present.
    ContactRepositoryImpl instance = newInstance(contactServiceProvider.get(), sessionManagerProvider.get());
    NetworkRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static ContactRepositoryImpl_Factory create(Provider<ContactService> contactServiceProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new ContactRepositoryImpl_Factory(contactServiceProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * Skips Gson injection, so a caller using this directly must set Gson itself, as get does.
   */
  public static ContactRepositoryImpl newInstance(ContactService contactService,
      SessionManager sessionManager) {
    return new ContactRepositoryImpl(contactService, sessionManager);
  }
}
