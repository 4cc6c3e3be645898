/*
 * Feeds a ViewPager with one page per item: the auto-pairing entry gets a ring-backgrounded prompt
 * page that opens a deep link, and each Highlight gets a page with a Ken Burns image, logos, text
 * and an action label. setItems stores the caller's list, and when the state is BellaVioReady it
 * builds the displayed list with one extra page at the front. Assigning bellaVioState re-runs
 * setItems on the stored list. Highlight pages carry a ViewHolder in their tag, which the exposed
 * page transformer reads to shift the image for parallax while the pager scrolls. Every
 * notifyDataSetChanged rebuilds all pages because getItemPosition never reports a kept position.
 */
package fr.m6.m6replay.adapter.folder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flaviofaria.kenburnsview.KenBurnsView
import com.squareup.picasso.Picasso

import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.animation.SimpleTransitionGenerator
import fr.m6.m6replay.deeplink.DeepLinkCreatorV4
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.drawable.ColorSelectorDrawable
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioNotReady
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import app.bellavio.model.BellaVioState
import fr.m6.m6replay.feature.bellavio.drawable.RingBackgroundDrawable
import fr.m6.m6replay.feature.bellavio.highlight.BellaVioHighlight
import fr.m6.m6replay.fragment.folder.TabletHighlightsFolderFragment
import fr.m6.m6replay.fragment.home.HomeCallbacks
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.helper.ParallaxHelper
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.Format
import fr.m6.m6replay.helper.image.ImageUri
import fr.m6.m6replay.model.Highlight
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.model.Item
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.Theme
import fr.m6.m6replay.widget.PremiumIndicator

import hu.welnovik.android.rtlmost.R

import java.util.ArrayList

class TabletHighlightsAdapter(private var mContext: Context, service: Service?, private var mCallbacks: Callbacks?, private val mDeepLinkCreator: DeepLinkCreatorV4) : PagerAdapter() {

