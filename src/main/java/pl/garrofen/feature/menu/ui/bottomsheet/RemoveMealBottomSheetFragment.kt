/*
 * Shows a bottom sheet that asks the user to confirm removing one meal from a delivery day, with
 * the meal name and date in bold and an optional loyalty points block. Callers go through
 * showNewInstance, which puts a RemoveMealBottomSheetData into the fragment arguments; the
 * fragment reads it lazily once the view is built. onViewCreated styles the views, fills texts and
 * visibility, then wires the clicks. Confirming passes the meal and order-day ids to
 * SelectMealsStore and dismisses. The regulations link sends an event on HomeStore's channel and
 * dismisses after the send.
 */
package pl.garrofen.feature.menu.ui.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.binaryfork.spanny.Spanny
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentRemoveMealBottomSheetBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.menu.ui.model.RemoveMealBottomSheetData
import pl.garrofen.feature.menu.ui.model.RemoveMealData
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.formatWithGroupSeparators
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RemoveMealBottomSheetFragment : Hilt_RemoveMealBottomSheetFragment(), ViewLifecycleOwner {
    @Inject
    lateinit var styleProvider: StyleProvider
    @Inject
    lateinit var homeStore: HomeStore
    @Inject
    lateinit var selectMealsStore: SelectMealsStore
    @Inject
    lateinit var appPreferences: AppPreferences

    private val binding by viewBinding(FragmentRemoveMealBottomSheetBinding::inflate)

    /**
     * Parsed on first access. It is null when no arguments were set: texts then fall back to empty
     * values and zero points, and the confirm button does nothing.
     */
    private val removeMealBottomSheetData: RemoveMealBottomSheetData? by lazy {
        arguments?.getParcelable(MEAL_DATA)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * All three steps work on the inflated binding, so they run here, once the root from
     * onCreateView exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleViews()
        setupUi()
        setupListeners()
    }

    private fun styleViews() {
        styleProvider.styleDrawableWithMainColor(binding.close)
        styleProvider.styleButtonColor(binding.confirmButton)
        styleProvider.styleDrawableWithMainColor(binding.loyaltyPointsIcon)
        styleProvider.styleTextViewWithMainColor(binding.loyaltyPointsText)
    }

    private fun setupUi() {
        binding.doNotWasteFoodText.text = getString(R.string.mealremovemealinfo)

        val mealName = removeMealBottomSheetData?.mealName ?: ""
        val date = formatDate(removeMealBottomSheetData?.day)
        val fullText = getString(
            R.string.mealshouldremovemeal,
            mealName,
            date,
        )
        // indexOf bolds the first occurrence of each value in the formatted text. With an empty
        // meal name or date, the index is 0 and the end equals the start, so that span covers no
        // characters. For example, if "Soup" is found at index 7, the bold span is 7 to 11.
        val mealNameIndex = fullText.indexOf(mealName)
        val mealNameEndIndex = mealNameIndex + mealName.length
        val dateIndex = fullText.indexOf(date)
        val dateEndIndex = dateIndex + date.length
        binding.removeMealPremissionText.text = Spanny(fullText).apply {
            setSpan(StyleSpan(Typeface.BOLD), mealNameIndex, mealNameEndIndex, 0)
            setSpan(StyleSpan(Typeface.BOLD), dateIndex, dateEndIndex, 0)
        }

        val points = removeMealBottomSheetData?.loyaltyPoints ?: 0
        // A missing data object gives zero points, which hides the block. The texts below are
        // still set even when the block is hidden.
        val shouldShowLoyaltyPoints = removeMealBottomSheetData?.loyaltyProgramEnabled == true && points > 0
        val loyaltyVisibility = if (shouldShowLoyaltyPoints) View.VISIBLE else View.GONE
        binding.loyaltyPointsHeaderText.visibility = loyaltyVisibility
        binding.loyaltyPointsTextContainer.visibility = loyaltyVisibility
        binding.loyaltyPointsFooterText.visibility = loyaltyVisibility
        binding.loyaltyPointsHeaderText.text = getString(R.string.mealremovemealpointsheader)
        // Group separators follow the company's localization locale, not the device locale.
        binding.loyaltyPointsText.text = Spanny().apply {
            append(
                getString(
                    R.string.loyaltyProgramplusPointsAbbreviation,
                    points.formatWithGroupSeparators(appPreferences.companyStorage.localizationSettings.locale),
                )
            )
            append(getString(R.string.whiteSpace))
        }
        // Both spans cover the whole label, giving it the main color and an underline.
        binding.loyaltyPointsRegulations.text = Spanny(
            getString(R.string.loyaltyPrograminLoyaltyProgram),
            ForegroundColorSpan(styleProvider.mainColor),
            UnderlineSpan(),
        )
        binding.loyaltyPointsFooterText.text = getString(R.string.mealremovemealpointsfooter)

        binding.confirmButton.text = getString(R.string.mealremovemealconfirmation)
    }

    /**
     * Builds the weekday in the device locale and the "dd.MM" day in the delivery address locale,
     * then joins them. A Monday in English would give "Monday, " plus "05.03". The result keeps a
     * trailing space, and setupUi searches for that exact string when it bolds the date.
     */
    private fun formatDate(day: String?): String {
        // A null or blank day yields an empty string, so no date is bolded.
        if (day.isNullOrBlank()) return ""

        // Uses the first configured locale, or Locale.US if the list is empty.
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.US
        val deliveryAddressLocale = removeMealBottomSheetData?.locale ?: Locale.US
        val dayOfWeek = AppDateUtils.formatStringDateWithLocale(
            date = day,
            locale = currentLocale,
            pattern = "EEEE, ",
        ).replaceFirstChar { char ->
            char.uppercase(Locale.ROOT)
        }
        val date = AppDateUtils.formatStringDateWithLocale(
            date = day,
            locale = deliveryAddressLocale,
            pattern = "dd.MM"
        )

        return "$dayOfWeek$date "
    }

    private fun setupListeners() {
        binding.close.setOnClickListener {
            closeBottomSheet()
        }
        binding.confirmButton.setOnClickListener {
            // With no data, the click is ignored and the sheet stays open.
            removeMealBottomSheetData?.let {
                selectMealsStore.updateRemoveMealFromPage(
                    RemoveMealData(it.orderDayMealId, it.orderDayId)
                )
                dismiss()
            }
        }
        binding.loyaltyPointsRegulations.setOnClickListener {
            onLoyaltyProgramRegulationsClicked()
        }
    }

    private fun closeBottomSheet() {
        dismiss()
    }

    fun onLoyaltyProgramRegulationsClicked() {
        // Takes the first company document whose code is LOYALTY_PROGRAM, or an empty string if
        // none matches.
        val regulationsContent = appPreferences.companyStorage.documents
            .find { it.code == DocumentType.LOYALTY_PROGRAM }?.document.orEmpty()
        // A null result ends the handler with no event sent and no dismissal. Otherwise the value
        // is passed on as the isPdf flag.
        val isPdf = UrlHelper.getUrlInfo(regulationsContent) ?: return
        // send suspends, so it runs in the view lifecycle scope. The sheet is dismissed only after
        // the event has been delivered, and the coroutine is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            homeStore.fromMenuEventChannel.send(
                HomeStore.FromMenuMergedEvent.OpenLoyaltyProgramRegulations(
                    regulationsContent,
                    isPdf
                )
            )
            dismiss()
        }
    }

    companion object {
        private const val MEAL_DATA = "MEAL_DATA"
        private const val TAG = "RemoveMealBottomSheet_TAG"

        /**
         * Private, so the data always reaches the fragment through arguments, which survive
         * fragment recreation.
         */
        private fun newInstance(data: RemoveMealBottomSheetData) =
            RemoveMealBottomSheetFragment().apply {
                this.arguments = bundleOf(MEAL_DATA to data)
            }

        fun showNewInstance(
            fragmentManager: FragmentManager,
            removeMealBottomSheetData: RemoveMealBottomSheetData
        ) {
            newInstance(removeMealBottomSheetData).show(fragmentManager, TAG)
        }
    }
}
