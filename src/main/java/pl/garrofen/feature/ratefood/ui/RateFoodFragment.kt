/*
 * Lets the user rate one dish with stars and an optional comment, then sends the rating through
 * the view model and shows the outcome. onViewCreated wires the toolbar, button and rating bar,
 * styles the views, and then subscribes to two streams: ratingState, which drives the submit
 * outcome, and uiState, which fills in the dish details. The fragment runs in one of two ways.
 * When newInstance creates it, the ALTERNATIVE_INSTANCE flag is set, and back press and
 * navigationUp remove the fragment from its parent's fragment manager. Otherwise it leaves through
 * the parent fragment's NavController.
 */
package pl.garrofen.feature.ratefood.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.firebase.analytics.FirebaseAnalytics
import com.willy.ratingbar.BaseRatingBar

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentRateFoodBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.ratefood.RateFoodFeature
import pl.garrofen.feature.ratefood.ui.model.UiFoodRating
import pl.garrofen.feature.ratefood.ui.model.UiFoodRatingForm
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.formatWithGroupSeparators

@AndroidEntryPoint(Fragment::class)
class RateFoodFragment : Hilt_RateFoodFragment(), ViewLifecycleOwner {

  private val binding by viewBinding(FragmentRateFoodBinding::inflate)

  @Inject lateinit var styleProvider: StyleProvider
  private val viewModel: RateFoodViewModel by viewModels()

