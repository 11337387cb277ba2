/*
 * The activity only sets its inflated binding as content. Its base context is wrapped by
 * LokaliseContextWrapper before the activity attaches to it.
 */
package pl.garrofen.feature.reminders.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import pl.garrofen.databinding.ActivityRemindersBinding
import pl.garrofen.extensions.viewBinding

/**
 * Hosts the reminders graph, opened from the More tab.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RemindersActivity : Hilt_RemindersActivity() {

    private val binding by viewBinding(ActivityRemindersBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * The wrap happens here, before onCreate, so resource lookups made by this activity go through
     * the wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
