package app.cards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.m6.tornado.template.toViewOnClickListener
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.tornadoColorPrimary10
import fr.m6.tornado.atoms.tornadoColorTertiary30
import com.obnomex.tornado.widget.PlaceholderImageView

/**
 * An [ItemView] for flat rectangle cards.
 *
 * The image foreground is the selectable background while there is neither an image nor a
 * badge color. Once one of them is present, the foreground becomes a layer drawable whose
 * background layer holds the badge color (see [setBadgeCount]).
 */
class FlatRectangleHolder(private val rootView: View) : ItemView {

    /**
     * Typed as PlaceholderImageView because init uses its setPlaceholderDrawable and setObserver.
     */
    override val mainImage: PlaceholderImageView = rootView.findViewById(R.id.imageview_flatrectangle)
    private val titleView = rootView.findViewById<TextView>(R.id.textview_flatrectangle_title)

    /** a transparent (alpha = 0) background for the layer drawable */
    private val placeholderDrawable = ColorDrawable(Color.TRANSPARENT)
    /** Foreground used once an image or a badge color is present */
    private val layerDrawable: LayerDrawable
    /**
     * Becomes the foreground while there is neither an image nor a badge color. The layer drawable
     * holds its own copy made from constantState, so the two never share state or bounds.
     */
    private val selectableBackground: Drawable?

    init {
        // The middle layer is a solid fill in the theme background color.
        val themeBackgroundColor = mainImage.context.theme.tornadoColorTertiary30()
        val backgroundColorDrawable = ColorDrawable(themeBackgroundColor)

        selectableBackground =
            mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
        // Layers draw bottom to top: index 0 is the badge slot, then the theme background color,
        // then the selectable background on top.
        layerDrawable = LayerDrawable(
            arrayOf(
                placeholderDrawable,
                backgroundColorDrawable,
                // separate instance of the selectable background
                selectableBackground?.constantState?.newDrawable()
            )
        ).apply { setId(0, android.R.id.background) }

        // The image view shows a fill in the theme placeholder color while it has no image.
        mainImage.placeholderDrawable =
            ColorDrawable(rootView.context.theme.tornadoColorPrimary10())

        // Any change of the image drawable recomputes the foreground, so loading or clearing an
        // image switches between the layer drawable and the selectable background.
        mainImage.observer = object : PlaceholderImageView.Observer {
            override fun onDrawableChanged(imageView: PlaceholderImageView) {
                updateForeground()
            }
        }
    }


    /**
     * True while setBadgeCount holds a non-null color. This keeps the layer foreground even when
     * there is no image.
     */
    private var hasValue: Boolean = false

    private fun updateForeground() {
        // Either an image or a badge color selects the layer drawable. With neither,
        // selectableBackground is used, which may be null.
        mainImage.foreground = when {
            hasValue || mainImage.drawable != null -> layerDrawable
            else                                   -> selectableBackground
        }
    }

    override fun setBadgeCount(value: Int?) {
        hasValue = value != null
        // value is used as a color int. Null puts the transparent placeholder back into the badge
        // slot. Every non-null call makes a new ColorDrawable.
        val drawable = if (value == null) placeholderDrawable else ColorDrawable(value)
        layerDrawable.setDrawableByLayerId(android.R.id.background, drawable)
        // Runs after hasValue and the layer are updated, so the foreground matches the new badge
        // state.
        updateForeground()
    }

    override fun clear() {
        super.clear()
        // Set after super.clear(), so the foreground is null when clear returns. The next image
        // change rebuilds it through the observer.
        mainImage.foreground = null
    }

    override fun setClickListener(onClick: (() -> Unit)?) {
        rootView.setOnClickListener(onClick.toViewOnClickListener())
    }

    override val view: View
        get() = rootView

    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    override fun setOnRetryClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setImage(image: Drawable?, imageUrl: String?) {
        // not used
    }

    override fun setAction(action: CardAction?) {
        // not used
    }

    override fun setOnInfoClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setOnDetailsClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setActions(actions: List<CardAction>?) {
        // not used
    }

    override fun setPrimaryAction(action: CardAction, payloadIndex: Int) {
        // not used
    }

    override fun setSecondaryAction(action: CardAction, payloadIndex: Int) {
        // not used
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        // not used
    }

    override fun setOnIndexChangedListener(onIndexChanged: ((Int?) -> Unit)?) {
        // not used
    }

    override fun setPositionListener(onPositionChanged: ((Int?) -> Unit)?) {
        // not used
    }

    override fun setProgress(progress: Int, max: Int) {
        // not used
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // not used
    }

    override fun setIcon1Image(icon1Image: Drawable?, imageUrl: String?) {
        // not used
    }

    override fun setIcon2Image(icon2Image: Drawable?, imageUrl: String?) {
        // not used
    }

    override fun setBadgeImage(badgeImage: Drawable?, description: String?) {
        // not used
    }

    override fun setTitleText(title: String?) {
        titleView.text = title
    }

    override fun setExtraTitleText(extraTitle: String?) {
        // not used
    }

    override fun setSubtitleText(extraText: String?) {
        // not used
    }

    override fun setLabelText(label: String?) {
        // not used
    }

    override fun setDetailsText(details: String?) {
        // not used
    }

    override fun setIncentiveText(incentive: String?) {
        // not used
    }

    override fun setTaggedText(text: String?, isSuggestion: Boolean?, tag: String?) {
        // not used
    }

    override fun setSupplementaryText(text: String?) {
        // not used
    }

    override fun setDescriptionText(description: String?) {
        // not used
    }

    override fun reset() {
        // not used
    }
}
