/*
 * Lets the user edit a free-text exclusions field for the user passed in the navigation arguments
 * and save it through EditExclusionsViewModel. The text from the arguments is kept as a baseline,
 * and the save button is enabled only while the input differs from it. Saving disables the button
 * and hands a UiExclusions to the view model. The fragment then renders the view model's update
 * state: it logs an analytics event, then either closes the activity with a toast on success or
 * shows the error and re-enables save on failure.
 */
package pl.garrofen.feature.exclusions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentEditExclusionsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.setInputText

@AndroidEntryPoint(Fragment::class)
class EditExclusionsFragment :
  Hilt_EditExclusionsFragment(),
  ViewLifecycleOwner {

  private val binding by viewBinding(FragmentEditExclusionsBinding::inflate)
  private val viewModel: EditExclusionsViewModel by viewModels()
  private val args by lazy { EditExclusionsFragmentArgs.fromBundle(requireArguments()) }
  @Inject lateinit var editExclusionsFeature: EditExclusionsFeature
  @Inject lateinit var errorHandler: ErrorHandler
  @Inject lateinit var appPreferences: AppPreferences
  @Inject lateinit var webViewHelperFeature: WebViewHelperFeature
  @Inject lateinit var styleProvider: StyleProvider
  @Inject lateinit var firebaseAnalytics: FirebaseAnalytics
  /**
   * Baseline text from the arguments; the text listener compares the input against it to decide
   * whether save is enabled.
   */
  private var oldExclusions: String? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The text listener is attached before the arguments' text is placed in the input, and
    // oldExclusions is assigned before that text is set, so any change event from filling the
    // field compares equal and leaves save disabled.
    setupSaveButton()
    setupToolbar()
    setupBottomInfo()
    styleViews()
    submitExclusionsFromArgs()
    observeExclusionsUpdateState()
    viewModel.logExclusionsEvents()
  }

  private fun observeExclusionsUpdateState() {
    observeBy(viewModel.exclusionsUpdateState, ::renderExclusionsUpdateState)
  }

  private fun submitExclusionsFromArgs() {
    // A null exclusion is shown and kept here as empty text, so only a real edit enables save.
    oldExclusions = args.user.exclusion ?: ""
    binding.exclusionsInput.setInputText(oldExclusions ?: "")
  }

  private fun renderExclusionsUpdateState(exclusionsUpdateFetchState: FetchState<Unit>) =
    when (exclusionsUpdateFetchState) {
      is FetchState.Progress -> {
        binding.progressBar.visibility = View.VISIBLE
      }
      is FetchState.Success -> {
        binding.progressBar.visibility = View.GONE
        logExclusionsUpdateEvent(FirebaseEventsResult.OK)
        makeSuccessSnackBarAndNavigateUp()
      }
      is FetchState.Error -> {
        binding.progressBar.visibility = View.GONE
        logExclusionsUpdateEvent(FirebaseEventsResult.ERROR)
        errorHandler.makeError(exclusionsUpdateFetchState.cause)
        // Save was disabled on click, so it is turned back on only here to let the user retry; on
        // success the activity closes instead.
        binding.save.isEnabled = true
      }
    }

  private fun logExclusionsUpdateEvent(result: FirebaseEventsResult){
    // The result is sent as the enum constant's name, so a failure logs "result" = "ERROR".
    firebaseAnalytics.logEvent(
      FirebaseEvents.EXCLUSIONS_UPDATE.value,
      bundleOf("result" to result.name)
    )
  }

  private fun setupSaveButton() {
    binding.exclusionsInput.requireEditText().addTextChangedListener(
      afterTextChanged = {
        binding.save.isEnabled = oldExclusions != it.toString()
      }
    )
    binding.save.setOnClickListener {
      // Disabled before the request so repeated taps can't send duplicate updates while it runs.
      binding.save.isEnabled = false
      hideSoftKeyboard()
      viewModel.onSaveClicked(
        UiExclusions(
          args.user.id,
          binding.exclusionsInput.getInputText()
        )
      )
    }
  }

  private fun makeSuccessSnackBarAndNavigateUp() {
    Toast.makeText(requireContext(), editExclusionsFeature.flavorConfirmationText, Toast.LENGTH_SHORT).show()
    // Success closes the whole hosting activity rather than popping back within it.
    requireActivity().finish()
  }

  private fun setupToolbar() {
    binding.toolbar.setOnLeftActionClick {
      // The toolbar's left action behaves like the system back press.
      requireActivity().onBackPressed()
    }
  }

  private fun setupBottomInfo() {
    val infoView = binding.bottomInfo
    // Hidden by default; the company text is shown only when it is non-null and non-blank, so a
    // text of only spaces keeps the panel hidden.
    infoView.visibility = View.GONE
    if (
      appPreferences.companyStorage.companyInfo.infoExclusions != null
      && appPreferences.companyStorage.companyInfo.infoExclusions!!.isNotBlank()
    ) {
      infoView.setContentCenter(
        appPreferences.companyStorage.companyInfo.infoExclusions ?: ""
      )
      infoView.visibility = View.VISIBLE
      webViewHelperFeature.setBottomInfoBackground(infoView)
      infoView.stopLoading()
    }
  }

  private fun styleViews() {
    binding.apply {
      styleProvider.styleToolbar(toolbar)
      styleProvider.styleButtonColorState(save)
      styleProvider.styleProgressBar(progressBar)
    }
  }

}
