package co.valmera.app.ui.common.dynamiccards

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import org.robolectric.Robolectric

/**
 * A screen as users of the adapter make it, recording the adapter's requests. It lays the list out
 * itself, tall enough for every row, as Robolectric ends a shimmer's animation when frames run.
 */
class CardsScreen(val cards: ArrayList<DynamicCardsModel>) : DynamicCardsView {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val adapter = DynamicCardsAdapter(activity, cards, activity.window)
    val recyclerView = RecyclerView(activity)
    val loadRequests = ArrayList<Int>()
    val redrawn = ArrayList<Int>()

    init {
        adapter.setDynamicCardsView(this)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Rows are redrawn in place, so that a web view card keeps its WebView and page.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        layout()
    }

    fun layout() {
        // A fixed 480 by 4000 px leaves room to lay out every row without running frames.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 4000)
    }

    fun holder(position: Int) = recyclerView.findViewHolderForAdapterPosition(position) as DynamicCardViewHolder

    fun <T : View> view(position: Int, id: Int): T = holder(position).itemView.findViewById(id)

    override fun loadCard(position: Int) {
        // Only records the request, so the card stays loading unless a test changes it.
        loadRequests.add(position)
    }

    override fun notifyItemChanged(position: Int) {
        redrawn.add(position)
        adapter.notifyItemChanged(position)
        // Lays out again at once, since no frames run to apply the change.
        layout()
    }
}
