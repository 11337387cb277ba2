/*
 * Renders one survey question as a flat list of rows. It chooses one of four layouts by the item's
 * class and binds each row's widget to that item. Replacing items redraws every row. Check boxes
 * and text inputs update their items in place with no redraw, while radio taps are handed to the
 * caller.
 */
package pl.garrofen.feature.surveys.questions.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSurveysInputBinding
import pl.garrofen.databinding.ItemSurveysMultiChoiceBinding
import pl.garrofen.databinding.ItemSurveysOnceChoiceBinding
import pl.garrofen.databinding.ItemSurveysTitleBinding
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionInput
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionMultiChoice
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionSingleChoice
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionTitle
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionsItem

/**
 * The rows of one question. Checking a box or typing writes straight into the row's item; a tapped
 * single choice goes to onRadioSelected, which keeps the choice exclusive.
 */
class QuestionsAdapter(
    private val styleProvider: StyleProvider,
    private val onRadioSelected: (UiQuestionSingleChoice) -> Unit
) : RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder>() {

    /**
     * notifyDataSetChanged rebinds every row because no diff is computed. Only assigning a new
     * list triggers it; the List type offers no mutation.
     */
    var items: List<UiQuestionsItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Exhaustive over the item types with no else branch, so a new UiQuestionsItem subtype must be
     * added here before this compiles.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UiQuestionTitle -> TITLE
        is UiQuestionSingleChoice -> SINGLE_CHOICE
        is UiQuestionMultiChoice -> MULTI_CHOICE
        is UiQuestionInput -> INPUT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return QuestionViewHolder(
            when (viewType) {
                TITLE -> ItemSurveysTitleBinding.inflate(inflater, parent, false)
                SINGLE_CHOICE -> ItemSurveysOnceChoiceBinding.inflate(inflater, parent, false)
                MULTI_CHOICE -> ItemSurveysMultiChoiceBinding.inflate(inflater, parent, false)
                else -> ItemSurveysInputBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        when (val item = items[position]) {
            is UiQuestionTitle -> (holder.binding as ItemSurveysTitleBinding).questionTitleTextView.text = item.title
            is UiQuestionSingleChoice -> (holder.binding as ItemSurveysOnceChoiceBinding).answerRadioButton.apply {
                text = item.text
                isChecked = item.isChecked
                styleProvider.styleRadioButton(this)
                // A click listener rather than a checked-change one, so setting isChecked while
                // binding never fires the callback.
                setOnClickListener { onRadioSelected(item) }
            }
            is UiQuestionMultiChoice -> (holder.binding as ItemSurveysMultiChoiceBinding).answerCheckBox.apply {
                // The old listener goes first, so binding a recycled row doesn't write into its
                // previous item.
                setOnCheckedChangeListener(null)
                text = item.text
                isChecked = item.isChecked
                styleProvider.styleCheckBox(this)
                // Writes the tick into the item's var, so rebinding after a scroll restores it
                // from the item.
                setOnCheckedChangeListener { _, isChecked -> item.isChecked = isChecked }
            }
            is UiQuestionInput -> (holder.binding as ItemSurveysInputBinding).answerInput.also { input ->
                styleProvider.styleTextInputLayout(input)
                // editText is nullable on the layout; without one the row shows no text and
                // records nothing.
                input.editText?.apply {
                    setText(item.answer)
                    // A null editable is stored as an empty answer, so the item's answer is never
                    // null.
                    doAfterTextChanged { item.answer = it?.toString().orEmpty() }
                }
            }
        }
    }

    /**
     * Holds the binding as the common ViewBinding type; onBindViewHolder casts it back to the
     * layout matching the item.
     */
    class QuestionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        const val TITLE = 0
        const val SINGLE_CHOICE = 1
        const val MULTI_CHOICE = 2
        const val INPUT = 3
    }
}
