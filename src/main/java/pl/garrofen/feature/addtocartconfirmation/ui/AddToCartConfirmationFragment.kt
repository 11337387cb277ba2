/*
 * Shows the cart entry that was just added, with its name, day count, price and additions, and
 * turns the view model's one-shot events into navigation. The view model finds the diet and its
 * additions once, from the order store, and this fragment binds them in onViewCreated. A click
 * asks the view model for an event. The collector started at the end of onViewCreated then acts on
 * it: it moves to the order summary within this navigation graph, or finishes the activity with a
 * result.
 */
package pl.garrofen.feature.addtocartconfirmation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentAddToCartConfirmationBinding
import pl.garrofen.databinding.ItemAddToCartConfirmAdditionBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.addtocartconfirmation.ui.delegates.AdditionViewHolder
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.OrderActivity

/**
 * "Added to cart": the diet just configured with its additions; the customer goes on to the order
 * summary or back to the diets to add another.
 */
@AndroidEntryPoint(Fragment::class)
class AddToCartConfirmationFragment : Hilt_AddToCartConfirmationFragment() {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentAddToCartConfirmationBinding::inflate)

    /**
     * Scoped to this fragment, so the diet looked up from the order store survives configuration
     * changes instead of being looked up again.
     */
    private val viewModel: AddToCartConfirmationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColor(binding.buttonGoToSummary)
        styleProvider.styleTextViewWithMainColor(binding.dietPrice)
        binding.toolbar.onLeftActionClick = { findNavController().navigateUp() }
        viewModel.addedDiet?.let(::showDiet)
        // The additions list is fixed when the view model is created, so its visibility and the
        // adapter's item count are set once and never need a change notification.
        binding.additionsRecycler.isVisible = viewModel.additions.isNotEmpty()
        binding.additionsRecycler.adapter = AdditionsAdapter()
        binding.buttonGoToSummary.setOnClickListener { viewModel.onGoToSummaryClicked() }
        binding.buttonContinueShopping.setOnClickListener { viewModel.onContinueShoppingClicked() }
        // Collected in the view lifecycle's scope, so no navigation touches a destroyed view. The
        // view model's conflated channel holds an event sent meanwhile until collection resumes.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                AddToCartConfirmationViewModel.Event.NavigateToOrderSummary -> findNavController().safeNavigate(
                    AddToCartConfirmationFragmentDirections.actionAddToCartConfirmationFragmentToOrderSummaryFragment()
                )
                // Passes OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT to the activity that
                // started this one for a result, then finishes, instead of navigating inside this
                // graph.
                AddToCartConfirmationViewModel.Event.ContinueShopping -> requireActivity().apply {
                    setResult(OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT)
                    finish()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showDiet(diet: ShoppingCartData) {
        binding.dietName.text = diet.generateFbEventDietName()
        // Combines the count with its plural word: numberOfDays 5 gives "5 " followed by the
        // daysPlural quantity string chosen for 5.
        binding.dietDays.text = "${viewModel.numberOfDays} " +
            resources.getQuantityString(R.plurals.daysPlural, viewModel.numberOfDays)
        binding.dietPrice.text = viewModel.formatCurrency(diet.discountPrice)
    }

    private inner class AdditionsAdapter : RecyclerView.Adapter<AdditionViewHolder>() {

        /**
         * Each row receives the currency formatter and a reference to numberOfDays rather than the
         * view model itself. The reference reads the day count whenever the holder calls it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AdditionViewHolder(
            ItemAddToCartConfirmAdditionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            styleProvider,
            viewModel::formatCurrency,
            viewModel::numberOfDays,
        )

        override fun getItemCount() = viewModel.additions.size

        override fun onBindViewHolder(holder: AdditionViewHolder, position: Int) {
            holder.bind(viewModel.additions[position])
        }
    }
}
