/*
 * Declares row holders that add nothing to the base holder: each passes its view, view type and
 * context up and relies on the inherited shimmer, content and error lookups. Constructor shapes
 * differ by group. The first group also takes the cards list. The next takes only view, type and
 * context. InlineJwListHolder keeps a JwPlayerManager and LiveClassesHolder keeps the screen
 * callback, both as private fields. Whoever builds these holders must pass the matching arguments,
 * so changing a signature means changing every place that creates that holder.
 */
package co.valmera.app.ui.common.dynamiccards.viewholders

import android.content.Context
import android.view.View
import co.valmera.app.data.model.dynamiccards.cards.DynamicCardsModel
import co.valmera.app.ui.common.dynamiccards.DynamicCardViewHolder
import co.valmera.app.ui.common.dynamiccards.DynamicCardsView
import co.valmera.app.ui.common.jwplayer.JwPlayerManager

// The holders that show only what the base shows.

class InfoOneHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
/**
 * Same shape as InfoOneHolder: the cards list is a plain constructor parameter, so it is not kept
 * as a property and cannot be read after construction.
 */
class PaymentCardsHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class InfoTwoHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class FocusContentHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class ShareAppHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class EzCreditHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class ProgressCardHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class ShareAppNewHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class GamesHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class SimpleCtaHeadingHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class VideosHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class StaggeredTextHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
class EnquiriesCardHolder(view: View, viewType: Int, context: Context, optionsList: ArrayList<DynamicCardsModel>) : DynamicCardViewHolder(view, viewType, context)
/**
 * From here on the holders take no cards list, only view, view type and context.
 */
class MajorActionsHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class BannerHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class UpcomingEventsHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class ContentCarouselHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class ContinueLearningHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class EmptyCardHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class SubscriptionEndHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class TextListHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class StatsHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class CarouselTextOneHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class ImageCarouselDescriptionHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
/**
 * The adapter tests expect this holder for COURSE_LISTING_FILTER_SORT_1 rows, so changing that
 * mapping breaks them.
 */
class FeaturedCarouselHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class CarouselTextTwoHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class CarouselTextThreeHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class TitleTagHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
class ImageCarouselNewHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
/**
 * The adapter tests expect this holder for a card whose type is null, and for no typed card.
 */
class NoneCardHolder(view: View, viewType: Int, context: Context) : DynamicCardViewHolder(view, viewType, context)
/**
 * The manager is stored privately; it only wraps the window that the screen passed to the adapter.
 */
class InlineJwListHolder(view: View, viewType: Int, context: Context, private val jwPlayerManager: JwPlayerManager) : DynamicCardViewHolder(view, viewType, context)
/**
 * The screen callback is nullable, so any use of it here must allow for no screen attached.
 */
class LiveClassesHolder(view: View, viewType: Int, context: Context, private val dynamicCardsView: DynamicCardsView?) : DynamicCardViewHolder(view, viewType, context)
