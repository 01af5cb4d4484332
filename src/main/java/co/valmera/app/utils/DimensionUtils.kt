/*
 * Converts dp to pixels by system density: 10dp at density 2 gives 20px.
 */
package co.valmera.app.utils

import android.content.res.Resources

object DimensionUtils {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
