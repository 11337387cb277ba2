/*
 * Shows the outcome of a BMR calculation: the form data passed in as a navigation argument goes to
 * the view model, whose fetch state is then observed and rendered as a progress bar, a result
 * panel or an error view. A success fills two calorie text views and a disclaimer. Each success or
 * error also logs an analytics event with its outcome. The toolbar's right action and the back
 * press both finish the hosting activity, while the calculate-again text and the arrow only move
 * one step back in the navigation graph.
 */
package pl.garrofen.feature.bmrcalculator.result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentBmrResultBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.bmrcalculator.form.ui.model.UiBmrRequestForm
import pl.garrofen.feature.bmrcalculator.result.ui.model.UiBmrFactor
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.OnFragmentInteractionListener
import pl.garrofen.utils.WebViewHelperFeature

@AndroidEntryPoint(Fragment::class)
class BmrResultFragment : Hilt_BmrResultFragment(), ViewLifecycleOwner, OnFragmentInteractionListener {

    @Inject lateinit var styleProvider: StyleProvider
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var webViewHelperFeature: WebViewHelperFeature
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * onCreateView returns this binding's root, so the layout is inflated through this delegate
     * rather than by the inflater argument.
     */
    private val binding: FragmentBmrResultBinding by viewBinding(FragmentBmrResultBinding::inflate)
    private val viewModel: BmrFactorViewModel by viewModels()

    /**
     * Lazy because arguments can only be read once the fragment has them; requireArguments throws
     * if none were supplied.
     */
    private val formData: UiBmrRequestForm by
        lazy { BmrResultFragmentArgs.fromBundle(requireArguments()).formData }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before observation starts, so the observer is attached only after the view model
        // holds this form.
        viewModel.setFormData(formData)
        setupToolbar()
        styleViews()
        observeBmrFetchState()
        setupCalculateAgainButton()
    }

    private fun observeBmrFetchState() {
        observeBy(viewModel.bmrFetchState, ::renderBmrFetchState)
    }
    /**
     * Every branch sets the visibility of all three views, so exactly one of scroll view, progress
     * bar or error view is visible after any state.
     */
    private fun renderBmrFetchState(state: FetchState<UiBmrFactor>) {
        with(binding) {
            when (state) {
                is FetchState.Progress -> {
                    bmrResultScrollView.visibility = View.GONE
                    bmrErrorView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }

                is FetchState.Success -> {
                    bmrResultScrollView.visibility = View.VISIBLE
                    bmrErrorView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // Logged on every Success rendered, so a repeated success state logs the event
                    // again.
                    logCaloriesCalculatorEvent(FirebaseEventsResult.OK)
                    bindUI(state.result)
                }

                is FetchState.Error -> {
                    bmrResultScrollView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    logCaloriesCalculatorEvent(FirebaseEventsResult.ERROR)
                    bmrErrorView.visibility = View.VISIBLE
                    // The user sees a fixed calculation-error message with the error icon, while
                    // the actual cause goes only to the error handler below.
                    bmrErrorView.setMessage(R.string.calculatorerrorsbmrCalculation, ErrorViewIcon.ERROR)

                    errorHandler.makeError(cause = state.cause)
                }
            }
        }
    }

    private fun logCaloriesCalculatorEvent(status: FirebaseEventsResult) {
        // The "result" parameter carries the enum constant's name, for example OK or ERROR.
        firebaseAnalytics.logEvent(
            FirebaseEvents.CALORIES_CALCULATOR.value,
            bundleOf("result" to status.name)
        )
    }

    private fun bindUI(factor: UiBmrFactor) {
        with(binding) {
            // Both rates use the same format string, so they differ only in the value substituted.
            ppmCaloriesTextView.text = getString(R.string.calculatorbmrResult, factor.ppmRate)
            cpmCaloriesTextView.text = getString(R.string.calculatorbmrResult, factor.cpmRate)

            // A new data source is built from the current context on each bind.
            bmrResultDisclaimer.text = BmrDisclaimersDataSource(requireContext()).populateDisclaimerTextView()
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setOnRightActionClick {
                // Closes the whole activity instead of popping back to the form.
                endActivity()
            }
        }
    }

    private fun styleViews() {
        with(binding) {
            val provider = styleProvider
            provider.styleToolbar(toolbar)
            provider.styleProgressBar(progressBar)
            provider.styleDividerView(viewDivider1)
            provider.styleDividerView(viewDivider2)
            provider.styleTextViewWithMainColor(ppmCaloriesTextView)
            provider.styleTextViewWithMainColor(cpmCaloriesTextView)
            provider.styleTextViewWithMainColor(calculateAgain)
            webViewHelperFeature.setBottomInfoBackground(bmrResultDisclaimer)
            // The arrow icon gets its drawable from the style provider, matching the styled
            // calculate-again text beside it.
            arrowImageView.setImageDrawable(provider.styledDrawable(R.drawable.ic_arrow_next))
        }
    }

    private fun setupCalculateAgainButton() {
        with(binding) {
            // The text and the arrow share one action, so either returns to the previous
            // destination.
            calculateAgain.setOnClickListener { navigateUp() }
            arrowImageView.setOnClickListener { navigateUp() }
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun backPressed(): Boolean {
        // Finishes the activity like the toolbar action, then reports false to the listener's
        // caller.
        endActivity()
        return false
    }

    private fun endActivity() {
        requireActivity().finish()
    }
}
