package pl.garrofen.feature.cartpreview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentCartPreviewBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.cartpreview.ui.adapter.CartPreviewAdapter

/**
 * The diets in the cart with their total. "Go to order" closes the preview with
 * RESULT_GO_TO_ORDER_SUMMARY, which the ordering screen that opened it answers with the order
 * summary.
 */
@AndroidEntryPoint(Fragment::class)
class CartPreviewFragment : Hilt_CartPreviewFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentCartPreviewBinding::inflate)

    private val viewModel: CartPreviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColor(binding.buttonGoToSummary)
        binding.toolbar.onRightActionClick = { requireActivity().finish() }
        binding.recyclerView.adapter = CartPreviewAdapter(viewModel.diets, styleProvider, viewModel::formatCurrency)
        binding.buttonGoToSummary.isEnabled = viewModel.diets.isNotEmpty()
        binding.totalPrice.text = viewModel.totalPrice
        binding.buttonGoToSummary.setOnClickListener {
            requireActivity().apply {
                setResult(RESULT_GO_TO_ORDER_SUMMARY)
                finish()
            }
        }
    }

    companion object {
        /**
         * The result code the ordering screens that open the preview check for.
         */
        const val RESULT_GO_TO_ORDER_SUMMARY = 2407
    }
}
