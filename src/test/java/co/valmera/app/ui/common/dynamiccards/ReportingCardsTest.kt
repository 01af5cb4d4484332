/*
 * Drives the feedback, course rating and web view holders through real widget events. Each test
 * then checks what ends up in the cards list and which rows CardsScreen was asked to redraw. Every
 * edit is expected to replace that card's payload and request a redraw of that row alone, in the
 * order the edits happen.
 */
package co.valmera.app.ui.common.dynamiccards

import android.view.KeyEvent
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import co.april2019.galaxy.R
import co.valmera.app.data.model.dynamiccards.Feedback.FeedbackModel
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardData
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.data.model.dynamiccards.coursefeedback.CourseFeedbackModel
import co.valmera.app.data.model.dynamiccards.webview.WebViewModel
import co.valmera.app.utils.DynamicCardConstants.CardLayoutType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportingCardsTest {

    /**
     * A key press changes the rating with fromUser true, which a plain rating assignment would
     * not; the checks expect one star per press, 2f to 3f and 0f to 1f.
     */
    private fun rateOneStarMore(ratingBar: RatingBar) {
        ratingBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    }

    @Test
    fun feedbackCardsReportTheUsersEdits() {
        val options = listOf("Easy", "Hard")
        val screen = CardsScreen(arrayListOf(
            DynamicCardsModel(CardLayoutType.FEEDBACK_STAR, DynamicCardData(FeedbackModel(rating = 2f, comment = "Kept"))),
            DynamicCardsModel(CardLayoutType.FEEDBACK_OPTIONS, DynamicCardData(FeedbackModel(options = options, selectedOption = "Easy"))),
            DynamicCardsModel(CardLayoutType.FEEDBACK_INPUT, DynamicCardData(FeedbackModel(rating = 4f, comment = "Good")))
        ))

        assertEquals(2f, screen.view<RatingBar>(0, R.id.rating_bar).rating)
        rateOneStarMore(screen.view(0, R.id.rating_bar))
        // The comment comes from the stored card, so it survives the star edit.
        assertEquals(FeedbackModel(rating = 3f, comment = "Kept"), screen.cards[0].data?.data)

        fun radios() = screen.view<RadioGroup>(1, R.id.radio_group).run { (0 until childCount).map { getChildAt(it) as RadioButton } }
        // The stored selectedOption decides which button starts checked.
        assertEquals(listOf("Easy" to true, "Hard" to false), radios().map { it.text.toString() to it.isChecked })
        radios()[1].performClick()
        // The options list carries over into the reported copy.
        assertEquals(FeedbackModel(options = options, selectedOption = "Hard"), screen.cards[1].data?.data)

        val comment = screen.view<EditText>(2, R.id.comment)
        assertEquals("Good", comment.text.toString())
        comment.setText("Great course")
        screen.view<Button>(2, R.id.send).performClick()
        // The rating carries over as well.
        assertEquals(FeedbackModel(rating = 4f, comment = "Great course"), screen.cards[2].data?.data)

        // One redraw per edit, in the order of the edits.
        assertEquals(listOf(0, 1, 2), screen.redrawn)
    }

    @Test
    fun courseContentRatingIsStored() {
        val screen = CardsScreen(arrayListOf(DynamicCardsModel(CardLayoutType.FEEDBACK_CONTENT_RATING)))

        rateOneStarMore(screen.view(0, R.id.rating_bar))

        // Data class equality compares the stored payload by value.
        assertEquals(CourseFeedbackModel(1f), screen.cards[0].data?.data)
        assertEquals(1f, screen.view<RatingBar>(0, R.id.rating_bar).rating)
        assertEquals(listOf(0), screen.redrawn)
    }

    @Test
    fun webViewCardReportsItsPageHeight() {
        // The card starts with no height, so its row keeps the layout's own height.
        val page = WebViewModel("https://example.com/offer")
        val screen = CardsScreen(arrayListOf(DynamicCardsModel(CardLayoutType.STATS), DynamicCardsModel(CardLayoutType.WEB_VIEW, DynamicCardData(page))))
        val webView = screen.view<WebView>(1, R.id.web_view)
        assertEquals(page.url, shadowOf(webView).lastLoadedUrl)

        // Robolectric's WebView draws no page: its minimum height stands for the page's height.
        webView.minimumHeight = 300
        // A different url is loaded by hand, so a reload during the redraw would show up as the
        // page's url again.
        webView.loadUrl("about:blank")
        // The client's callback is called directly to stand in for the page finishing its load.
        shadowOf(webView).webViewClient.onPageFinished(webView, page.url)

        // The measured height, raised by the minimum height to 300, is stored in the card.
        assertEquals(300, (screen.cards[1].data?.data as WebViewModel).height)
        assertEquals(listOf(1), screen.redrawn)
        // The redraw applies the stored height to the WebView's layout.
        assertEquals(300, screen.view<WebView>(1, R.id.web_view).layoutParams.height)
        // The redraw loaded nothing.
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
    }
}
