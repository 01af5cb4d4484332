/*
 * Base row holder for the cards list: it finds the row's shimmer, content and error views by id
 * and holds a user type code, and subclasses override bind to draw a card's payload.
 */
package co.valmera.app.ui.common.dynamiccards

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.april2019.galaxy.R
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.utils.DynamicCardConstants.UserType
import com.facebook.shimmer.ShimmerFrameLayout

abstract class DynamicCardViewHolder(itemView: View, viewType: Int, protected val mContext: Context) : RecyclerView.ViewHolder(itemView) {
    /**
     * Starts at INVALID (-1) until setUserType is called.
     */
    private var userType: Int = UserType.INVALID.value

    fun setUserType(userType: Int) {
        this.userType = userType
    }

    /**
     * Each lookup returns null when the row's layout has no view with that id, so callers must
     * handle null.
     */
    fun getShimmerLayout(): ShimmerFrameLayout? = itemView.findViewById(R.id.shimmer_layout)

    fun getContent(): View? = itemView.findViewById(R.id.content)

    fun getErrorView(): View? = itemView.findViewById(R.id.error_view)

    /**
     * Does nothing by default; overrides must cope with being called again on the same holder,
     * since a row is rebound when its card changes.
     */
    open fun bind(model: DynamicCardsModel) {
    }
}
