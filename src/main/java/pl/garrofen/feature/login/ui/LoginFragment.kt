/*
 * Runs the first login screen: the view starts hidden, the view model is asked for company data,
 * and an event from the view model then starts deeplink handling. A deeplink can come from
 * navigation arguments, a Branch session callback or a Firebase dynamic link. Each source reports
 * to loginViewModel.onDeeplinkResolved, passing null when nothing usable is found. The view
 * model's cached view data then drives initView, which builds the login input, styles it from
 * deeplink or stored company settings, schedules meal reminders and wires the observers. The
 * observers route the entered login to password entry, catering choice, consents or the home
 * activity.
 */
package pl.garrofen.feature.login.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging

import dagger.hilt.android.AndroidEntryPoint

import io.branch.referral.Branch

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

import pl.garrofen.BuildConfig
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoginBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.getInputText
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.common.extensions.setInputText
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.LoginFeature
import pl.garrofen.feature.login.ui.LoginViewModel.LoginEvent
import pl.garrofen.feature.login.ui.LoginViewModel.PasswordInputData
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.login.ui.model.DeepLinkType
import pl.garrofen.feature.login.ui.model.HomeNavigationDestination
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.reminders.RemindersUtils
import pl.garrofen.feature.resetpassword.ui.model.UiUserCatering
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AnalyticsUserPropertyName
import pl.garrofen.utils.encryption.AES
import pl.garrofen.utils.getColor
import pl.garrofen.utils.setCursorDrawableColor
import pl.garrofen.utils.toColorOrNull
import pl.garrofen.utils.validator.ConsentsValidator

import timber.log.Timber

import javax.inject.Inject

import kotlin.properties.Delegates
import kotlin.ranges.coerceAtMost

/**
 * Hilt fills the lateinit fields below through the generated base class, so they are usable only
 * once the fragment is attached.
 */
