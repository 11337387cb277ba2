/*
 * Runs the password step of login for the login passed in navigation arguments, and sends the
 * entered password to LoginPasswordViewModel. onViewCreated copies the arguments into fields, and
 * initView builds the screen. It then observes three view-model streams: login state, logged-in
 * flag and user panel fetch state. A successful login calls onLoggedIn and the screen then renders
 * the user panel state, which sets analytics user properties and opens either the home activity or
 * the consents screen. Colours come from the deep-link data when it is present, otherwise from
 * stored company settings. The password field is a PasswordInputLayout built at runtime inside a
 * wrapper, so it must be added before getPasswordInput is used.
 */
package pl.garrofen.feature.login.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bugfender.sdk.Bugfender
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentLoginPasswordBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.getInputText
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.common.extensions.setInputText
import pl.garrofen.feature.common.extensions.showKeyboard
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.model.DeepLinkData
import pl.garrofen.feature.login.ui.model.LoginPasswordViewModel
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AnalyticsUserPropertyName
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.hideSoftKeyboard
import pl.garrofen.utils.setCursorDrawableColor
import pl.garrofen.utils.toColorOrNull
import pl.garrofen.utils.validator.ConsentsValidator
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class LoginPasswordFragment : Hilt_LoginPasswordFragment(),
    ViewLifecycleOwner {

    /**
     * onCreateView returns the root of this lazily inflated binding, so the same binding backs
     * every view access below.
     */
    private val binding: FragmentLoginPasswordBinding by viewBinding(
        FragmentLoginPasswordBinding::inflate
    )
    private val loginPasswordViewModel: LoginPasswordViewModel by viewModels()
    /**
     * Supplies the login, the optional catering endpoint and the optional deep-link data that
     * onViewCreated copies into fields.
     */
    private val args: LoginPasswordFragmentArgs by navArgs()

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * When non-null, deep-link colours and a prefilled password are used; when null, every styling
     * method falls back to appPreferences.companyStorage.
     */
    private var deepLinkData: DeepLinkData? = null
    /**
     * Passed unchanged to the view model's login call and may stay null.
     */
    private var userCateringEndpoint: String? = null

    /**
     * Assigned in onViewCreated before initView, so the hint and the login call always read it
     * after assignment.
     */
    private lateinit var login: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read before initView because setInput, setResetPassword and
        // setupToolbar branch on deepLinkData.
        login = args.userLogin
        userCateringEndpoint = args.userCateringEndpoint
        deepLinkData = args.deepLinkData
        initView()
    }

    /**
     * setInput must run before setupListeners because it creates the password layout, and
     * getPasswordInput throws on the !! if that layout is missing.
     */
    private fun initView() {
        setInput()
        setResetPassword()
        setupToolbar()
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        observeIsLoggedIn()
        observeLoginFetchState()
        observeCompaniesFetchState()
    }

    private fun observeIsLoggedIn() {
        // A true value hides the form and calls onLoggedIn, the same call the login success branch
        // makes.
        observeBy(loginPasswordViewModel.isLoggedIn()) { isLoggedIn ->
            if (isLoggedIn) {
                hideLayoutAndFetchUserPanelData()
            }
        }
    }

    private fun observeCompaniesFetchState() {
        observeBy(loginPasswordViewModel.getUserPanelFetchState(), ::renderUserPanelFetchState)
    }

    /**
     * Hides the whole form while the user panel loads; only the Error branch of
     * renderUserPanelFetchState makes it visible again.
     */
    private fun hideLayoutAndFetchUserPanelData() {
        binding.parentLayout.isVisible = false
        loginPasswordViewModel.onLoggedIn()
    }

    private fun observeLoginFetchState() {
        observeBy(loginPasswordViewModel.getLoginState(), ::renderLoginFetchState)
    }

    /**
     * Success leaves the button in its loading state because the user panel stage follows; Error
     * stops loading, shows the cause and sends an issue report with it.
     */
    private fun renderLoginFetchState(status: FetchState<Unit>) {
        when (status) {
            is FetchState.Progress -> binding.logInButton.setLoading(true)
            is FetchState.Success -> {
                logLoginEvent()
                loginPasswordViewModel.onLoggedIn()
                Bugfender.i(javaClass.simpleName, "Success login!")
            }
            is FetchState.Error -> {
                binding.logInButton.setLoading(false)
                errorHandler.makeError(status.cause)
                Bugfender.sendIssue(javaClass.simpleName, status.cause.toString())
            }
        }
    }

    /**
     * Progress keeps the spinner running; Success records analytics properties and then picks the
     * next screen from the consent check.
     */
    private fun renderUserPanelFetchState(status: FetchState<UiUserPanel>) {
        when (status) {
            is FetchState.Progress -> {
                binding.logInButton.setLoading(true)
                Timber.d("Notification: progress")
            }
            is FetchState.Success -> {
                binding.logInButton.setLoading(false)
                logUserProperties(status.result.company.companyName, status.result.city)

                // Topic subscriptions and the home screen happen only when the required agreements
                // are selected; otherwise the consents screen opens and no topic is touched.
                if (ConsentsValidator.requiredAgreementsSelected(appPreferences)) {
                    subscribeToCompanyNotificationTopic()
                    subscribeToMarketingTopic()
                    navigateToHomeActivity()
                    Timber.d("Notification: success")
                } else {
                    navigateToConsentsFragment()
                }
            }
            is FetchState.Error -> {
                binding.logInButton.setLoading(false)
                // Restores the form hidden by hideLayoutAndFetchUserPanelData so the user can try
                // again.
                binding.parentLayout.isVisible = true
                errorHandler.makeError(status.cause)
                Timber.e("Notification: error:: ${status.cause}")
            }
        }
    }

    private fun logUserProperties(catering: String, city: String?) {
        firebaseAnalytics.setUserProperty(AnalyticsUserPropertyName.CATERING.value, catering)
        // The city may be null and is passed to analytics as it is.
        firebaseAnalytics.setUserProperty(AnalyticsUserPropertyName.CITY.value, city)
    }

    private fun logLoginEvent() {
        // The login event is logged with an empty bundle, so it carries no parameters.
        val bundle = bundleOf()
        firebaseAnalytics.logEvent(FirebaseEvents.LOGIN.value, bundle)
    }

    private fun setInput() {
        // The login is shown as the hint of the read-only login field.
        binding.loginDisplay.hint = login
        // The let block ends with styleButton, which returns Unit and is never null, so the elvis
        // branch runs only when deepLinkData is null.
        deepLinkData?.let {
            // Null when the deep link carries no colour or toColorOrNull returns null; the style
            // methods then use appMainColor.
            val backgroundColor = it.deepLinkBackgroundColor?.toColorOrNull()
            styleLogin(backgroundColor)
            stylePassword(backgroundColor)
            setupInputs(it)
            // The password is prefilled after setupInputs attached its watcher, so the
            // entered-text colours apply at once. The error-clearing watcher from setupListeners
            // is not yet attached.
            setPasswordData(it)
            styleButton(it)
        } ?: appPreferences.companyStorage.run {
            styleLogin(backgroundColor)
            stylePassword(backgroundColor)
            setupInputs(this)
            styleButton(this)
        }
        // The keyboard opens on the password field that stylePassword just added in either branch.
        getPasswordInput().binding.passwordInput.requireEditText().showKeyboard()
    }

    /**
     * Font colour is the parsed deep-link background colour. It falls back to appMainColor both
     * when no colour is given and when toColorOrNull returns null.
     */
    private fun setupInputs(deepLinkData: DeepLinkData?) {
        val fontColor = if (deepLinkData?.deepLinkBackgroundColor != null) {
            deepLinkData.deepLinkBackgroundColor.toColorOrNull()
                ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.appMainColor)
        }
        val errorColor = ContextCompat.getColor(requireContext(), R.color.error)
        val textBlankColor = ContextCompat.getColor(requireContext(), R.color.textColorLight)
        val passwordInput = getPasswordInput().binding.passwordInput
        setInputAttrs(
            passwordInput,
            errorColor,
            textBlankColor,
            fontColor
        )
    }

    /**
     * Same as the deep-link overload, but the stored company colour is already an Int and needs no
     * parsing.
     */
    private fun setupInputs(appPreferencesData: CompanyStorage) {
        val fontColor = appPreferencesData.backgroundColor
            ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
        val errorColor = ContextCompat.getColor(requireContext(), R.color.error)
        val textBlankColor = ContextCompat.getColor(requireContext(), R.color.textColorLight)
        val passwordInput = getPasswordInput().binding.passwordInput
        setInputAttrs(
            passwordInput,
            errorColor,
            textBlankColor,
            fontColor
        )
    }

    /**
     * Sets the fixed error colour and the cursor colour, then swaps hint and box stroke colours by
     * content. For example, typing "a" switches to textEnteredColor, while clearing the field or
     * leaving only spaces switches back to textBlankColor because isNullOrBlank is true.
     */
    private fun setInputAttrs(
        textInputLayout: TextInputLayout,
        @ColorInt errorColor: Int,
        @ColorInt textBlankColor: Int,
        @ColorInt textEnteredColor: Int
    ) {
        textInputLayout.setErrorTextColor(
            ColorStateList.valueOf(
                errorColor
            )
        )
        // The safe call skips the cursor colour if the layout has no EditText, while
        // requireEditText below expects one.
        textInputLayout.editText?.setCursorDrawableColor(textEnteredColor)
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(textBlankColor))
        textInputLayout.hintTextColor = ColorStateList.valueOf(textBlankColor)
        textInputLayout.boxStrokeColor = textBlankColor
        textInputLayout.requireEditText().addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(textBlankColor))
                    textInputLayout.hintTextColor = ColorStateList.valueOf(textBlankColor)
                    textInputLayout.boxStrokeColor = textBlankColor
                } else {
                    textInputLayout.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            textEnteredColor
                        )
                    )
                    textInputLayout.hintTextColor = ColorStateList.valueOf(textEnteredColor)
                    textInputLayout.boxStrokeColor = textEnteredColor
                }
            }
        })
    }

    /**
     * The button click and the keyboard Done action run the same steps: start loading, validate,
     * hide the keyboard. validateInput stops the loading itself when the password is blank.
     */
    private fun setupListeners() {

        binding.run {
            logInButton.setOnClickListener {
                logInButton.setLoading(true)
                validateInput()
                getPasswordInput().binding.passwordInput.requireEditText().hideSoftKeyboard()
            }

            getPasswordInput().binding.passwordInput.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logInButton.setLoading(true)
                    validateInput()
                    getPasswordInput().binding.passwordInput.requireEditText().hideSoftKeyboard()
                }
                // Returning false does not consume the action, so the editor's default handling of
                // Done still runs.
                false
            }
            setupWidgetsOnFocusListener()
        }
    }

    /**
     * Clears the required-field error on every text change, not on focus changes.
     */
    private fun setupWidgetsOnFocusListener() {
        getPasswordInput().binding.passwordInput.requireEditText().addTextChangedListener(object :
            TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                clearInputError()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun clearInputError() {
        getPasswordInput().binding.passwordInput.run {
            error = ""
            isErrorEnabled = false
        }
    }

    /**
     * An empty or whitespace-only password shows the required error and stops the spinner. Any
     * other input is sent untrimmed, so " pass " reaches login with its spaces.
     */
    private fun validateInput() {
        val passwordInput = getPasswordInput().binding.passwordInput
        val input = passwordInput.getInputText()
        if (input.isBlank()) {
            setInputError(passwordInput)
            binding.logInButton.setLoading(false)
        } else loginPasswordViewModel.login(login, input, userCateringEndpoint)
    }

    private fun setInputError(input: TextInputLayout) {
        input.apply {
            error = getString(R.string.globalerrorsinputRequired)
            isErrorEnabled = true
        }
    }

    private fun setPasswordData(deepLinkData: DeepLinkData) {
        // Only a non-null deep-link password is written into the field; otherwise the field stays
        // empty.
        deepLinkData.deepLinkPassword?.let {
            getPasswordInput().binding.passwordInput.setInputText(it)
        }
    }

    /**
     * A given override colour tints the user icon; otherwise the appMainColor state list is used,
     * and the !! assumes that resource resolves.
     */
    private fun styleLogin(@ColorInt overrideColor: Int?) {
        val userIconColor = overrideColor?.let {
            ColorStateList.valueOf(it)
        } ?: ContextCompat.getColorStateList(requireContext(), R.color.appMainColor)!!
        binding.loginDisplay.setStartIconDrawable(R.drawable.ic_user)
        binding.loginDisplay.setStartIconTintList(userIconColor)
    }

    /**
     * With an override colour, the password layout is inflated in the gray theme wrapper; without
     * one, it uses the fragment's own context and appMainColor.
     */
    private fun stylePassword(@ColorInt overrideColor: Int?) {
        val themedContext: Context
        val lockIconColor: ColorStateList
        if (overrideColor != null) {
            themedContext = ContextThemeWrapper(
                requireContext(),
                R.style.StartActivityThemeGray
            )
            lockIconColor = ColorStateList.valueOf(overrideColor)
        } else {
            themedContext = requireContext()
            lockIconColor =
                ContextCompat.getColorStateList(requireContext(), R.color.appMainColor)!!
        }

        // A new layout with a fixed id is added on every call, and getPasswordInput finds it by
        // that id. Inside apply, the plain binding is the PasswordInputLayout's own; the qualified
        // one is the fragment's.
        PasswordInputLayout(themedContext).apply {
            id = R.id.passwordInputLayout
            binding.passwordInput.setStartIconDrawable(R.drawable.ic_lock)
            binding.passwordInput.setStartIconTintList(lockIconColor)
            // Kotlin's uppercase() uses the invariant locale, so the hint casing does not depend
            // on the device language.
            binding.passwordInput.hint =
                requireContext().getString(R.string.passwordpassword).uppercase()
            this@LoginPasswordFragment.binding.passwordInputWrapper.addView(this)
        }
    }

    /**
     * Each colour is applied only when it is present and parses; otherwise that part of the button
     * keeps its default style.
     */
    private fun styleButton(deepLinkData: DeepLinkData) {
        binding.logInButton.run {
            deepLinkData.deepLinkBackgroundColor?.also { backgroundColor ->
                backgroundColor.toColorOrNull()?.let {
                    styleBackgroundColor(it)
                }
            }
            deepLinkData.deepLinkFontColor?.also { fontColor ->
                fontColor.toColorOrNull()?.let {
                    styleTextColor(it)
                }
            }
        }
    }

    /**
     * Stored company colours are already Ints, so a null check is all that decides whether each
     * one is applied.
     */
    private fun styleButton(appPreferencesData: CompanyStorage) {
        binding.logInButton.run {
            appPreferencesData.backgroundColor?.let {
                styleBackgroundColor(it)
            }
            appPreferencesData.fontColor?.let {
                styleTextColor(it)
            }
        }
    }

    private fun setupToolbar() {
        binding.run {
            // With deep-link data, only the back icon is tinted (the parsed colour or
            // appMainColor); otherwise StyleProvider styles the whole toolbar.
            deepLinkData?.let {
                val color = it.deepLinkBackgroundColor?.toColorOrNull()
                    ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
                toolbar.leftActionIcon.setColorFilter(color)
            } ?: styleProvider.styleToolbar(toolbar)
            // The back action goes to the activity's back handling rather than popping the
            // navigation stack here.
            toolbar.setOnLeftActionClick { requireActivity().onBackPressed() }
        }
    }

    /**
     * The link colour comes from the deep-link colour if present, else the stored company colour,
     * else appMainColor.
     */
    private fun setResetPassword() {
        binding.run {
            deepLinkData?.let {
                val color = it.deepLinkBackgroundColor?.toColorOrNull()
                    ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
                resetPasswordLabel.setLinkTextColor(color)
            } ?: resetPasswordLabel.setLinkTextColor(
                appPreferences.companyStorage.backgroundColor
                    ?: ContextCompat.getColor(requireContext(), R.color.appMainColor)
            )
            // The transparent highlight hides the tap highlight. LinkMovementMethod is needed for
            // the ClickableSpan to receive clicks at all.
            resetPasswordLabel.highlightColor = Color.TRANSPARENT
            resetPasswordLabel.movementMethod = LinkMovementMethod.getInstance()
            resetPasswordLabel.text = SpannableStringBuilder().run {
                append(getString(R.string.passwordforgotPassword))
                append(" ")
                // Only the "recover password" part is clickable
                val span = ClickableSpan(true) { navigateToResetPassword() }
                // start is the length after the first string and the space. For example, a
                // 16-character first string gives start 17, and the span runs from 17 to the end
                // of the appended recover text.
                val start = length
                append(getString(R.string.passwordrecoverPassword))
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The result is an immutable copy, so the span flag does not matter for later
                // edits.
                SpannedString(this)
            }
        }
    }

    private fun navigateToResetPassword() {
        // The deep-link data, possibly null, is passed on to the reset-password screen.
        val action =
            LoginPasswordFragmentDirections.actionLoginPasswordFragmentToResetPasswordActivity(
                deepLinkData
            )
        findNavController().safeNavigate(action)
    }

    private fun navigateToConsentsFragment() {
        val action =
            LoginPasswordFragmentDirections.actionLoginPasswordFragmentToConsentsFragment()
        findNavController().safeNavigate(action)
    }

    private fun navigateToHomeActivity() {
        Intent(requireContext(), HomeActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK starts the home activity in a fresh task, so back
            // does not return to the login screens.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            requireActivity().startActivity(this)
        }
    }

    private fun subscribeToCompanyNotificationTopic() {
        // The topic name is whatever company code the view model returns.
        FirebaseMessaging.getInstance()
            .subscribeToTopic(loginPasswordViewModel.getCompanyCode())
    }

    private fun subscribeToMarketingTopic() {
        // Runs on each successful login, so the marketing topic subscription follows the stored
        // marketing agreement in both directions.
        if (appPreferences.companyStorage.marketingAgreement) {
            FirebaseMessaging.getInstance().subscribeToTopic("marketing")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("marketing")
        }
    }

    /**
     * The !! throws if this is called before stylePassword has added the layout to the wrapper.
     */
    private fun getPasswordInput() =
        binding.passwordInputWrapper.findViewById<PasswordInputLayout>(R.id.passwordInputLayout)!!
}
