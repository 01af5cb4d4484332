/*
 * Shows a card's page in a WebView, reports the page's height once it has loaded, and applies the
 * stored height on later binds. In order: bind loads the url, and onPageFinished measures the view
 * at its laid-out width with unbounded height. It then calls updateWebViewHeight with the row
 * position and that height. When the row is redrawn, bind sets the layout height without reloading
 * the page.
 */
package co.valmera.app.ui.common.dynamiccards.viewholders

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.webkit.WebViewClient
import co.april2019.galaxy.R
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.data.model.dynamiccards.webview.WebViewModel
import co.valmera.app.ui.common.dynamiccards.DynamicCardViewHolder

class WebViewHolder(view: View, viewType: Int, context: Context, private val updateWebViewHeight: (Int, Int) -> Unit) : DynamicCardViewHolder(view, viewType, context) {
    private val webView: WebView = view.findViewById(R.id.web_view)
    private var loadedUrl: String? = null

    init {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // EXACTLY pins the width to the current one, while UNSPECIFIED lets the measured
                // height grow to the content's full height.
                view.measure(MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                updateWebViewHeight(adapterPosition, view.measuredHeight)
            }
        }
    }

    override fun bind(model: DynamicCardsModel) {
        val page = model.data?.data as? WebViewModel ?: return
        // A null height keeps the layout's own height.
        page.height?.let {
            webView.layoutParams.height = it
            webView.requestLayout()
        }
        // A page is loaded again only when it changes, so the redraw after a height report
        // starts no new load.
        if (page.url != loadedUrl) {
            loadedUrl = page.url
            webView.loadUrl(page.url)
        }
    }
}
