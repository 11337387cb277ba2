/*
 * Shows the ordering-disabled notice as a bottom sheet. onViewCreated styles the title and close
 * button through the injected StyleProvider, reads the optional message from
 * OrderDisabledViewModel, and makes the close button dismiss the sheet. Callers open it through
 * showNewInstance rather than constructing it themselves.
 */
package pl.garrofen.feature.disabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentOrderDisabledBinding
import pl.garrofen.extensions.viewBinding

/**
 * Tells the customer that ordering is disabled, shown instead of the order screens while the
 * company's continueOrdersDisabled flag is set. It adds the company's own message when there is
 * one.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class OrderDisabledBottomSheet : Hilt_OrderDisabledBottomSheet() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentOrderDisabledBinding::inflate)
    private val viewModel: OrderDisabledViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleProvider.styleTextViewWithMainColor(binding.title)
        styleProvider.styleButtonColor(binding.closeButton)
        // Read once each time the view is created and never observed, so a changed stored message
        // appears only when the sheet's view is next built.
        val info = viewModel.getOrdersDisabledInfo()
        // Null hides the info view. The view model already turns blank text into null, so a
        // message of only whitespace is hidden as well.
        binding.info.isVisible = info != null
        info?.let {
            binding.info.setContentCenter(it)
            binding.info.stopLoading()
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    companion object {
        private const val TAG = "OrderDisabledBottomSheet_TAG"

        fun showNewInstance(fragmentManager: FragmentManager) {
            OrderDisabledBottomSheet().show(fragmentManager, TAG)
        }
    }
}
