/*
 * Row holders for the feedback cards turn the user's edits into new payloads and hand them to
 * callbacks together with the row's adapter position. Each holder reads its card's payload through
 * feedbackOf, or by casting to CourseFeedbackModel, and draws it in bind. On input it builds a
 * changed copy rather than mutating the card, so the callback's owner decides where the value is
 * stored and when the row is redrawn. The star and options holders re-read the current card from
 * the shared list at event time. The input holder uses the card it last bound.
 */
package co.valmera.app.ui.common.dynamiccards.viewholders

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import co.april2019.galaxy.R
import co.valmera.app.data.model.dynamiccards.Feedback.FeedbackModel
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.data.model.dynamiccards.coursefeedback.CourseFeedbackModel
import co.valmera.app.ui.common.dynamiccards.DynamicCardViewHolder
import co.valmera.app.ui.common.dynamiccards.DynamicCardsView

/**
 * Falls back to an all-default FeedbackModel when the card, its data or its payload is null, or
 * the payload is another type; a CourseFeedbackModel payload, for instance, reads as rating 0 with
 * no options.
 */
private fun feedbackOf(card: DynamicCardsModel?): FeedbackModel = card?.data?.data as? FeedbackModel ?: FeedbackModel()

class FeedbackStarHolder(view: View, viewType: Int, context: Context, private val updateFeedbackModel: (Int, FeedbackModel) -> Unit, private val optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context) {
    private val ratingBar: RatingBar = view.findViewById(R.id.rating_bar)

    init {
        // Set once in init, so rebinding the row never stacks listeners.
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // Copies the card now at this position so its other fields survive: rating 2 with
                // comment "Kept", moved up one star, becomes rating 3 with "Kept".
                updateFeedbackModel(adapterPosition, feedbackOf(optionsList[adapterPosition]).copy(rating = rating))
            }
        }
    }

    override fun bind(model: DynamicCardsModel) {
        ratingBar.rating = feedbackOf(model).rating
    }
}

class FeedbackOptionsHolder(view: View, viewType: Int, context: Context, private val updateFeedbackModel: (Int, FeedbackModel) -> Unit, private val optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context) {
    private val radioGroup: RadioGroup = view.findViewById(R.id.radio_group)

    override fun bind(model: DynamicCardsModel) {
        val feedback = feedbackOf(model)
        // Drops the buttons of the previous bind, which would otherwise pile up as duplicates when
        // the row is rebound.
        radioGroup.removeAllViews()
        // An empty options list leaves the group empty.
        for (option in feedback.options) {
            val button = RadioButton(mContext)
            button.text = option
            button.setOnClickListener {
                // Captures the option's text, not the button, so the reported value matches what
                // the button shows.
                updateFeedbackModel(adapterPosition, feedbackOf(optionsList[adapterPosition]).copy(selectedOption = option))
            }
            radioGroup.addView(button)
            // Checked once in the group, so that the group unchecks it when another is chosen.
            button.isChecked = option == feedback.selectedOption
        }
    }
}

class FeedbackInputHolder(view: View, viewType: Int, context: Context, private val dynamicCardsView: DynamicCardsView?, private val updateFeedbackModel: (Int, FeedbackModel) -> Unit) : DynamicCardViewHolder(view, viewType, context) {
    private val comment: EditText = view.findViewById(R.id.comment)
    /**
     * The card from the last bind, read when Send is pressed; before any bind it is null and a
     * default model is reported.
     */
    private var card: DynamicCardsModel? = null

    init {
        // Only Send reports, so typing alone leaves the card unchanged; rating 4 with "Good",
        // edited to "Great course", reports rating 4 with "Great course".
        view.findViewById<Button>(R.id.send).setOnClickListener {
            updateFeedbackModel(adapterPosition, feedbackOf(card).copy(comment = comment.text.toString()))
        }
    }

    override fun bind(model: DynamicCardsModel) {
        card = model
        // A null comment shows an empty field.
        comment.setText(feedbackOf(model).comment)
    }
}

class FeedbackContentRatingHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>, private val updateCourseFeedbackModel: (Int, CourseFeedbackModel) -> Unit) : DynamicCardViewHolder(view, viewType, context) {
    private val ratingBar: RatingBar = view.findViewById(R.id.rating_bar)

    init {
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // Builds a fresh model from the rating alone, since it is the payload's only
                // field; an unrated card moved one step reports 1f.
                updateCourseFeedbackModel(adapterPosition, CourseFeedbackModel(rating))
            }
        }
    }

    override fun bind(model: DynamicCardsModel) {
        // Reads 0 when the payload is missing or of another type.
        ratingBar.rating = (model.data?.data as? CourseFeedbackModel)?.rating ?: 0f
    }
}
