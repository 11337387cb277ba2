/*
 * Shows the app theme choice as two switches bound to SettingsViewModel. Each stored mode the view
 * model emits is drawn into the switches, and each toggle is sent back to be saved. The saved mode
 * then returns through the same LiveData.
 */
package pl.garrofen.feature.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.data.NightMode
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentSettingsBinding
import pl.garrofen.extensions.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentSettingsBinding::inflate)
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleSwitch(binding.systemModeSwitch)
        styleProvider.styleSwitch(binding.nightModeSwitch)
        // The toolbar's left action finishes the whole hosting activity.
        binding.toolbar.setOnLeftActionClick { requireActivity().finish() }
        // Each NightMode the view model emits is passed to renderNightMode.
        observeBy(viewModel.nightMode, ::renderNightMode)
    }

    /**
     * The night mode switch only counts while the system's mode isn't followed. The listeners are
     * detached while the stored mode is shown, so showing it saves nothing.
     */
    private fun renderNightMode(nightMode: NightMode) = with(binding) {
        systemModeSwitch.setOnCheckedChangeListener(null)
        nightModeSwitch.setOnCheckedChangeListener(null)
        systemModeSwitch.isChecked = nightMode == NightMode.SYSTEM
        nightModeSwitch.isChecked = nightMode == NightMode.NIGHT
        // Example: SYSTEM gives the system switch on and the night switch off and disabled. NIGHT
        // gives the system switch off and the night switch on and enabled.
        nightModeSwitch.isEnabled = nightMode != NightMode.SYSTEM
        // The listeners are reattached only after the checked states are set. Turning the system
        // switch off saves DAY, as setFollowSystem decides.
        systemModeSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setFollowSystem(isChecked) }
        nightModeSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setNightMode(isChecked) }
    }
}