  @Inject lateinit var appPreferences: AppPreferences
  @Inject lateinit var rateFoodFeature: RateFoodFeature
  @Inject lateinit var errorHandler: ErrorHandler
  @Inject lateinit var rateFoodStore: RateFoodStore
  @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // This runs only for instances created by newInstance. The back callback is tied to
    // viewLifecycleOwner, so it is dropped when the view is destroyed. commitAllowingStateLoss
    // lets the removal go through even after the activity has saved its state.
    arguments?.let { bundle ->
      if (bundle.getBoolean(ALTERNATIVE_INSTANCE, false)) {
        requireActivity().onBackPressedDispatcher.addCallback(
          viewLifecycleOwner,
          object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              parentFragmentManager.beginTransaction()
                .remove(this@RateFoodFragment)
                .commitAllowingStateLoss()
            }
          },
        )
      }
    }
    intToolbar()
    initButtonListener()
    initOnRatingChangeListener()
    styleViews()
    observeRateFetchState()
    observeState()
  }

  private fun observeRateFetchState() {
    viewModel.ratingState.observeBy(::renderRateFoodState)
  }
  private fun observeState() {
    // The flow is collected in the view lifecycle scope, so collection stops when the view is
    // destroyed and bindUI never touches a stale binding.
    viewModel.uiState
      .onEach(::bindUI)
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  /**
   * On Success, the rating and comment go to the view model before leaving, and the toast comes
   * last. On Error, the fragment also leaves the screen, and errorHandler reports the cause.
   */
  private fun renderRateFoodState(state: FetchState<UiFoodRating>) {
    when (state) {
      is FetchState.Progress -> {
        binding.progressBar.visibility = View.VISIBLE
        binding.rateFoodButton.isEnabled = false
      }
      is FetchState.Success -> {
        binding.progressBar.visibility = View.GONE
        logReviewEvent(FirebaseEventsResult.OK)
        viewModel.onMealReviewed(state.result.rating, state.result.comment)
        navigationUp()
        acknowledgeRate(state.result)
      }
      is FetchState.Error -> {
        logReviewEvent(FirebaseEventsResult.ERROR)
        navigationUp()
        errorHandler.makeError(state.cause)
      }
    }
  }

  /**
   * Example: 1500 added points are formatted with the group separators that appPreferences selects
   * and shown in the points string. Zero or fewer points show the plain thanks message.
   */
  private fun acknowledgeRate(result: UiFoodRating) {
    if (result.addedLoyaltyPoints > 0) {
      showToast(
        getString(
          R.string.loyaltyProgramplusPointsAbbreviation,
          result.addedLoyaltyPoints.formatWithGroupSeparators(appPreferences),
        ),
      )
    } else {
      showToast(getString(R.string.mealthanksForRating))
    }
  }

  private fun logReviewEvent(result: FirebaseEventsResult) {
    firebaseAnalytics.logEvent(
      FirebaseEvents.REVIEW.value,
      bundleOf("result" to result.name),
    )
  }

  private fun intToolbar() {
    binding.toolbar.setOnLeftActionClick {
      navigationUp()
    }
  }

  /**
   * The dish photo and both labels go to rateFoodFeature, which sets up the flavor layout. The
   * disclaimer view appears only when the company's review text is not blank; a null text counts
   * as empty through orEmpty.
   */
  private fun bindUI(uiState: RateFoodViewModel.UiState) = with(binding) {
    rateMealType.text = uiState.dish.categoryName
    rateMealName.text = uiState.dish.dish.dishName
    rateFoodFeature.setFlavorLayout(
      rateMealType,
      rateMealName,
      uiState.dish.dish.photo,
      dietImageView,
      imageContainer,
      requireContext(),
    )
    val mealReviewDisclaimer =
      appPreferences.companyStorage.companyInfo.infoMealReview.orEmpty()
    if (mealReviewDisclaimer.isNotBlank()) {
      rateFoodDisclaimer.visibility = View.VISIBLE
      binding.rateFoodDisclaimer.setContent(mealReviewDisclaimer)
    } else {
      rateFoodDisclaimer.visibility = View.GONE
    }
  }

  private fun initOnRatingChangeListener() = with(binding) {
    // The button's enabled state is recomputed on every rating change, so it turns off again if
    // the rating drops below one star.
    foodRatingBar.setOnRatingChangeListener(BaseRatingBar.OnRatingChangeListener { _, _, _ ->
      rateFoodButton.isEnabled = isRatingSelected()
    })
  }

  private fun initButtonListener() {
    // A click with no star selected sends nothing and only reveals the error text.
    binding.rateFoodButton.setOnClickListener {
      if (isRatingSelected()) {
        sendFormData()
      } else {
        binding.errorTextView.visibility = View.VISIBLE
      }
    }
  }

  /**
   * One star is the minimum. Example: a rating of 0 or 0.5 returns false, and 1.0 returns true.
   */
  private fun isRatingSelected() = binding.foodRatingBar.rating >= 1

  /**
   * The form captures the current star value and the comment exactly as typed. setRatingForm is
   * what later drives ratingState through Progress to Success or Error.
   */
  private fun sendFormData() {
    UiFoodRatingForm(
      binding.foodRatingBar.rating,
      binding.commentEditText.text.toString(),
    ).let(viewModel::setRatingForm)
  }

  /**
   * The keyboard is hidden first. Standalone instances remove themselves and return early. In
   * every other case, requireParentFragment throws IllegalStateException if there is no parent
   * fragment.
   */
  private fun navigationUp() {
    hideSoftKeyboard()
    arguments?.let { bundle ->
      if (bundle.getBoolean(ALTERNATIVE_INSTANCE, false)) {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        return
      }
    }
    requireParentFragment().findNavController().navigateUp()
  }

  private fun styleViews() = with(binding) {
    styleProvider.styleToolbar(toolbar)
    styleProvider.styleEditText(commentEditText)
    rateFoodFeature.styleWebView(rateFoodDisclaimer)
    foodRatingBar.setFilledDrawable(styleProvider.styledDrawable(R.drawable.ic_star_filled_big))
    foodRatingBar.setEmptyDrawable(styleProvider.styledDrawable(R.drawable.ic_star_empty_big))
    styleProvider.styleButtonColorState(rateFoodButton)
  }

  private fun showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  companion object {
    const val RATE_MEAL_ALTERNATIVE_ARG_DIET_MENU = "RATE_MEAL_ALTERNATIVE_ARG_DIET_MENU"
    const val RATE_MEAL_ALTERNATIVE_ARG = "RATE_MEAL_ALTERNATIVE_ARG"
    private const val ALTERNATIVE_INSTANCE = "ALTERNATIVE_INSTANCE"

    /**
     * The meal and the day menu go into the arguments under the public keys, together with the
     * flag that switches on standalone behavior. bundleOf throws IllegalArgumentException if
     * either model is a type a Bundle cannot hold.
     */
    fun newInstance(dietMenu: UiMenuPageDayData, mealDetails: UiMealDish): RateFoodFragment {
      return RateFoodFragment().apply {
        arguments = bundleOf(
          RATE_MEAL_ALTERNATIVE_ARG to mealDetails,
          RATE_MEAL_ALTERNATIVE_ARG_DIET_MENU to dietMenu,
          ALTERNATIVE_INSTANCE to true,
        )
      }
    }
  }
}
