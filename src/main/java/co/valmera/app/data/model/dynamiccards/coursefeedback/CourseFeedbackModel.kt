/*
 * Holds a course content rating, zero until the user rates.
 */
package co.valmera.app.data.model.dynamiccards.coursefeedback

data class CourseFeedbackModel(val rating: Float = 0f)
