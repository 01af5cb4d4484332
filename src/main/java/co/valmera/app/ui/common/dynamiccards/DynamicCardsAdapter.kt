/*
 * Renders a server-driven list of cards in a RecyclerView. Each DynamicCardsModel's type name is
 * turned into an integer view type, which picks a layout and a holder class, and binding switches
 * each card between shimmer, content and error states by the model's flags. Holders that edit
 * their own card (feedback answers, course feedback, web view height) call back into private
 * update methods. Those methods replace the card's data in the shared optionsList and ask the
 * attached DynamicCardsView to refresh that position. setDynamicCardsView and setUserType should
 * run before holders are created and bound, because both values are read only at those moments.
 */
package co.valmera.app.ui.common.dynamiccards

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import co.april2019.galaxy.R
import co.valmera.app.data.model.dynamiccards.Feedback.FeedbackModel
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardData
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.data.model.dynamiccards.coursefeedback.CourseFeedbackModel
import co.valmera.app.data.model.dynamiccards.webview.WebViewModel
import co.valmera.app.ui.common.dynamiccards.viewholders.BannerHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.CarouselTextOneHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.CarouselTextThreeHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.CarouselTextTwoHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ContentCarouselHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ContinueLearningHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.EmptyCardHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.EnquiriesCardHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.EzCreditHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FeaturedCarouselHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FeedbackContentRatingHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FeedbackInputHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FeedbackOptionsHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FeedbackStarHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.FocusContentHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.GamesHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ImageCarouselDescriptionHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ImageCarouselNewHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.InfoOneHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.InfoTwoHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.InlineJwListHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.LiveClassesHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.MajorActionsHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.NoneCardHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.PaymentCardsHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ProgressCardHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ShareAppHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.ShareAppNewHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.SimpleCtaHeadingHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.StaggeredTextHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.StatsHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.SubscriptionEndHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.TextListHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.TitleTagHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.UpcomingEventsHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.VideosHolder
import co.valmera.app.ui.common.dynamiccards.viewholders.WebViewHolder
import co.valmera.app.ui.common.jwplayer.JwPlayerManager
import co.valmera.app.utils.DimensionUtils
import co.valmera.app.utils.DynamicCardConstants.CardLayoutType
import co.valmera.app.utils.DynamicCardConstants.UserType

/**
 * optionsList is the same list instance handed to many holders, and it is changed in place by the
 * update methods, so the adapter and those holders always see the same card models. window may be
 * null and is only passed on to the JwPlayerManager of inline JW list cards.
 */
