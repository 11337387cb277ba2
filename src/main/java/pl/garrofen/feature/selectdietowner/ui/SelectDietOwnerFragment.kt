/*
 * Shows a list of diet owners to pick from and sends the picked owner back to the previous
 * destination as a fragment result. onViewCreated sets up the toolbar, recycler and styling and
 * registers observers before it hands the nav args to the view model. Row clicks go to the view
 * model, which emits saveResultAndNavigateUp. The fragment answers by setting the result and
 * leaving the screen. The toolbar's right action opens the add-owner screen, and the owner created
 * there comes back through a result listener and is forwarded to the view model.
 */
package pl.garrofen.feature.selectdietowner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentSelectDietOwnerBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs
import pl.garrofen.feature.selectdietowner.ui.adapter.SelectableDietOwnersAdapter
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

@AndroidEntryPoint(Fragment::class)
class SelectDietOwnerFragment : Hilt_SelectDietOwnerFragment(), ViewLifecycleOwner {

    private val binding: FragmentSelectDietOwnerBinding by viewBinding(FragmentSelectDietOwnerBinding::inflate)

    private val args: SelectDietOwnerFragmentArgs by navArgs()
    private val viewModel: SelectDietOwnerViewModel by viewModels()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * Built lazily on first use in setupUsersRecycler, after Hilt has injected styleProvider; row
     * clicks are passed straight to the view model.
     */
    private val usersAdapter: SelectableDietOwnersAdapter by lazy {
        SelectableDietOwnersAdapter(
            styleProvider = styleProvider,
            onClick = viewModel::onDietOwnerClicked,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupUsersRecycler()
        styleViews()
        observeViewModel()
        observeAddDietOwnerResult()

        viewModel.onViewCreated(args = args)
    }

    private fun observeViewModel() {
        viewModel.dietOwners.observeBy(usersAdapter::submitList)

        viewModel.saveResultAndNavigateUp.observeBy(::saveResultAndNavigateUp)
    }

    /**
     * The result is set before navigating up, so the previous destination can read it under
     * RESULT_KEY, with the owner stored under RESULT_SELECTED_DIET_OWNER_KEY.
     */
    private fun saveResultAndNavigateUp(dietOwner: UiDietOwner) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                RESULT_SELECTED_DIET_OWNER_KEY to dietOwner,
            )
        )
        findNavController().navigateUp()
    }

    private fun observeAddDietOwnerResult() {
        // These literal keys must match the ones the add-owner screen sends with; if the bundle
        // lacks the owner, null is passed on unchanged.
        setFragmentResultListener("AddDietOwnerFragment_ResultKey") { _, bundle ->
            val uiDietOwner: UiDietOwner? =
                bundle.getParcelable("AddDietOwnerFragment_ResultDietOwnerKey")
            viewModel.onDietOwnerAdded(uiDietOwner = uiDietOwner)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setOnLeftActionClick {
                findNavController().navigateUp()
            }
            setOnRightActionClick {
                navigateToAddDietOwner()
            }
        }
    }

    private fun navigateToAddDietOwner() {
        // Opens the add-owner screen with empty args; the owner it creates returns through
        // observeAddDietOwnerResult.
        findNavController().safeNavigate(
            SelectDietOwnerFragmentDirections.actionSelectDietOwnerFragmentToAddDietOwnerFragment(
                true,
                AddDietOwnerArgs.empty(),
            )
        )
    }

    private fun setupUsersRecycler() {
        binding.usersRecycler.apply {
            adapter = usersAdapter
        }
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
    }

    companion object {
        /**
         * Public so the opening screen can listen on the same key and read the parcelable owner
         * from the bundle.
         */
        const val RESULT_KEY: String = "SelectDietOwnerFragment_ResultKey"
        const val RESULT_SELECTED_DIET_OWNER_KEY: String =
            "SelectDietOwnerFragment_ResultSelectedDietOwnerKey"
    }
}
