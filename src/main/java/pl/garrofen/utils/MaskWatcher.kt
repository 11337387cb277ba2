/*
 * Inserts the literal characters of a mask while the user types, where '#' marks a slot for input,
 * and removes trailing literals on delete. beforeTextChanged records whether the change removes
 * text, and afterTextChanged acts on that flag. isRunning stops the watcher's own edits, which
 * fire the watcher again, from being processed a second time.
 */
package pl.garrofen.utils

import android.text.Editable
import android.text.TextWatcher

class MaskWatcher(private val mask: String) : TextWatcher {
    private var isRunning = false
    private var isDeleting = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // A change counts as deleting when it removes more characters than it adds.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {

        if (editable.isEmpty())
            return

        if (isRunning) {
            return
        }

        isRunning = true

        val editableLength = editable.length

        if (!isDeleting) {

            if (editableLength < mask.length) {
                // With mask "##-##", typing "12" makes the next mask character '-', which is
                // appended to give "12-".
                if (mask[editableLength] != '#') {
                    editable.append(mask[editableLength])
                } else if (mask[editableLength - 1] != '#') {
                    editable.insert(editableLength - 1, mask, editableLength - 1, editableLength)
                }
            }

        } else if (editableLength > 0 && editableLength <= mask.length) {

            // Deleting "3" from "12-3" leaves "12-", which ends on a literal. The loop steps back
            // to the '#' at index 1, and the replace then cuts the text to "12".
            if (mask[editableLength - 1] != '#') {

                // Walk back over the mask's literal characters to the last '#' slot
                var finalPosition = editableLength - 1
                for (ix in finalPosition downTo 0) {
                    if (mask[finalPosition] == '#') {
                        break
                    } else {
                        finalPosition--
                    }
                }

                editable.replace(finalPosition + 1, editableLength, "")

            }
        }
        isRunning = false

    }
}
