/*
 * Holds the card layout types, whose ordinals serve as view types, and the user type codes. Both
 * the adapter and the model's type field depend on this ordering.
 */
package co.valmera.app.utils

object DynamicCardConstants {
    /**
     * The card types; a view type is the type's ordinal, and -1 stands for an unknown type.
     */
    enum class CardLayoutType {
        /**
         * Inserting or reordering entries renumbers every entry after them, and the adapter tests
         * expect COURSE_IMAGE_CAROUSEL_NEW to stay last.
         */
        INFO_1, PAYMENT_CAROUSEL_CARDS, ACTION_CAROUSEL, BANNER_CAROUSEL, CAROUSEL_EVENTS,
        CONTENT_CAROUSEL, CONTINUE, EMPTY_RESOURCE, INFO_2, FOCUS_CONTENT, FEEDBACK_STAR, FIXED,
        TEXT_LIST, FEEDBACK_CONTENT_RATING, FEEDBACK_INPUT, FEEDBACK_OPTIONS, STATS, SHARE,
        CAROUSEL_CARDS_WITH_TEXT_1, EZ_CREDIT, JW_INLINE_LIST, ONBOARDING_PROGESS, SHARE_APP_NEW,
        GAMES_LISTING, SIMPLE_CTA_HEADING, LISTING_VIDEOS, LIVE, COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG,
        COURSE_LISTING_FILTER_SORT_1, CAROUSEL_CARDS_WITH_TEXT_2, CAROUSEL_CARDS_WITH_TEXT_3,
        STAGGERED_TEXT, IMAGE_CAROUSEL_TITLE_TAG, LISTING_WITHOUT_FILTER_SORT, WEB_VIEW,
        COURSE_IMAGE_CAROUSEL_NEW;

        companion object {
            /**
             * getOrNull maps an out-of-range value such as -1, or one equal to the entry count, to
             * null rather than throwing.
             */
            fun getInstance(value: Int): CardLayoutType? = values().getOrNull(value)

            /**
             * Gives -1 for null or an unmatched name, and the match is case-sensitive, so
             * "web_view" gives -1 while "WEB_VIEW" gives 34.
             */
            fun valueOfType(name: String?): Int = values().indexOfFirst { it.name == name }
        }
    }

    enum class UserType(val value: Int) {
        INVALID(-1)
    }
}