    private var mTheme: Theme? = null
    /**
     * The list last passed to setItems, kept apart from mItems so a state change can rebuild the
     * displayed list without the caller supplying it again.
     */
    private var mInitialItems: List<Item> = emptyList()
    /**
     * The pages actually shown; equals mInitialItems unless an auto-pairing page has been
     * prepended.
     */
    private var mItems: List<Item> = mInitialItems
    private var mBellaVioState: BellaVioState = BellaVioNotReady
    private val mPageTransformer = object : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Only highlight pages get a tag, so for the auto-pairing page this is null and no
            // parallax is applied. The offset is the page width times its position, e.g. a 1000 px
            // page at position -0.5 gives -500.
            val viewHolder = page.tag as ViewHolder?
            viewHolder?.parallaxHelper?.onScroll((page.width * position).toInt())
        }
    }

    val pageTransformer: ViewPager.PageTransformer
        get() = mPageTransformer

    /**
     * Setting the state shows the last items again, with the auto-pairing page when it is ready.
     */
    var bellaVioState: BellaVioState
        get() = mBellaVioState
        set(value) {
            mBellaVioState = value
            setItems(mInitialItems)
        }

    init {
        mTheme = Service.getTheme(service)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return mItems.size
    }

    /**
     * Inflates, binds and attaches the page for the given position and returns the view itself as
     * the page key, which isViewFromObject matches by identity and destroyItem removes.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mItems[position]
        if (item is BellaVioHighlight) {
            val highlightView = LayoutInflater.from(mContext)
                    .inflate(R.layout.bellavio_highlight_item, container, false)

            with(highlightView) {
                background = RingBackgroundDrawable()
                findViewById<TextView>(R.id.box_text_view).text = mContext.getString(R.string.bellavio_highlightBox_message, mContext.getString(R.string.all_appDisplayName))
                // The click reads the ready state captured in this item, so the link uses the
                // identifiers present when setItems ran, not any later state.
                setOnClickListener {
                    val bellaVioReady = item.bellaVioReady
                    val deepLink = mDeepLinkCreator.createBellaVioLink(bellaVioReady.uid,
                            bellaVioReady.network, bellaVioReady.networkId, bellaVioReady.boxType, bellaVioReady.boxId)
                    DeepLinkHandler.launchUri(it.context, deepLink)

                    TaggingPlanSet.reportBellaVioHighlightClick(bellaVioReady.network, bellaVioReady.boxType)
                }
            }

            container.addView(highlightView)
            return highlightView
        } else {
            // Any item that is not the auto-pairing entry is expected to be a Highlight; another
            // Item subtype would fail this cast.
            item as Highlight
            val highlightView = LayoutInflater.from(mContext)
                    .inflate(R.layout.folder_highlight_item, container, false)
            val imageView = highlightView.findViewById<KenBurnsView>(R.id.highlight_image)
            val serviceLogoView = highlightView.findViewById<ImageView>(R.id.highlight_service_logo)
            val logoView = highlightView.findViewById<ImageView>(R.id.highlight_logo)
            val titleView = highlightView.findViewById<TextView>(R.id.highlight_title)
            val subtitleView = highlightView.findViewById<TextView>(R.id.highlight_subtitle)
            val actionView = highlightView.findViewById<TextView>(R.id.highlight_action)
            val premiumIndicator = highlightView.findViewById<PremiumIndicator>(R.id.premium_indicator)

            // The layout may lack title, subtitle or action views, so each is styled only when
            // present; the theme must be non-null here because its H3 colour is read with a
            // non-null assertion.
            if (titleView != null) {
                titleView.setTextColor(mTheme!!.mH3Color)
                titleView.setShadowLayer(0f, 0f, 0f, 0)
                titleView.background = ColorSelectorDrawable(Color.WHITE)
            }

            if (subtitleView != null) {
                subtitleView.background = ColorSelectorDrawable(Color.argb(0xDD, 255, 255, 255))
                subtitleView.setShadowLayer(0f, 0f, 0f, 0)
            }

            if (actionView != null) {
                actionView.background = ColorSelectorDrawable(ColorUtils.setAlphaComponent(mTheme!!.mH3Color, 0xDD))
                actionView.setShadowLayer(0f, 0f, 0f, 0)
            }

            // Null when the highlight has no main image; the width follows the container, so the
            // request matches the pager width at the time the page is built.
            val requestUri = item.mainImage?.run {
                ImageUri
                        .key(mKey)
                        .width(container.width)
                        .fit(Fit.MAX)
                        .format(Format.WEBP)
                        .quality(80)
                        .toString()
            }

            // Skipping an empty URI leaves the image view without a picture rather than issuing a
            // load.
            if (!TextUtils.isEmpty(requestUri)) {
                Picasso.get()
                        .load(requestUri)
                        .into(imageView)
            }

            imageView.setTransitionGenerator(SimpleTransitionGenerator())

            val displayService = item.getDisplayService()
            if (displayService != null) {
                // The logo bitmap may fail to load; then the let yields null and the logo view is
                // cleared while staying visible, unlike the GONE branch below when there is no
                // display service.
                val bitmap = BundleDrawable.loadBitmap(mContext, Service.getLogoPath(displayService, BundlePath.LogoSize.S24, true), null)
                serviceLogoView.setImageDrawable(bitmap?.let {
                    val bitmapDrawable = BitmapDrawable(mContext.resources, bitmap)
                    BundleDrawable(bitmapDrawable, 0, BundleDrawable.ScaleMode.CENTER)
                })
            } else {
                serviceLogoView.visibility = View.GONE
            }

            // Logo height comes from the view's layout params, so the image is fetched at the
            // height the layout reserves.
            val logoRequestUri = item.mImageData.mImages[Image.Role.LOGO]?.run {
                ImageUri
                        .key(mKey)
                        .height(logoView.layoutParams.height)
                        .fit(Fit.MAX)
                        .format(Format.WEBP)
                        .toString()
            }
            Picasso.get()
                    .load(logoRequestUri)
                    .into(logoView)

            // Empty or null text hides the view instead of leaving a blank area; views are freshly
            // inflated per page, so none needs to be made visible again.
            titleView?.run {
                if (!TextUtils.isEmpty(item.title)) {
                    text = item.title
                } else {
                    visibility = View.GONE
                }
            }

            subtitleView?.run {
                // The long subtitle wins when non-empty; otherwise the short one is used, and if
                // both are empty the view is hidden.
                val subtitle = if (!TextUtils.isEmpty(item.mSubTitleLong)) item.mSubTitleLong else item.mSubTitle
                if (!TextUtils.isEmpty(subtitle)) {
                    text = subtitle
                } else {
                    visibility = View.GONE
                }
            }

            if (actionView != null) {
                if (!TextUtils.isEmpty(item.mActionLabel)) {
                    actionView.text = item.mActionLabel
                    // The action type supplies the start icon drawn beside the label.
                    actionView.setCompoundDrawablesWithIntrinsicBounds(item.mActionType.mLogoResId, 0, 0, 0)
                } else {
                    actionView.visibility = View.GONE
                }
            }

            premiumIndicator.setPremiumContent(item.getDisplayService(), item)

            // The position reported is the pager index, which counts the auto-pairing page when it
            // is shown, so the first highlight is then at position 1.
            highlightView.setOnClickListener { v ->
                mCallbacks?.let {
                    // The callbacks are provided by the hosting folder fragment
                    val callbacks: HomeCallbacks? = (it as TabletHighlightsFolderFragment).callbacks
                    callbacks?.onHighlightSelected(v, position, item)
                }
            }

            // The holder ties the parallax helper to this page's image so the page transformer can
            // find it through the tag.
            val viewHolder = ViewHolder(container, imageView)
            highlightView.tag = viewHolder
            container.addView(highlightView, 0)

            return highlightView
        }
    }

    /**
     * Example: three items with a ready state give four pages, the auto-pairing page at index 0
     * and the items at 1 to 3; with any other state the same list object is displayed as is.
     */
    fun setItems(items: List<Item>) {
        mInitialItems = items
        mItems = if (mBellaVioState is BellaVioReady) {
            ArrayList<Item>(items.size + 1).apply {
                add(BellaVioHighlight(mBellaVioState as BellaVioReady))
                addAll(items)
            }
        } else {
            items
        }

        notifyDataSetChanged()
    }

    /**
     * Always reporting POSITION_NONE makes the pager destroy and re-instantiate every page after
     * notifyDataSetChanged, so prepending the front page never leaves views at shifted positions.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    private inner class ViewHolder(container: ViewGroup, imageView: ImageView) {
        /**
         * Starts at offset 0 and uses a custom factor of 0.3 for the scroll offsets passed in from
         * the page transformer.
         */
        var parallaxHelper: ParallaxHelper = ParallaxHelper(0, container, imageView).apply {
            setCustomParallaxFactor(0.3f)
        }
    }

    /**
     * Declares no members; the click handler uses the instance only by casting it to
     * TabletHighlightsFolderFragment.
     */
    interface Callbacks {

    }
}
