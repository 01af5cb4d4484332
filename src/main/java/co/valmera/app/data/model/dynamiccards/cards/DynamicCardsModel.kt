package co.valmera.app.data.model.dynamiccards.cards

import co.valmera.app.utils.DynamicCardConstants.CardLayoutType

/**
 * Mutable, so a screen can fill in data and clear isLoading in place, then redraw the row.
 */
class DynamicCardsModel(
    var type: CardLayoutType? = null,
    var data: DynamicCardData? = null,
    var isLoading: Boolean = false,
    var hasError: Boolean = false,
    var cacheKey: String? = null
)

/**
 * A card's payload: a FeedbackModel, a CourseFeedbackModel or a WebViewModel.
 */
class DynamicCardData(val data: Any?)
