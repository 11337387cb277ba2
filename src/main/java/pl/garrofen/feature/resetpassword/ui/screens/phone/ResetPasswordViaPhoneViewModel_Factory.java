/*
 * Builds the ResetPasswordViaPhoneViewModel from six dependencies: a phone number validator,
 * calling codes, the phone reset provider, the send-link provider, a next-step resolver and an
 * analytics helper. create stores the six providers, and get resolves each one once per call and
 * hands the results to newInstance, which calls the view model constructor in the same order. Each
 * get call returns a new view model; keeping one per screen is left to whoever calls the factory,
 * such as the view model map set up in the Hilt modules. newInstance can also be called directly
 * with ready dependencies.
 */
package pl.garrofen.feature.resetpassword.ui.screens.phone;

import dagger.internal.Factory;
import dagger.internal.Provider;

import pl.garrofen.feature.resetpassword.ui.screens.SendLinkToResetPasswordProvider;
import pl.garrofen.feature.resetpassword.ui.utils.ResetPasswordNextStepResolver;
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper;

/**
 * Unchecked and raw-type warnings are silenced for the whole class, which is a plain Factory over
 * typed providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViaPhoneViewModel_Factory implements Factory<ResetPasswordViaPhoneViewModel> {
  // Validator and calling codes providers live in this package, which is why they need no import.
  private final Provider<PhoneNumberValidator> phoneNumberValidatorProvider;

  private final Provider<CallingCodesProvider> callingCodesProvider;

  private final Provider<ResetPasswordViaPhoneProvider> resetPasswordViaPhoneProvider;

  private final Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider;

  private final Provider<ResetPasswordNextStepResolver> nextStepResolverProvider;

  private final Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider;

  public ResetPasswordViaPhoneViewModel_Factory(
      Provider<PhoneNumberValidator> phoneNumberValidatorProvider,
      Provider<CallingCodesProvider> callingCodesProvider,
      Provider<ResetPasswordViaPhoneProvider> resetPasswordViaPhoneProvider,
      Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider,
      Provider<ResetPasswordNextStepResolver> nextStepResolverProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    this.phoneNumberValidatorProvider = phoneNumberValidatorProvider;
    this.callingCodesProvider = callingCodesProvider;
    this.resetPasswordViaPhoneProvider = resetPasswordViaPhoneProvider;
    this.sendLinkToResetPasswordProvider = sendLinkToResetPasswordProvider;
    this.nextStepResolverProvider = nextStepResolverProvider;
    this.googleAnalyticsEventsHelperProvider = googleAnalyticsEventsHelperProvider;
  }

  @Override
  public ResetPasswordViaPhoneViewModel get() {
    // Providers resolve in constructor order, so any side effects of a provider's get happen in
    // that order.
    return newInstance(phoneNumberValidatorProvider.get(), callingCodesProvider.get(), resetPasswordViaPhoneProvider.get(), sendLinkToResetPasswordProvider.get(), nextStepResolverProvider.get(), googleAnalyticsEventsHelperProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get runs.
  public static ResetPasswordViaPhoneViewModel_Factory create(
      Provider<PhoneNumberValidator> phoneNumberValidatorProvider,
      Provider<CallingCodesProvider> callingCodesProvider,
      Provider<ResetPasswordViaPhoneProvider> resetPasswordViaPhoneProvider,
      Provider<SendLinkToResetPasswordProvider> sendLinkToResetPasswordProvider,
      Provider<ResetPasswordNextStepResolver> nextStepResolverProvider,
      Provider<GoogleAnalyticsEventsHelper> googleAnalyticsEventsHelperProvider) {
    return new ResetPasswordViaPhoneViewModel_Factory(phoneNumberValidatorProvider, callingCodesProvider, resetPasswordViaPhoneProvider, sendLinkToResetPasswordProvider, nextStepResolverProvider, googleAnalyticsEventsHelperProvider);
  }

  // Forwards its six arguments unchanged to the view model constructor, with no null checks.
  public static ResetPasswordViaPhoneViewModel newInstance(
      PhoneNumberValidator phoneNumberValidator, CallingCodesProvider callingCodesProvider,
      ResetPasswordViaPhoneProvider resetPasswordViaPhoneProvider,
      SendLinkToResetPasswordProvider sendLinkToResetPasswordProvider,
      ResetPasswordNextStepResolver nextStepResolver,
      GoogleAnalyticsEventsHelper googleAnalyticsEventsHelper) {
    return new ResetPasswordViaPhoneViewModel(phoneNumberValidator, callingCodesProvider, resetPasswordViaPhoneProvider, sendLinkToResetPasswordProvider, nextStepResolver, googleAnalyticsEventsHelper);
  }
}