class DynamicCardsAdapter(private val mContext: Context, private val optionsList: ArrayList<DynamicCardsModel>, private val window: Window?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setDynamicCardsView runs; every use is a safe call, so card loading and
     * refresh requests are silently skipped while it is unset.
     */
    private var dynamicCardsView: DynamicCardsView? = null
    /**
     * Starts as the INVALID user type and is pushed into each holder on every bind, so a change
     * reaches a card only when that card is bound again.
     */
    private var userType: Int = UserType.INVALID.value

    /**
     * The cast holds because onCreateViewHolder always delegates to createCardViewHolder, whose
     * return type is DynamicCardViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCardViewHolder(holder as DynamicCardViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCardViewHolder(parent, viewType)
    }

    /**
     * Receives the integer produced by getItemViewType, maps it back to a CardLayoutType and
     * inflates the matching layout without attaching it, since RecyclerView attaches item views
     * itself. Holders given optionsList share the adapter's list, and holders given a function
     * reference report edits back through the update methods below. A type that cannot be mapped,
     * or one not listed in the when, drops through to the NoneCardHolder fallback.
     */
    fun createCardViewHolder(parent: ViewGroup, viewType: Int): DynamicCardViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // May be null for an integer with no matching CardLayoutType, which skips the whole when
        // block.
        val cardViewType = CardLayoutType.getInstance(viewType)

        if (cardViewType != null) {
            when (cardViewType) {
                CardLayoutType.INFO_1 -> {
                    val view = inflater.inflate(R.layout.info_one_layout, parent, false)
                    return InfoOneHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.PAYMENT_CAROUSEL_CARDS -> {
                    val view = inflater.inflate(R.layout.payment_cards, parent, false)
                    return PaymentCardsHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.ACTION_CAROUSEL -> {
                    val view = inflater.inflate(R.layout.major_actions_cards, parent, false)
                    return MajorActionsHolder(view, viewType, mContext)
                }
                CardLayoutType.BANNER_CAROUSEL -> {
                    val view = inflater.inflate(R.layout.advertisement_cards, parent, false)
                    return BannerHolder(view, viewType, mContext)
                }
                CardLayoutType.CAROUSEL_EVENTS -> {
                    val view = inflater.inflate(R.layout.upcoming_events_cards, parent, false)
                    return UpcomingEventsHolder(view, viewType, mContext)
                }
                CardLayoutType.CONTENT_CAROUSEL -> {
                    val view = inflater.inflate(R.layout.content_carousel_cards, parent, false)
                    return ContentCarouselHolder(view, viewType, mContext)
                }
                CardLayoutType.CONTINUE -> {
                    val view = inflater.inflate(R.layout.continue_learning_cards, parent, false)
                    return ContinueLearningHolder(view, viewType, mContext)
                }
                CardLayoutType.EMPTY_RESOURCE -> {
                    val view = inflater.inflate(R.layout.empty_card, parent, false)
                    return EmptyCardHolder(view, viewType, mContext)
                }
                CardLayoutType.INFO_2 -> {
                    val view = inflater.inflate(R.layout.info_two_layout, parent, false)
                    return InfoTwoHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.FOCUS_CONTENT -> {
                    val view = inflater.inflate(R.layout.focus_content_card, parent, false)
                    return FocusContentHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.FEEDBACK_STAR -> {
                    val view = inflater.inflate(R.layout.feedback_starrating_cards, parent, false)
                    // Star ratings are written back through updateFeedbackModel with the card's
                    // position, which swaps the card's data and rebinds it.
                    return FeedbackStarHolder(view, viewType, mContext, ::updateFeedbackModel, optionsList)
                }
                CardLayoutType.FIXED -> {
                    val view = inflater.inflate(R.layout.subscription_end_card, parent, false)
                    return SubscriptionEndHolder(view, viewType, mContext)
                }
                CardLayoutType.TEXT_LIST -> {
                    val view = inflater.inflate(R.layout.text_list, parent, false)
                    return TextListHolder(view, viewType, mContext)
                }
                CardLayoutType.FEEDBACK_CONTENT_RATING -> {
                    val view = inflater.inflate(R.layout.feedback_content_rating_cards, parent, false)
                    // Unlike the other feedback holders, this one takes the list before the
                    // callback and reports a CourseFeedbackModel instead of a FeedbackModel.
                    return FeedbackContentRatingHolder(view, viewType, mContext, optionsList, ::updateCourseFeedbackModel)
                }
                CardLayoutType.FEEDBACK_INPUT -> {
                    val view = inflater.inflate(R.layout.feedback_input_card, parent, false)
                    // dynamicCardsView is passed by value, so a holder created before
                    // setDynamicCardsView keeps null even after the view is set later.
                    return FeedbackInputHolder(view, viewType, mContext, dynamicCardsView, ::updateFeedbackModel)
                }
                CardLayoutType.FEEDBACK_OPTIONS -> {
                    val view = inflater.inflate(R.layout.feedback_options_cards, parent, false)
                    return FeedbackOptionsHolder(view, viewType, mContext, ::updateFeedbackModel, optionsList)
                }
                CardLayoutType.STATS -> {
                    val view = inflater.inflate(R.layout.stat_cards, parent, false)
                    return StatsHolder(view, viewType, mContext)
                }
                CardLayoutType.SHARE -> {
                    val view = inflater.inflate(R.layout.share_app_cards, parent, false)
                    return ShareAppHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.CAROUSEL_CARDS_WITH_TEXT_1 -> {
                    val view = inflater.inflate(R.layout.carousel_text_1, parent, false)
                    return CarouselTextOneHolder(view, viewType, mContext)
                }
                CardLayoutType.EZ_CREDIT -> {
                    val view = inflater.inflate(R.layout.layout_ez_cred_card, parent, false)
                    return EzCreditHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.JW_INLINE_LIST -> {
                    val view = inflater.inflate(R.layout.content_carousel_inline_jw, parent, false)
                    // Each inline JW list holder gets its own new JwPlayerManager built from the
                    // possibly null window.
                    return InlineJwListHolder(view, viewType, mContext, JwPlayerManager(window))
                }
                CardLayoutType.ONBOARDING_PROGESS -> {
                    val view = inflater.inflate(R.layout.progress_cards, parent, false)
                    return ProgressCardHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.SHARE_APP_NEW -> {
                    val view = inflater.inflate(R.layout.share_app_cards_new, parent, false)
                    return ShareAppNewHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.GAMES_LISTING -> {
                    val view = inflater.inflate(R.layout.games_cards, parent, false)
                    return GamesHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.SIMPLE_CTA_HEADING -> {
                    val view = inflater.inflate(R.layout.kyc_change_card, parent, false)
                    return SimpleCtaHeadingHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.LISTING_VIDEOS -> {
                    val view = inflater.inflate(R.layout.kyc_video_cards, parent, false)
                    return VideosHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.LIVE -> {
                    val view = inflater.inflate(R.layout.item_live_classes_container, parent, false)
                    // Like FeedbackInputHolder, this holder captures whatever dynamicCardsView is
                    // at creation time.
                    return LiveClassesHolder(view, viewType, mContext, dynamicCardsView)
                }
                CardLayoutType.COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG -> {
                    val view = inflater.inflate(R.layout.content_carousel_image_description, parent, false)
                    return ImageCarouselDescriptionHolder(view, viewType, mContext)
                }
                CardLayoutType.COURSE_LISTING_FILTER_SORT_1 -> {
                    val view = inflater.inflate(R.layout.carousel_featured_cards, parent, false)
                    return FeaturedCarouselHolder(view, viewType, mContext)
                }
                CardLayoutType.CAROUSEL_CARDS_WITH_TEXT_2 -> {
                    val view = inflater.inflate(R.layout.carousel_text_2, parent, false)
                    return CarouselTextTwoHolder(view, viewType, mContext)
                }
                CardLayoutType.CAROUSEL_CARDS_WITH_TEXT_3 -> {
                    val view = inflater.inflate(R.layout.carousel_text_3, parent, false)
                    return CarouselTextThreeHolder(view, viewType, mContext)
                }
                CardLayoutType.STAGGERED_TEXT -> {
                    val view = inflater.inflate(R.layout.staggered_cards, parent, false)
                    return StaggeredTextHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.IMAGE_CAROUSEL_TITLE_TAG -> {
                    val view = inflater.inflate(R.layout.content_carousel_title_tag, parent, false)
                    return TitleTagHolder(view, viewType, mContext)
                }
                CardLayoutType.LISTING_WITHOUT_FILTER_SORT -> {
                    val view = inflater.inflate(R.layout.enquiries_cards, parent, false)
                    return EnquiriesCardHolder(view, viewType, mContext, optionsList)
                }
                CardLayoutType.WEB_VIEW -> {
                    val view = inflater.inflate(R.layout.card_web_view, parent, false)
                    // The web view holder reports its content height through updateWebViewHeight,
                    // so the stored height follows what the page actually measures.
                    return WebViewHolder(view, viewType, mContext, ::updateWebViewHeight)
                }
                CardLayoutType.COURSE_IMAGE_CAROUSEL_NEW-> {
                    // Reuses the layout of COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG but binds it with
                    // a different holder class.
                    val view = inflater.inflate(R.layout.content_carousel_image_description, parent, false)
                    return ImageCarouselNewHolder(view, viewType, mContext)
                }
            }
        }

        // Unknown card types fall back to an empty placeholder card
        val view = inflater.inflate(R.layout.none_card, parent, false)
        // The fallback holder is given view type -1 rather than the incoming viewType.
        return NoneCardHolder(view, -1, mContext)
    }

    /**
     * Wraps the new answer in a fresh DynamicCardData and replaces the card's data, then asks the
     * view to refresh that row. position must be a valid index into optionsList, or the list
     * access throws.
     */
    private fun updateFeedbackModel(position: Int, data: FeedbackModel) {
        optionsList[position].data = DynamicCardData(data)
        dynamicCardsView?.notifyItemChanged(position)
    }

    private fun updateWebViewHeight(position: Int, height: Int) {
        // The cast throws if the card's payload is some other model type. A card with no data
        // gives null here, so no height is stored.
        val data = optionsList[position].data?.data as WebViewModel?
        data?.height = height
        // The same WebViewModel object is wrapped again, so the refresh binds a new
        // DynamicCardData that carries the new height.
        optionsList[position].data = DynamicCardData(data)
        // Rebinding goes through dynamicCardsView rather than the adapter's own notify methods, so
        // nothing is refreshed while no view is attached.
        dynamicCardsView?.notifyItemChanged(position)
    }

    /**
     * Same replace-and-refresh steps as updateFeedbackModel, for the course feedback payload.
     */
    private fun updateCourseFeedbackModel(position: Int, data: CourseFeedbackModel) {
        optionsList[position].data = DynamicCardData(data)
        dynamicCardsView?.notifyItemChanged(position)
    }

    /**
     * Runs the same order on every bind: reset the background and error view, pass the user type,
     * then take the error, loading or loaded branch. Holders are recycled, so every visibility
     * change that one model makes has to be undone for the next model.
     */
    fun bindCardViewHolder(holder: DynamicCardViewHolder, position: Int) {
        // Set on every bind because a recycled holder may have held a card that changed its own
        // background.
        holder.itemView.setBackgroundColor(Color.parseColor("#f1f1f1"))
        val model = optionsList[position]
        holder.setUserType(userType)
        // Hidden first so that a recycled holder that last showed an error does not keep it on a
        // card that has none.
        holder.getErrorView()?.visibility = View.GONE
        // Error cards hide both shimmer and content and return before holder.bind, so the holder's
        // contents are never refreshed for them. Only a FeaturedCarouselHolder whose cacheKey
        // matches "coowner_my_courses", ignoring case, shows its error view. Every other errored
        // card renders as an empty row.
        if (model.hasError) {
            holder.getShimmerLayout()?.visibility = View.GONE
            holder.getContent()?.visibility = View.GONE
            if (holder is FeaturedCarouselHolder && model.cacheKey.equals("coowner_my_courses", true)) {
                holder.getErrorView()?.visibility = View.VISIBLE
            }
            return
        }

        // A loading card shows a shimmer with 8dp of vertical padding and asks the view to load
        // it. Because this runs on every bind, scrolling a still-loading card back on screen
        // requests loadCard for that position again.
        if (model.isLoading) {
            holder.getShimmerLayout()?.visibility = View.VISIBLE
            holder.getContent()?.visibility = View.GONE
            // DimensionUtils.dpToPx returns a float, so it is cut to whole pixels, and the same
            // value is used for the top and the bottom padding.
            holder.getShimmerLayout()?.setPadding(0, DimensionUtils.dpToPx(8f).toInt(), 0, DimensionUtils.dpToPx(8f).toInt())
            holder.getShimmerLayout()?.startShimmer()
            dynamicCardsView?.loadCard(position)
        } else {
            // The shimmer is stopped before it is hidden, so a recycled shimmer does not keep
            // running out of sight.
            holder.getShimmerLayout()?.stopShimmer()
            holder.getShimmerLayout()?.visibility = View.GONE
            holder.getContent()?.visibility = View.VISIBLE
        }
        // Reached for loading and loaded cards alike, so each holder's bind must cope with a model
        // whose data is not there yet.
        holder.bind(model)
    }

    override fun getItemViewType(position: Int): Int {
        // The type name is mapped to an integer by CardLayoutType.valueOfType, and
        // createCardViewHolder maps it back with getInstance. Both sides must agree for a card to
        // reach its holder.
        val cardTypeString = optionsList[position].type?.name
        return CardLayoutType.valueOfType(cardTypeString)
    }

    override fun getItemCount(): Int {
        // Counts every model, including loading and errored ones, since those still take up a row.
        return optionsList.size
    }

    /**
     * Call before the list is shown. Holders created earlier keep the old null reference, and
     * loading and refresh calls made earlier were skipped.
     */
    fun setDynamicCardsView(dynamicCardsView: DynamicCardsView) {
        this.dynamicCardsView = dynamicCardsView
    }

    /**
     * Does not trigger a refresh, so cards already on screen keep the previous user type until
     * they are bound again.
     */
    fun setUserType(userType: Int) {
        this.userType = userType
    }
}
