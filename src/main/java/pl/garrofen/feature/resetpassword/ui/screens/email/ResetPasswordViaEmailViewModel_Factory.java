/*
 * Supplies ResetPasswordViaEmailViewModel instances to Dagger from five providers: an email
 * validator, the email-screen provider, a link-sending provider, a next-step resolver and an
 * analytics helper. The providers are held unresolved until get(), which pulls one instance from
 * each and passes them to newInstance. newInstance is the single call site of the view model's
 * constructor. create() builds the factory for graph wiring, and newInstance lets callers
 * construct the view model with dependencies already in hand.
 */
package pl.garrofen.feature.resetpassword.ui.screens.email;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.resetpassword.ui.screens.SendLinkToResetPasswordProvider;
import pl.garrofen.feature.resetpassword.ui.utils.ResetPasswordNextStepResolver;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViaEmailViewModel_Factory implements Factory<ResetPasswordViaEmailViewModel> {
  private final Provider<EmailValidator> emailValidatorProvider;

  // Unlike the other fields, this name lacks the Provider suffix, but it still holds a
  // Provider<ResetPasswordViaEmailProvider> and not the provider object itself.
  private final Provider<ResetPasswordViaEmailProvider> resetPasswordViaEmailProvider;

  private final Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider;

  private final Provider<ResetPasswordNextStepResolver> nextStepResolverProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public ResetPasswordViaEmailViewModel_Factory(Provider<EmailValidator> emailValidatorProvider,
      Provider<ResetPasswordViaEmailProvider> resetPasswordViaEmailProvider,
      Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider,
      Provider<ResetPasswordNextStepResolver> nextStepResolverProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.emailValidatorProvider = emailValidatorProvider;
    this.resetPasswordViaEmailProvider = resetPasswordViaEmailProvider;
    this.sendLinkToResetPasswordProvider = sendLinkToResetPasswordProvider;
    this.nextStepResolverProvider = nextStepResolverProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public ResetPasswordViaEmailViewModel get() {
    // Resolves all five dependencies on every call, in the order they are passed, so each get()
    // yields a separate view model instance.
    return newInstance(emailValidatorProvider.get(), resetPasswordViaEmailProvider.get(), sendLinkToResetPasswordProvider.get(), nextStepResolverProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  public static ResetPasswordViaEmailViewModel_Factory create(
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ResetPasswordViaEmailProvider> resetPasswordViaEmailProvider,
      Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider,
      Provider<ResetPasswordNextStepResolver> nextStepResolverProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new ResetPasswordViaEmailViewModel_Factory(emailValidatorProvider, resetPasswordViaEmailProvider, sendLinkToResetPasswordProvider, nextStepResolverProvider, googleAnalyticsEventsHelperProvider);
  }

  public static ResetPasswordViaEmailViewModel newInstance(EmailValidator emailValidator,
      ResetPasswordViaEmailProvider resetPasswordViaEmailProvider,
      SendLinkToResetPasswordProvider sendLinkToResetPasswordProvider,
      ResetPasswordNextStepResolver nextStepResolver,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    // Parameter order mirrors the view model's constructor. Adding a dependency there means adding
    // a field, a constructor parameter and a create() parameter here.
    return new ResetPasswordViaEmailViewModel(emailValidator, resetPasswordViaEmailProvider, sendLinkToResetPasswordProvider, nextStepResolver, googleAnalyticsEventsHelper);
  }
}
