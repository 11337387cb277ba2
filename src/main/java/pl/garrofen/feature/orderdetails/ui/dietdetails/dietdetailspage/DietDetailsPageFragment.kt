/*
 * Page fragment that shows a diet's name, the delivery reminder and a list built from its own view
 * model. The list holds the delivery item, then, when there are additions, a header and one card
 * per addition. The change-address and cancel-delivery clicks run the callbacks newInstance
 * stored, or after recreation the defaults that go through the calendar screen's
 * DietDetailsViewModel. Tapping a pickup point name navigates to that point's details.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.DelegatesAdapter
import pl.garrofen.base.ui.adapter.delegates.cardtextview.UiCardTextView
import pl.garrofen.base.ui.adapter.delegates.sectiondescription.UiSectionDescription
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentDietDetailsPageBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFragmentDirections
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.UiAddressAndAdditions
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper.mapToUiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.WebViewHelperFeature

/**
 * One day (or delivery) of the diet calendar: the diet, its address or pickup point with the
 * move-delivery and change-address buttons, and its additions. The buttons call back into the
 * calendar screen that created the page.
 */
@AndroidEntryPoint(Fragment::class)
class DietDetailsPageFragment : Hilt_DietDetailsPageFragment() {

    /**
     * Hilt fills these fields when the fragment attaches, so all of them are ready by the time
     * onViewCreated runs.
     */
    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    @Inject
    lateinit var dietDetailsFeature: DietDetailsFeature

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    private val binding by viewBinding(FragmentDietDetailsPageBinding::inflate)

    /**
     * Scoped to this page, so each page of the calendar has its own view model for its name,
     * delivery item and additions.
     */
    private val viewModel: DietDetailsPageViewModel by viewModels()

    // The calendar screen's view model: a page the system recreates calls back through it, as the
    // callbacks newInstance set are not restored.
    private val dietDetailsViewModel: DietDetailsViewModel by viewModels({ requireParentFragment() })

    /**
     * These are vars so newInstance can replace them after construction. A page the system builds
     * without newInstance keeps these defaults.
     */
    private var changeDeliveryAddressClicked: () -> Unit = { dietDetailsViewModel.navigateToChangeDeliveryAddressClicked() }
    private var cancelDeliveryClicked: () -> Unit = { dietDetailsViewModel.navigateToCancelDeliveryClicked() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dietName.text = viewModel.dietName(requireContext())
        styleProvider.styleTextViewWithMainColor(binding.dietName)
        webViewHelperFeature.handleDeliveryReminderInfo(binding.deliveryReminderInfo)
        // The adapter's lambdas read the callback fields on each click instead of capturing them
        // now, so the value in the field at click time is the one called.
        val adapter = DelegatesAdapter(
            styleProvider = styleProvider,
            appPreferences = appPreferences,
            resources = resources,
            changeDeliveryAddressClicked = { changeDeliveryAddressClicked() },
            cancelDeliveryClicked = { cancelDeliveryClicked() },
            dietDetailsFeature = dietDetailsFeature,
            pickupPointNameClicked = { pickupPoint ->
                findNavController().safeNavigate(
                    DietDetailsFragmentDirections.actionDietDetailsFragmentToPickupPointDetailsFragment(
                        pickupPoint.mapToUiPickupPoint()
                    )
                )
            },
            deliveryAddressFeature = deliveryAddressFeature,
        )
        binding.recyclerView.adapter = adapter
        // With no additions the list holds only the delivery item. Otherwise a header with a fixed
        // id comes next, followed by one card per addition keyed by its index. For example, two
        // additions give four items: delivery, header, card 0 and card 1.
        val additions = viewModel.additions
        adapter.submitList(
            (listOf(viewModel.deliveryItem) + if (additions.isEmpty()) emptyList() else {
                listOf(UiSectionDescription(ADDITIONS_HEADER_ID, getString(R.string.additionadditions))) +
                    additions.mapIndexed { index, addition -> UiCardTextView(index, addition) }
            }).toMutableList()
        )
    }

    companion object {
        /**
         * Key of the Bundle entry newInstance writes. Anything that reads this page's arguments
         * must use the same key.
         */
        const val ADDRESS_AND_ADDITIONS_ARGS = "addressAndAdditions"
        private const val ADDITIONS_HEADER_ID = "additions"

        /**
         * A page made by a plain constructor call gets neither these arguments nor these
         * callbacks.
         */
        fun newInstance(
            addressAndAdditions: UiAddressAndAdditions,
            changeDeliveryAddressClicked: () -> Unit,
            cancelDeliveryClicked: () -> Unit,
        ) = DietDetailsPageFragment().apply {
            // The address and additions travel in the arguments Bundle, which the system keeps
            // across recreation, unlike the two callbacks set below.
            arguments = bundleOf(ADDRESS_AND_ADDITIONS_ARGS to addressAndAdditions)
            this.changeDeliveryAddressClicked = changeDeliveryAddressClicked
            this.cancelDeliveryClicked = cancelDeliveryClicked
        }
    }
}
