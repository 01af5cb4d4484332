/*
 * Tests the adapter through CardsScreen. One test checks that each card type gets its own holder
 * class. The other checks that a row shows its shimmer, content or error view according to the
 * card's loading and error flags and its cache key, and that a rebind updates what the row shows.
 */
package co.valmera.app.ui.common.dynamiccards

import android.view.View
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.utils.DynamicCardConstants.CardLayoutType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicCardsAdapterTest {

    @Test
    fun createsAHolderForEachCardType() {
        val types = CardLayoutType.values()
        // One card per type in ordinal order, so each position equals its ordinal, and the untyped
        // card sits at types.size.
        val screen = CardsScreen(ArrayList(types.map { DynamicCardsModel(it) } + DynamicCardsModel(null)))

        val holders = types.indices.map { screen.holder(it).javaClass.simpleName }
        // Distinct names mean no two types share a holder class.
        assertEquals(types.size, holders.toSet().size)
        assertFalse("NoneCardHolder" in holders)
        assertEquals("InfoOneHolder", holders[CardLayoutType.INFO_1.ordinal])
        assertEquals("FeaturedCarouselHolder", holders[CardLayoutType.COURSE_LISTING_FILTER_SORT_1.ordinal])
        assertEquals("WebViewHolder", holders[CardLayoutType.WEB_VIEW.ordinal])
        assertEquals("ImageCarouselNewHolder", holders.last())
        assertEquals("NoneCardHolder", screen.holder(types.size).javaClass.simpleName)
    }

    // Which of shimmer, content and error view a row shows.
    private fun CardsScreen.showing(position: Int) = holder(position).run { listOf(getShimmerLayout(), getContent(), getErrorView()).map { it?.visibility == View.VISIBLE } }

    @Test
    fun bindsEachCardByItsState() {
        val screen = CardsScreen(arrayListOf(
            DynamicCardsModel(CardLayoutType.STATS, isLoading = true),
            DynamicCardsModel(CardLayoutType.STATS),
            DynamicCardsModel(CardLayoutType.COURSE_LISTING_FILTER_SORT_1, hasError = true, cacheKey = "COOWNER_My_Courses"),
            DynamicCardsModel(CardLayoutType.COURSE_LISTING_FILTER_SORT_1, hasError = true, cacheKey = "my_courses")
        ))

        // A loading card shows only its shimmer, and the shimmer is running.
        assertEquals(listOf(true, false, false), screen.showing(0))
        assertTrue(screen.holder(0).getShimmerLayout()!!.isShimmerStarted)
        // Only the loading card asks the screen to load its data.
        assertEquals(listOf(0), screen.loadRequests)
        assertEquals(listOf(false, true, false), screen.showing(1))
        // The two errored cards differ only in cacheKey, yet the first shows its error view while
        // the second shows none of the three.
        assertEquals(listOf(false, false, true), screen.showing(2))
        assertEquals(listOf(false, false, false), screen.showing(3))

        // Rebound once loaded, a card stops its shimmer and shows no stale error.
        screen.cards[0].isLoading = false
        // Clearing the error and redrawing must hide the error view again.
        screen.cards[2].hasError = false
        screen.notifyItemChanged(0)
        screen.notifyItemChanged(2)
        // The rebind has to stop the shimmer, not just hide it.
        assertFalse(screen.holder(0).getShimmerLayout()!!.isShimmerStarted)
        assertEquals(listOf(false, true, false), screen.showing(0))
        assertEquals(listOf(false, true, false), screen.showing(2))
    }
}
