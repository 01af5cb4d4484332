/*
 * Runs a four-card screen under Robolectric and prints, for each row, its card type, holder class
 * and which of the shimmer, content and error views are showing. CardsActivity builds the adapter
 * over its own cards list and registers itself as the DynamicCardsView. When asked to load a card,
 * it fills the card on a later main-loop turn and then asks for a redraw. The test idles the main
 * looper so that those posted loads and redraws run before it reads the holders.
 */
package co.valmera.app.example

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.dynamiccards.Feedback.FeedbackModel
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardData
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.ui.common.dynamiccards.DynamicCardViewHolder
import co.valmera.app.ui.common.dynamiccards.DynamicCardsAdapter
import co.valmera.app.ui.common.dynamiccards.DynamicCardsView
import co.valmera.app.utils.DynamicCardConstants.CardLayoutType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The example: a screen of a few cards. `mvn -q test -Dtest=DynamicCardsExample` runs it under
 * Robolectric and prints each row's card type, holder and the views that show.
 */
class CardsActivity : Activity(), DynamicCardsView {
    /**
     * One loading card, one card with data, one errored card with a cache key, and one card with
     * no type.
     */
    val cards = arrayListOf(
        DynamicCardsModel(CardLayoutType.FEEDBACK_OPTIONS, isLoading = true),
        DynamicCardsModel(CardLayoutType.FEEDBACK_STAR, DynamicCardData(FeedbackModel(rating = 4f))),
        DynamicCardsModel(CardLayoutType.COURSE_LISTING_FILTER_SORT_1, hasError = true, cacheKey = "coowner_my_courses"),
        DynamicCardsModel(null)
    )
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DynamicCardsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DynamicCardsAdapter(this, cards, window)
        // Registered before the adapter is attached to the list, so the load requests made during
        // the first layout reach this activity.
        adapter.setDynamicCardsView(this)
        recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setContentView(recyclerView)
    }

    // Asked for while the list lays out, when RecyclerView takes no change: the card is filled next.
    override fun loadCard(position: Int) {
        recyclerView.post {
            // Every loaded card gets the same two-option payload, whatever its type.
            cards[position].data = DynamicCardData(FeedbackModel(options = listOf("Easy", "Hard")))
            // Cleared before the redraw, so the rebind shows content instead of a shimmer.
            cards[position].isLoading = false
            notifyItemChanged(position)
        }
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }
}

@RunWith(RobolectricTestRunner::class)
class DynamicCardsExample {
    @Test
    fun showCards() {
        val activity = Robolectric.buildActivity(CardsActivity::class.java).setup().get()
        // Runs the posted loads and the redraws they request.
        shadowOf(Looper.getMainLooper()).idle()
        for ((position, card) in activity.cards.withIndex()) {
            // A row that is not laid out gives null here, which fails the cast.
            val holder = activity.recyclerView.findViewHolderForAdapterPosition(position) as DynamicCardViewHolder
            val views = mapOf("shimmer" to holder.getShimmerLayout(), "content" to holder.getContent(), "error view" to holder.getErrorView())
            // isShown needs the view and all its ancestors visible, and null views count as not
            // shown.
            println("${card.type} ${holder.javaClass.simpleName}: ${views.filterValues { it?.isShown == true }.keys.joinToString()}")
        }
    }
}
