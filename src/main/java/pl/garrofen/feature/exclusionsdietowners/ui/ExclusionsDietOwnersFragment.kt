/*
 * Shows the stored diet owners in a RecyclerView and opens the edit-exclusions screen for the
 * tapped one. onViewCreated styles the toolbar, makes its left action finish the hosting activity,
 * attaches DietOwnersAdapter, and feeds it the view model's dietOwners through observeBy. The
 * adapter's click callback is navigateToEditExclusions, which passes the whole UiDietOwner as the
 * action's argument.
 */
package pl.garrofen.feature.exclusionsdietowners.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentExclusionsDietOwnersBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.exclusionsdietowners.ui.adapter.DietOwnersAdapter
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * Lists the account's diet owners; picking one opens that person's exclusions.
 */
@AndroidEntryPoint(Fragment::class)
class ExclusionsDietOwnersFragment : Hilt_ExclusionsDietOwnersFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentExclusionsDietOwnersBinding::inflate)
    private val viewModel: ExclusionsDietOwnersViewModel by viewModels()
    /**
     * Lazy, so one adapter lives as long as the fragment and is reused when the view is recreated.
     * It receives the click handler as a function reference.
     */
    private val dietOwnersAdapter by lazy { DietOwnersAdapter(::navigateToEditExclusions) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleProvider.styleToolbar(binding.toolbar)
        binding.toolbar.setOnLeftActionClick { requireActivity().finish() }
        binding.dietOwnersRecycler.adapter = dietOwnersAdapter
        observeBy(viewModel.dietOwners, dietOwnersAdapter::submitList)
    }

    private fun navigateToEditExclusions(dietOwner: UiDietOwner) {
        // The tapped owner travels inside the directions object, so the edit screen gets the same
        // UiDietOwner the list displayed.
        findNavController().safeNavigate(
            ExclusionsDietOwnersFragmentDirections
                .actionExclusionsDietOwnersFragmentToEditExclusionsFragment(dietOwner)
        )
    }
}
