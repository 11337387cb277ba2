/*
 * Shows pickup points as markers on a Google map held in a child map fragment, and passes the
 * user's choice back to the caller. onViewCreated wires listeners and flow collectors, then
 * notifies the view model, which replies with events. A RenderMarkers event drops points that lack
 * coordinates, draws one pin per point tagged with its id, and fits the camera around the pins. A
 * marker tap goes to the view model, which can open a details bottom sheet. That sheet's result
 * returns through the child fragment manager and can end as a fragment result under RESULT_KEY,
 * followed by a back-stack pop.
 */
package pl.garrofen.feature.pickuppointsmap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentPickupPointsMapBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.bitmapDescriptorFromVector
import pl.garrofen.feature.deliveryaddress.ui.CustomSupportMapFragment
import pl.garrofen.feature.pickuppointsmap.ui.markerdetails.MarkerDetailsBottomSheetFragment
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.PickupPointsPreviewActivity
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@AndroidEntryPoint(Fragment::class)
class PickupPointsMapFragment : Hilt_PickupPointsMapFragment() {

    private val binding by viewBinding(FragmentPickupPointsMapBinding::inflate)
    private val viewModel: PickupPointsMapViewModel by viewModels()

    /**
     * Set in the getMapAsync callback and cleared in onDestroyView, so the GoogleMap is not kept
     * past the view's lifetime.
     */
    private var map: GoogleMap? = null

    @Inject lateinit var styleProvider: StyleProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Listeners and collectors are attached before the view model is notified, so events it sends
     * in reply find a collector already running.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeEvents()
        observeUiState()
        styleViews()
        setToolbarVisibility()
        viewModel.onViewCrated()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    private fun setupListeners() {
        binding.toolbar.setOnRightActionClick { viewModel.onRightActionClicked() }
        // The bottom sheet is shown on childFragmentManager, so its result arrives here. If the
        // RESULT entry is absent, getLong yields 0.
        childFragmentManager.setFragmentResultListener(MarkerDetailsBottomSheetFragment.RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            viewModel.onFragmentResult(bundle.getLong(MarkerDetailsBottomSheetFragment.RESULT))
        }
    }

    private fun observeEvents() {
        // Collection runs in the view lifecycle scope and stops when the view is destroyed, so
        // handlers never touch a dead binding.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                PickupPointsMapViewModel.PickupPointsMapEvent.NavigateUp -> findNavController().popBackStack()
                is PickupPointsMapViewModel.PickupPointsMapEvent.RenderMarkers -> renderPickupPointsMarkers(event.pickupPointsList)
                is PickupPointsMapViewModel.PickupPointsMapEvent.SetFragmentResultAndNavigate -> setFragmentResultAndNavigate(event.pickupPointId)
                is PickupPointsMapViewModel.PickupPointsMapEvent.OpenPickupPointDetailsBottomSheet -> openPickupPointDetailsBottomSheet(event.pickupPoint)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeUiState() {
        viewModel.uiState.onEach { state ->
            binding.progressBar.visibility = if (state.isProgressBarVisible) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
    }

    private fun setToolbarVisibility() {
        // The toolbar is hidden when the host is PickupPointsPreviewActivity and shown for any
        // other host.
        binding.toolbar.visibility = if (activity is PickupPointsPreviewActivity) View.GONE else View.VISIBLE
    }

    private fun renderPickupPointsMarkers(pickupPointsList: List<UiPickupPoint>) {
        // Only points with both coordinates become markers. The null check inside the callback
        // repeats this because smart casts do not carry over from the filter.
        val markerList = pickupPointsList.filter { it.location?.lng != null && it.location?.lat != null }
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as CustomSupportMapFragment?
        val bitmapDescriptor = requireContext().bitmapDescriptorFromVector(
            R.drawable.ic_location_pin,
            styleProvider.mainColor
        )
        // If no map fragment is found under R.id.map, nothing is drawn and onMapReady is never
        // called.
        mapFragment?.getMapAsync { googleMap ->
            map = googleMap
            // Clearing first keeps repeated RenderMarkers events from stacking duplicate pins.
            googleMap.clear()
            val markerPoints = mutableListOf<LatLng>()
            markerList.forEach { pickupPoint ->
                val lat = pickupPoint.location?.lat
                val lng = pickupPoint.location?.lng
                if (lat != null && lng != null) {
                    val latLng = LatLng(lat, lng)
                    markerPoints.add(latLng)
                    // The pickup point id becomes the marker tag, which the click listener later
                    // hands to onMarkerClicked.
                    addMarker(googleMap, latLng, bitmapDescriptor, pickupPoint.pickupPointId)
                }
            }
            setMarkerClickListener(googleMap)
            moveCameraToMarker(googleMap, markerPoints)
        }
    }

    private fun setMarkerClickListener(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener { marker ->
            viewModel.onMarkerClicked(marker.tag)
            // Returning true consumes the tap, so the map skips its default camera move and info
            // window.
            return@setOnMarkerClickListener true
        }
    }

    private fun addMarker(
        googleMap: GoogleMap,
        markerOptions: LatLng,
        bitmapDescriptor: BitmapDescriptor,
        markerTag: Long
    ) {
        val marker = googleMap.addMarker(
            MarkerOptions()
                .position(markerOptions)
                .draggable(false)
                .icon(bitmapDescriptor)
        )
        // addMarker can return null, in which case no tag is set.
        marker?.tag = markerTag
    }

    private fun moveCameraToMarker(googleMap: GoogleMap, markerPositions: List<LatLng>) {
        // Bounds cannot be built without at least one point
        if (markerPositions.isNotEmpty()) {
            // Example: points (52.2, 21.0) and (50.0, 19.9) give bounds from southwest (50.0,
            // 19.9) to northeast (52.2, 21.0), and the camera animates to fit them with a 150 px
            // padding.
            val builder = LatLngBounds.Builder()
            for (markerPos in markerPositions) {
                builder.include(markerPos)
            }
            val bounds = builder.build()
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DEFAULT_PADDING))
        }
        // Called whether or not the camera moved, so the view model hears about readiness even
        // when the list is empty.
        viewModel.onMapReady()
    }

    private fun setFragmentResultAndNavigate(pickupPointId: Long) {
        // The id is stored under RESULT in a bundle keyed by RESULT_KEY. It is set before popping
        // so the listener in the previous screen receives it.
        setFragmentResult(RESULT_KEY, bundleOf(RESULT to pickupPointId))
        findNavController().popBackStack()
    }

    private fun openPickupPointDetailsBottomSheet(pickupPoint: UiPickupPoint) {
        MarkerDetailsBottomSheetFragment.showNewInstance(childFragmentManager, pickupPoint)
    }

    companion object {
        private const val DEFAULT_PADDING = 150
        const val PICKUP_POINTS_MAP_ARGS = "pickupPointsMapArgs"
        /**
         * Keys are built from the class name, for example "PickupPointsMapFragment_RESULT".
         */
        val RESULT: String = "${PickupPointsMapFragment::class.simpleName}_RESULT"
        val RESULT_KEY: String = "${PickupPointsMapFragment::class.simpleName}_RESULT_KEY"

        /**
         * The args are stored under PICKUP_POINTS_MAP_ARGS. bundleOf throws if PickupPointsMapArgs
         * is neither Parcelable nor Serializable.
         */
        fun newInstance(args: PickupPointsMapArgs): PickupPointsMapFragment = PickupPointsMapFragment()
            .apply {
                arguments = bundleOf(PICKUP_POINTS_MAP_ARGS to args)
            }

    }
}
