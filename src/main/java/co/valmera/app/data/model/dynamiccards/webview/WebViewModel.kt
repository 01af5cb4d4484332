/*
 * Holds a web card's page address and height, null until known.
 */
package co.valmera.app.data.model.dynamiccards.webview

class WebViewModel(val url: String, var height: Int? = null)
