/*
 * Holds one feedback card's rating, answer choices, chosen answer and comment.
 */
package co.valmera.app.data.model.dynamiccards.Feedback

data class FeedbackModel(
    val rating: Float = 0f,
    val options: List<String> = emptyList(),
    val selectedOption: String? = null,
    val comment: String? = null
)
