package co.valmera.app.ui.common.jwplayer

import android.view.Window

/**
 * Stand-in for the JW Player manager, which needs the JW Player SDK: it only keeps the window
 * that the player would use, as nothing in this part plays video.
 */
class JwPlayerManager(private val window: Window?)
