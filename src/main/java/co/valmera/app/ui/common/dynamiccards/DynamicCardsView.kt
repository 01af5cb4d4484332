package co.valmera.app.ui.common.dynamiccards

/**
 * Implemented by the screen that shows the cards: it loads a card's data and redraws its row.
 */
interface DynamicCardsView {
    /**
     * Asked for a card that is still loading; position is its adapter position.
     */
    fun loadCard(position: Int)

    fun notifyItemChanged(position: Int)
}
