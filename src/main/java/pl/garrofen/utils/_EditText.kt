/*
 * Extension helpers for EditText: a debounced after-change callback and a cursor tint. The
 * debounce keeps one pending coroutine per watcher and replaces it on every edit, so the action
 * runs only after typing pauses.
 */
package pl.garrofen.utils

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.annotation.ColorInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun EditText.afterTextChangedDebounce(coroutineScope: CoroutineScope, delayMillis: Long, action: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        private var debounceJob: Job? = null
        override fun afterTextChanged(editable: Editable?) {
            // Cancelling the earlier job is what debounces: with edits every 100 ms and
            // delayMillis 300, only the last edit's job outlives its delay and calls action.
            debounceJob?.cancel()
            debounceJob = coroutineScope.launch {
                delay(delayMillis)
                // The Editable is read when the job fires, so action gets the text as it is then.
                editable?.let {
                    action(it.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Tints the text cursor. The cursor drawable can only be read from API 29 on; older systems keep
 * the theme's cursor.
 */
fun EditText.setCursorDrawableColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // mutate() gives this view its own drawable, so the tint does not reach other views
        // sharing the cursor.
        textCursorDrawable = textCursorDrawable?.mutate()?.apply { setTint(color) }
    }
}