@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(), ViewLifecycleOwner {

    private val binding by viewBinding(FragmentLoginBinding::inflate)

    /**
     * Scoped to this fragment, so the same view model instance survives view recreation while the
     * fragment lives.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var loginFeature: LoginFeature

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var remindersUtils: RemindersUtils

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Reading this before initView assigns it throws IllegalStateException; setResetPassword and
     * showError read it, so they depend on initView having set it first.
     */
    private var customBackgroundColor by Delegates.notNull<Int>()

    /**
     * Lazy so that requireContext is only called on first use, which happens in initView while the
     * fragment is attached.
     */
    private val mealsAlarmManager: MealsAlarmManager by lazy { MealsAlarmManager(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from the binding delegate, so later lookups through binding use this same
        // view tree.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view stays hidden until cached view data arrives; initView shows it again.
        showLayout(false)
        // Event collection starts before getCompanyData is called, and the OnViewCrated event that
        // starts deeplink handling arrives through this flow.
        observeEvents()
        loginViewModel.getCompanyData()
    }

    private fun observeEvents() {
        // Collected in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed. SetProgressBarVisibility is received but ignored.
        loginViewModel.eventFlow.onEach { event ->
            when (event) {
                is LoginEvent.NavigateToHomeActivity ->
                    navigateToHomeActivity(event.destination, event.deepLinkData)

                is LoginEvent.MakeError ->
                    errorHandler.makeError(event.message)

                is LoginEvent.SetProgressBarVisibility -> Unit

                is LoginEvent.OnViewCrated ->
                    onCreated(event.deeplinkData)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Deeplink data from the arguments takes priority. Without it, the Branch session is set up
     * when that build flag is on, and the Firebase lookup runs in either case. With Branch
     * enabled, both sources can therefore call onDeeplinkResolved.
     */
    private fun onCreated(deepLinkDataFromArgs: DeepLinkData?) {
        loginViewModel.logLoginEvents()
        // initView runs again on every emission of cachedViewData, not only on the first one.
        loginViewModel.cachedViewData.onEach { cachedViewData ->
            initView(cachedViewData.deepLinkData)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // If coming from external deeplink.
        if (deepLinkDataFromArgs != null) {
            // The source type is chosen by the build flag, because argument data carries no record
            // of which SDK produced it.
            loginViewModel.onDeeplinkResolved(
                deeplinkData = deepLinkDataFromArgs,
                deeplinkType = if (BuildConfig.branchIoEnabled()) DeepLinkType.BRANCH_IO else DeepLinkType.FIREBASE
            )
            // Returning here skips both SDK lookups, so only one resolution is reported for
            // argument data.
            return
        }
            //Branch IO
            if (BuildConfig.branchIoEnabled()) {
                // The session reads the activity intent's data. Every early exit in the callback
                // reports a null deeplink, so the view model always hears back from Branch.
                Branch.sessionBuilder(requireActivity()).withCallback { referringParams, _, error ->
                    timber.log.Timber.d("Branch IO CALLBACK", "callback")
                    if (error != null) {
                        Timber.e("BranchSDK_Tester branch init failed. Caused by - " + error.message)
                        loginViewModel.onDeeplinkResolved(
                            deeplinkData = null,
                            deeplinkType = DeepLinkType.BRANCH_IO
                        )
                        return@withCallback
                    } else if (referringParams == null) {
                        Timber.e("BranchSDK_Tester branch universal object is null")
                        loginViewModel.onDeeplinkResolved(
                            deeplinkData = null,
                            deeplinkType = DeepLinkType.BRANCH_IO
                        )
                        return@withCallback
                    }

                    // The backslash keeps Kotlin from reading the dollar sign as a template, so
                    // the metadata key is the literal text starting with a dollar sign.
                    val deeplinkPath: String =
                        referringParams.contentMetadata.customMetadata["\$deeplink_path"]
                            ?: run {
                                loginViewModel.onDeeplinkResolved(
                                    deeplinkData = null,
                                    deeplinkType = DeepLinkType.BRANCH_IO
                                )
                                return@withCallback
                            }

                    var email: String? = null
                    var password: String? = null
                    // The fixed prefix is stripped and the rest is treated as the encrypted
                    // payload. For example, a path "login?data=XYZ" passes "XYZ" to AES.decrypt. A
                    // null result from decrypt leaves email null. The decrypted text must be JSON
                    // with a "login" key, since getString throws JSONException when the key is
                    // absent. "password" is optional.
                    deeplinkPath.replace("login?data=", "").let { encryptedData ->
                        AES.decrypt(encryptedData)?.let { decryptedData ->
                            val jsonObject = JSONObject(decryptedData)
                            email = jsonObject.getString("login")
                            password = if (jsonObject.has("password"))
                                jsonObject.getString("password")
                            else
                                null
                        }
                    }

                    // Without a login there is nothing to prefill, so the link counts as absent.
                    email ?: run {
                        loginViewModel.onDeeplinkResolved(
                            deeplinkData = null,
                            deeplinkType = DeepLinkType.BRANCH_IO
                        )
                        return@withCallback
                    }

                    // A missing first name becomes an empty string, and verifyDeepLinkData then
                    // rejects the whole link.
                    val deepLinkData = DeepLinkData(
                        deepLinkBackgroundColor = referringParams.contentMetadata.customMetadata["custom_backgroundColor"],
                        deepLinkFontColor = referringParams.contentMetadata.customMetadata["custom_fontColor"],
                        deepLinkFirstName = referringParams.contentMetadata.customMetadata["custom_firstName"] ?: "",
                        deepLinkLogin = email!!,
                        deepLinkPassword = password,
                        deepLinkLogo = referringParams.contentMetadata.customMetadata["custom_logo"]
                    )

                    Timber.d("BranchSDK_Tester reading deeplink parameters done")
                    Timber.d("BranchSDK_Tester Deep link data from Branch received")

                    verifyDeepLinkData(deepLinkData, DeepLinkType.BRANCH_IO)
                }.withData(requireActivity().intent.data).init()
            }
            // Looks up a dynamic link on the same activity intent; the success listener also fires
            // when there is no link, with null data.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(requireActivity().intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    Timber.d("getDynamicLink: link found")
                    var deepLink: Uri? = pendingDynamicLinkData?.link

                    // The "p" parameter has its spaces turned back into '+' before decryption. The
                    // decrypted text is prefixed with '?' and parsed as a Uri so its key=value
                    // pairs can be read as query parameters. For example, decrypted
                    // "login=a&firstName=B" becomes "?login=a&firstName=B", and
                    // getQueryParameter("login") returns "a".
                    deepLink?.let { deepLink ->
                        deepLink.getQueryParameter("p")
                            ?.replace(" ", "+")
                            ?.let { Uri.parse(it) }
                            .let { decodedParams ->
                                Uri.parse("?${AES.decrypt(decodedParams.toString())?.let { Uri.parse(it) }}")
                            }
                    }.run {
                        if (this != null) {
                            // Missing login or first name default to an empty string and fail
                            // verification. The password defaults to an empty string here, whereas
                            // the Branch path leaves it null.
                            verifyDeepLinkData(
                                deeplinkData = DeepLinkData(
                                    deepLinkBackgroundColor = this.getQueryParameter("backgroundColor"),
                                    deepLinkFontColor = this.getQueryParameter("fontColor"),
                                    deepLinkFirstName = this.getQueryParameter("firstName")
                                        ?: "",
                                    deepLinkLogin = this.getQueryParameter("login") ?: "",
                                    deepLinkPassword = this.getQueryParameter("password") ?: "",
                                    deepLinkLogo = this.getQueryParameter("logo")
                                ),
                                DeepLinkType.FIREBASE
                            )
                        } else {
                            Timber.d("getDynamicLink: no link found")
                            loginViewModel.onDeeplinkResolved(
                                deeplinkData = null,
                                deeplinkType = DeepLinkType.FIREBASE
                            )
                        }
                    }
                }
                .addOnFailureListener { e ->
                    Timber.e(e, "getDynamicLink:onFailure")
                    // A failed lookup counts as no link, so the start goes on.
                    loginViewModel.onDeeplinkResolved(deeplinkData = null, deeplinkType = DeepLinkType.FIREBASE)
                }
    }

    /**
     * Both SDK paths use the same check. For example, a link that carries every field except the
     * logo is reported as null, just like no link at all.
     */
    private fun verifyDeepLinkData(
        deeplinkData: DeepLinkData,
        deeplinkType: DeepLinkType
    ) {
        // A deeplink without the required data is treated as if there was no deeplink
        // detected at all.
        if (deeplinkData.deepLinkBackgroundColor == null
            || deeplinkData.deepLinkFontColor == null
            || deeplinkData.deepLinkFirstName.length <= 0
            || deeplinkData.deepLinkLogin.length <= 0
            || deeplinkData.deepLinkLogo == null
        ) {
            loginViewModel.onDeeplinkResolved(
                deeplinkData = null,
                deeplinkType = deeplinkType
            )
        } else {
            loginViewModel.onDeeplinkResolved(
                deeplinkData = deeplinkData,
                deeplinkType = deeplinkType
            )
        }
    }

    /**
     * Called for each cachedViewData emission. Each call rebuilds the login input and registers
     * its listeners and observers again.
     */
    private fun initView(deepLinkData: DeepLinkData?) {
        showLayout(true)

        if (deepLinkData != null) {
            // In single catering builds started from StartActivity,
            // go straight to home with the deeplink data.
            if (!BuildConfig.multipleCaterings() && activity is StartActivity) {
                // Hidden again because navigation to home follows immediately and the login form
                // would otherwise flash.
                showLayout(false)
                loginViewModel.navigateToHome(
                    destination = HomeNavigationDestination.LOGIN,
                    deepLinkData = deepLinkData
                )
                return
            }
            // A colour string that toColorOrNull cannot parse, or a missing one, falls back to the
            // app's main colour.
            customBackgroundColor = deepLinkData.deepLinkBackgroundColor?.toColorOrNull() ?: getColor(R.color.appMainColor)

            // The deeplink path always passes a non-null colour, so the input is always built with
            // the gray theme wrapper.
            createLoginInput(overrideColor = customBackgroundColor)
            setDeepLinkData(deepLinkData)
        } else {
            // Stored company colours are already ints, so no parsing is needed; null falls back to
            // the app's main colour.
            customBackgroundColor = appPreferences.companyStorage.backgroundColor ?: getColor(R.color.appMainColor)

            // The stored colour is passed as it is, possibly null, so without a stored colour the
            // input keeps the default theme and app colour.
            createLoginInput(overrideColor = appPreferences.companyStorage.backgroundColor)
            setSharedPreferencesData()

            // Logged-in state is observed only without a deeplink; with a deeplink the user goes
            // through the login flow.
            observeIsLoggedIn()
        }

        // Shares the chosen colour with other screens through the style provider.
        styleProvider.mainColor = customBackgroundColor
        // Reminders are scheduled from the stored reminder settings each time the view is
        // initialised.
        mealsAlarmManager.createRateMealsReminders(reminderTime = remindersUtils.getRateMealsReminder())
        mealsAlarmManager.createEatMealsReminders(reminders = remindersUtils.getEatMealsReminders())

        setAppVersion()
        setupPlaceFirstOrder()
        setResetPassword(deepLinkData)
        setupListeners()
        setupWidgetsOnFocusListener()
        observeManyCateringsFetchState()
        observeOneCateringFetchState()
        observeViewModel()
        observeCompaniesFetchState()
    }

    /**
     * Old inputs are removed first, so repeated initView calls leave exactly one login input in
     * the wrapper.
     */
    private fun createLoginInput(@ColorInt overrideColor: Int?) {
        binding.loginInputWrapper.removeAllViews()

        // The gray theme wrapper is used only when an explicit colour is given; the icon tint then
        // uses that colour instead of the app colour list.
        val inputContext = if (overrideColor != null) ContextThemeWrapper(requireContext(), R.style.StartActivityThemeGray) else requireContext()
        val inputTextColors = if (overrideColor != null) ColorStateList.valueOf(overrideColor) else ContextCompat.getColorStateList(requireContext(), R.color.appMainColor)!!
        val loginInputLayout = LoginInputLayout(inputContext).also {
            // The hint resource comes from loginFeature and is shown upper-cased.
            it.loginInputLayout.hint = getString(loginFeature.loginInputHint).uppercase()
            it.loginInputLayout.setStartIconDrawable(R.drawable.ic_user)
            it.loginInputLayout.setStartIconTintList(inputTextColors)

            // Enter on key down behaves like tapping the next button and consumes the event. Every
            // other key returns false so normal editing continues.
            it.loginInputLayout.requireEditText().setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    binding.nextButton.callOnClick()
                    return@setOnKeyListener true
                }

                return@setOnKeyListener false
            }
        }
        binding.loginInputWrapper.addView(loginInputLayout)

        // Typed text flows to the view model, and observeUiState writes the view model's text back
        // into the same field.
        setupLoginInputChangeListener(loginInputLayout)

        observeUiState(loginInputLayout)
    }

    private fun setupLoginInputChangeListener(loginInputLayout: LoginInputLayout) {
        (loginInputLayout.loginInputEditText as TextView).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, end: Int, count: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, end: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    loginViewModel.updateLoginInputState(s.toString())
                }
            }
        )
    }

    private fun observeUiState(loginInputLayout: LoginInputLayout) {
        loginViewModel.uiState.onEach { uiState ->
            updateLoginInput(loginInputLayout, loginInputText = uiState.loginInputText)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The cursor position is read before setText, which moves the cursor, and is clamped to the
     * new length so setSelection stays in range. For example, a cursor at 8 with new text "abc"
     * becomes 3. A value of -1 means there was no selection, so none is restored.
     */
    private fun updateLoginInput(loginInputLayout: LoginInputLayout, loginInputText: String) {
        val selection = loginInputLayout.loginInputEditText.selectionEnd.coerceAtMost(maximumValue = loginInputText.length)

        loginInputLayout.loginInputEditText.setText(loginInputText)
        if (selection != -1) loginInputLayout.loginInputEditText.setSelection(selection)
    }

    /**
     * Fills the screen from deeplink data: logo, prefilled login, input colours, button colours
     * and a greeting with the first name.
     */
    private fun setDeepLinkData(deepLinkData: DeepLinkData) {
        setLogo(deepLinkData)
        setLoginData(deepLinkData)
        setupInputs(deepLinkData)
        styleButton(deepLinkData)

        binding.clientName.text = Spanny(requireContext().getString(R.string.userwelcome))
            .append(" ")
            .append(deepLinkData.deepLinkFirstName)
            .append("!")
    }

    /**
     * The greeting is shown only when a stored first name exists and is hidden otherwise. The logo
     * is loaded only when the profile has one.
     */
    private fun setSharedPreferencesData() {
        binding.apply {
            if (appPreferences.userProfile.firstName.isNotEmpty()) {
                clientName.text = Spanny(requireContext().getString(R.string.userwelcome))
                    .append(" ")
                    .append(appPreferences.userProfile.firstName)
                    .append("!")

                clientName.visibility = View.VISIBLE
            } else clientName.visibility = View.GONE

            setupInputs(appPreferences.companyStorage)

            appPreferences.userProfile.logo?.let {
                setLogo(it)
            }

            styleButton(appPreferences.companyStorage)
        }
    }

    /**
     * Nothing is loaded when the deeplink has no logo, so the logo view keeps whatever it had.
     */
    private fun setLogo(deepLinkData: DeepLinkData) {
        deepLinkData.deepLinkLogo?.let { logo ->
            Glide.with(binding.logo)
                .load(logo)
                .centerInside()
                .into(binding.logo)
        }
    }

    private fun setLogo(appPreferencesData: String) {
        Glide.with(binding.logo)
            .load(appPreferencesData)
            .centerInside()
            .into(binding.logo)
    }

    /**
     * Colour strings that cannot be parsed leave that part of the button style unchanged.
     */
    private fun styleButton(deepLinkData: DeepLinkData) {
        binding.nextButton.apply {
            deepLinkData.deepLinkBackgroundColor?.toColorOrNull()?.let { color ->
                styleBackgroundColor(color)
            }

            deepLinkData.deepLinkFontColor?.toColorOrNull()?.let { color ->
                styleTextColor(color)
            }
        }
    }

    /**
     * Stored colours are ints already; a null colour leaves that part of the button style
     * unchanged.
     */
    private fun styleButton(appPreferencesData: CompanyStorage) {
        binding.nextButton.apply {
            appPreferencesData.backgroundColor?.let { backgroundColor ->
                styleBackgroundColor(backgroundColor)
            }

            appPreferencesData.fontColor?.let { fontColor ->
                styleTextColor(fontColor)
            }
        }
    }

    /**
     * Writes the deeplink login into whichever view currently has the loginInput id.
     */
    private fun setLoginData(deepLinkData: DeepLinkData) {
        loginInput.setInputText(deepLinkData.deepLinkLogin)
    }

    private fun observeOneCateringFetchState() {
        // Each emission of password-input data leads to password entry.
        observeBy(loginViewModel.navigateToPasswordInput) { passwordInputData ->
            navigateToPasswordInputFragment(passwordInputData)
        }
    }

    private fun observeManyCateringsFetchState() {
        // Emissions are destructured into the catering list and the deeplink data passed on with
        // it.
        observeBy(loginViewModel.navigateToCateringList) { (userCaterings, deepLinkData) ->
            navigateToChooseCateringFragment(userCaterings, deepLinkData)
        }
    }

    /**
     * Three outcomes follow. A logged-in user has the layout hidden while the user panel is
     * fetched. In single-catering builds, a user who is not logged in is sent from StartActivity
     * to home at ORDER_DIET, and nothing happens from any other activity. In multi-catering builds
     * the view model is told the user is not logged in.
     */
    private fun observeIsLoggedIn() {
        loginViewModel.isLoggedIn.onEach { isLoggedIn ->
            if (isLoggedIn) {
                hideLayoutAndFetchUserPanelData()
            } else if (!BuildConfig.multipleCaterings()) {
                if (activity is StartActivity) {
                    showLayout(false)
                    loginViewModel.navigateToHome(
                        destination = HomeNavigationDestination.ORDER_DIET,
                        deepLinkData = null
                    )
                }
            } else {
                loginViewModel.onUserNotLoggedIn()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeCompaniesFetchState() =
        observeBy(loginViewModel.userPanelFetchState, ::renderUserPanelFetchState)

    /**
     * The button is disabled during Progress and re-enabled on Success or Error. On Success,
     * topics are subscribed and home opens only when the required agreements are selected;
     * otherwise the consents screen opens. Error shows the parent layout again, which
     * hideLayoutAndFetchUserPanelData had hidden.
     */
    internal fun renderUserPanelFetchState(status: FetchState<UiUserPanel>) {
        when (status) {
            is FetchState.Progress -> {
                setButtonEnabled(isEnabled = false)
                timber.log.Timber.d("Notification: progress")
            }
            is FetchState.Success -> {
                setButtonEnabled(isEnabled = true)
                timber.log.Timber.d("Notification: success")

                logUserProperties(status.result.company.companyName, status.result.city)

                if (ConsentsValidator.requiredAgreementsSelected(appPreferences)) {

                    subscribeToCompanyNotificationTopic()
                    subscribeToMarketingTopic()

                    navigateToHomeActivity(destination = HomeNavigationDestination.MY_DIET)
                } else {
                    navigateToConsentsFragment()
                }
            }
            is FetchState.Error -> {
                setButtonEnabled(isEnabled = true)
                binding.parentLayout.visibility = View.VISIBLE
                errorHandler.makeError(status.cause)
                timber.log.Timber.e("Notification: error:: ${status.cause}")
            }
        }
    }

    /**
     * City is nullable and is passed as it is, alongside the catering name.
     */
    private fun logUserProperties(catering: String, city: String?) {
        firebaseAnalytics.setUserProperty(AnalyticsUserPropertyName.CATERING.value, catering)
        firebaseAnalytics.setUserProperty(AnalyticsUserPropertyName.CITY.value, city)
    }

    /**
     * The form stays hidden while the view model fetches the panel; only the Error state in
     * renderUserPanelFetchState shows it again.
     */
    private fun hideLayoutAndFetchUserPanelData() {
        binding.parentLayout.visibility = View.GONE
        loginViewModel.onLoggedIn()
    }

    private fun setupPlaceFirstOrder() {
        // The group stays hidden here, and its click handler opens the first-order page in an
        // external browser.
        binding.placeFirstOrderOrderGroup.visibility = View.GONE
        binding.placeFirstOrderOrder.setOnClickListener {
            openBrowser("https://orders.example/first-order")
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can handle the view
     * intent.
     */
    private fun openBrowser(url: String) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }

    /**
     * The link colour uses customBackgroundColor, so this must run after initView assigns it.
     * LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
     * highlight hides the tap background. Only the second phrase is clickable; it opens reset
     * password with the same deeplink data.
     */
    private fun setResetPassword(deepLinkData: DeepLinkData?) {
        binding.apply {
            resetPasswordLabel.highlightColor = Color.TRANSPARENT
            resetPasswordLabel.setLinkTextColor(customBackgroundColor)
            resetPasswordLabel.movementMethod = LinkMovementMethod.getInstance()
            resetPasswordLabel.text = buildSpannedString {
                append(getString(R.string.passwordforgotPassword))
                append(" ")
                inSpans(
                    ClickableSpan(
                        isUnderlineText = true,
                        onClick = {
                            navigateToResetPassword(deepLinkData)
                        }
                    )
                ) {
                    append(getString(R.string.passwordrecoverPassword))
                }
            }
        }
    }

    private fun setupListeners() {
        // The keyboard is hidden before validation so the error or the next screen is not covered.
        binding.nextButton.setOnClickListener {
            hideSoftKeyboard(requireView())
            validateInput()
        }
    }

    /**
     * Resolved by id in the fragment view on every access. The !! throws if no view with that id
     * is present.
     */
    private val loginInput: TextInputLayout
        get() = requireView().findViewById<TextInputLayout>(R.id.loginInput)!!

    /**
     * isBlank treats empty and whitespace-only input alike. For example, "  " shows the
     * required-field error and never reaches the view model.
     */
    private fun validateInput() {
        if (loginInput.getInputText().isBlank()) {
            setInputError(loginInput)
        } else {
            loginViewModel.onNextButtonClicked(loginInput.getInputText())
        }
    }

    private fun setInputError(input: TextInputLayout) {
        input.error = getString(R.string.globalerrorsinputRequired)
        input.isErrorEnabled = true
    }

    /**
     * Any text change clears a previous required-field error.
     */
    private fun setupWidgetsOnFocusListener() {
        loginInput.requireEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loginInput.clearInputError()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Clears both the message and the error state, so the layout's error slot is also turned off.
     */
    private fun TextInputLayout.clearInputError() {
        error = ""
        isErrorEnabled = false
    }

    /**
     * The entered colour comes from the deeplink colour string, falling back to the app colour
     * when it is missing or cannot be parsed. The blank and error colours always come from
     * resources.
     */
    private fun setupInputs(deepLinkData: DeepLinkData?) {
        val textEnteredColor = deepLinkData?.deepLinkBackgroundColor?.toColorOrNull()
            ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
        val textErrorColor = ContextCompat.getColor(requireContext(), R.color.error)
        val textBlankColor = ContextCompat.getColor(requireContext(), R.color.textColorLight)

        loginInput.setInputAttrs(
            textErrorColor,
            textBlankColor,
            textEnteredColor
        )
    }

    /**
     * Same colour set as the deeplink overload, but the entered colour is the stored company int.
     */
    private fun setupInputs(appPreferencesData: CompanyStorage) {
        val textEnteredColor = appPreferencesData.backgroundColor
            ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
        val textErrorColor = ContextCompat.getColor(requireContext(), R.color.error)
        val textBlankColor = ContextCompat.getColor(requireContext(), R.color.textColorLight)

        loginInput.setInputAttrs(
            textErrorColor,
            textBlankColor,
            textEnteredColor
        )
    }

    /**
     * Starts in the blank colours. The watcher then switches hint and box stroke between the blank
     * and entered colours as the text changes. For example, typing "a" switches to the entered
     * colour and deleting back to "" restores the blank one. Each call adds one more watcher.
     */
    private fun TextInputLayout.setInputAttrs(
        textErrorColor: Int,
        textBlankColor: Int,
        textEnteredColor: Int
    ) {
        setErrorTextColor(ColorStateList.valueOf(textErrorColor))
        editText?.setCursorDrawableColor(textEnteredColor)
        defaultHintTextColor = ColorStateList.valueOf(textBlankColor)
        hintTextColor = ColorStateList.valueOf(textBlankColor)
        setBoxStrokeColor(textBlankColor)
        requireEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    defaultHintTextColor = ColorStateList.valueOf(textBlankColor)
                    hintTextColor = ColorStateList.valueOf(textBlankColor)
                    setBoxStrokeColor(textBlankColor)
                } else {
                    defaultHintTextColor = ColorStateList.valueOf(textEnteredColor)
                    hintTextColor = ColorStateList.valueOf(textEnteredColor)
                    setBoxStrokeColor(textEnteredColor)
                }
            }
        })
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        // Loading is shown exactly while the button is disabled.
        binding.nextButton.setLoading(!isEnabled)
        binding.nextButton.isEnabled = isEnabled
    }

    /**
     * The resolved message is compared with the connection error string. A connection error goes
     * to errorHandler; any other message shows a fixed "login not found" popup in the custom
     * colour, so the message text itself is not displayed.
     */
    internal fun showError(message: RString) {
        AppDialog.apply {
            val context : Context = requireContext()
            if (message.get(context) == requireContext().getString(R.string.globalerrorsconnection))
                errorHandler.makeError(message.get(context))
            else
                closeOnlyPopup(
                    requireContext(),
                    getString(R.string.globalattention),
                    requireContext().getString(R.string.userloginNotFound),
                    customBackgroundColor
                )
        }
    }

    /**
     * Wires button loading, error display and activity reload to their view model streams.
     */
    private fun observeViewModel() {
        observeBy(loginViewModel.isButtonLoading) {
            binding.nextButton.setLoading(it)
        }

        observeBy(loginViewModel.showError, ::showError)

        observeBy(loginViewModel.shouldReloadActivity, ::reloadActivity)
    }

    /**
     * The destination and optional deeplink data go as navigation arguments. The hosting activity
     * is then finished so back does not return to login.
     */
    private fun navigateToHomeActivity(destination: HomeNavigationDestination, deepLinkData: DeepLinkData? = null) {
        val loginActivityDirection =
            LoginFragmentDirections
                .actionLoginFragmentToHomeActivity()
                .setActivityStartNavDestination(destination)
                .setDeeplinkData(deepLinkData)
        findNavController().safeNavigate(loginActivityDirection)
        requireActivity().finish()
    }

    private fun navigateToConsentsFragment() {
        val loginFragmentDirection = LoginFragmentDirections.actionLoginFragmentToConsentsFragment()
        findNavController().safeNavigate(loginFragmentDirection)
    }

    /**
     * The list is converted to an array for the navigation argument and sent with the login text
     * currently in the field.
     */
    private fun navigateToChooseCateringFragment(userCaterings: List<UiUserCatering>, deepLinkData: DeepLinkData?) {
        val loginFragmentDirection =
            LoginFragmentDirections
                .actionLoginFragmentToLoginChooseCateringFragment(
                    userCaterings.toTypedArray(),
                    loginInput.getInputText(),
                    deepLinkData
                )
        findNavController().safeNavigate(loginFragmentDirection)
    }

    /**
     * The flag picks an activity or an in-graph fragment as the destination. The endpoint URL is
     * null when no catering is attached.
     */
    private fun navigateToPasswordInputFragment(data: PasswordInputData) {
        val loginFragmentDirection: NavDirections =
            if (data.shouldNavigateToLoginPasswordActivity) {
                LoginFragmentDirections.actionLoginFragmentToLoginPasswordActivity(
                    data.userCatering?.endpointUrl,
                    loginInput.getInputText(),
                    data.deepLinkData
                )
            } else {
                LoginFragmentDirections.actionLoginFragmentToLoginPasswordFragment(
                    data.userCatering?.endpointUrl,
                    loginInput.getInputText(),
                    data.deepLinkData
                )
            }

        findNavController().safeNavigate(loginFragmentDirection)
    }

    private fun subscribeToCompanyNotificationTopic() {
        // The topic name is the company code returned by the view model.
        FirebaseMessaging.getInstance().subscribeToTopic(loginViewModel.getCompanyCode())
    }

    /**
     * Subscribes or unsubscribes on every successful panel fetch, so the topic follows the stored
     * marketing agreement.
     */
    private fun subscribeToMarketingTopic() {
        if (appPreferences.companyStorage.marketingAgreement) {
            FirebaseMessaging.getInstance().subscribeToTopic("marketing")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("marketing")
        }
    }

    private fun setAppVersion() {
        binding.appVersion.text = Spanny("V").append("3.5.0")
    }

    private fun navigateToResetPassword(deepLinkData: DeepLinkData?) {
        val direction = LoginFragmentDirections.actionLoginFragmentToResetPasswordActivity(deepLinkData)
        findNavController().safeNavigate(direction)
    }

    /**
     * A false value does nothing. For true, the activity finishes without a transition animation
     * and starts again with its own intent.
     */
    internal fun reloadActivity(shouldReload: Boolean) {
        if (shouldReload) {
            requireActivity().apply {
                finish()
                overridePendingTransition(0, 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Toggles the whole root; GONE also removes the view from layout, unlike INVISIBLE.
     */
    private fun showLayout(shouldShow: Boolean) {
        binding.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
