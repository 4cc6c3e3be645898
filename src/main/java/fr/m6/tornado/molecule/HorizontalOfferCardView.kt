/*
 * Builds a horizontal offer card by inflating its layout into the PaperView and holding the title,
 * subtitle, price, periodicity, logo and subscribe button views. Each public property stores its
 * value and updates its view only when the value changes. Title, price and periodicity together
 * decide the displayed title text. Taps on the price or periodicity call onOfferClick, and taps on
 * the button call onSubscribeClick, on whatever callbacks is set at the time of the tap.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import fr.m6.tornado.atoms.PaperView

import hu.welnovik.android.rtlmost.R

class HorizontalOfferCardView(ctx: Context, attrs: AttributeSet?) :
    PaperView(ctx, attrs) {

    val logoView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val priceView: TextView
    private val periodicityView: TextView
    private val buttonView: TextView

    var callbacks: Callbacks? = null

    /**
     * Null and false both leave the button disabled; only true enables it.
     */
    var buttonEnabled: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                buttonView.isEnabled = value == true
            }
        }

    var price: String? = null
        set(value) {
            if (field != value) {
                field = value
                priceView.text = value
                // The title is recomputed because its separator depends on whether a price or
                // periodicity is present; the periodicity setter does the same.
                updateTitle()
            }
        }

    var periodicity: String? = null
        set(value) {
            if (field != value) {
                field = value
                periodicityView.text = value
                updateTitle()
            }
        }

    var title: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateTitle()
            }
        }

    var subtitle: String? = null
        set(value) {
            if (field != value) {
                field = value
                subtitleView.text = value
            }
        }

    var logo: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                // The drawable is set as the view's background, not as its image source.
                logoView.background = value
            }
        }

    var buttonText: String? = null
        set(value) {
            if (field != value) {
                field = value
                buttonView.text = value
            }
        }

    init {
        // The layout is inflated with attachToRoot true, so its views are children of this card
        // before the lookups below run.
        LayoutInflater.from(context).inflate(R.layout.horizontal_offer_card_view, this, true)

        logoView = findViewById(R.id.imageView_offers_avatar)

        titleView = findViewById(R.id.textView_offers_title)

        subtitleView = findViewById(R.id.textView_offers_subTitle)

        priceView = findViewById<TextView>(R.id.textView_offers_renewPrice)
            .apply {
                setOnClickListener {
                    callbacks?.onOfferClick()
                }
            }

        periodicityView = findViewById<TextView>(R.id.textView_offers_renewPeriod)
            .apply {
                setOnClickListener {
                    callbacks?.onOfferClick()
                }
            }

        buttonView = findViewById<TextView>(R.id.button_offers_subscribe)
            .apply {
                // buttonEnabled is still null at this point, so the button starts disabled until
                // the property is set to true.
                isEnabled = buttonEnabled == true
                setOnClickListener {
                    callbacks?.onSubscribeClick()
                }
            }
    }

    // The title gets a " - " suffix when a price or periodicity follows it.
    private fun updateTitle() {
        // Example: title "Premium" with price "9.99" shows "Premium - ", with price and
        // periodicity both null it shows "Premium", and a null title shows no text whatever the
        // price.
        titleView.text = if (title != null && (price != null || periodicity != null)) {
            "$title - "
        } else {
            title
        }
    }

    interface Callbacks {

        fun onOfferClick()

        fun onSubscribeClick()
    }

    companion object {

        const val DEF_STYLE_RES = 0
    }
}
