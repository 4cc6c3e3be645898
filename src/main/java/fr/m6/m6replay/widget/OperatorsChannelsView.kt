/*
 * A vertical LinearLayout that inflates its own layout and renders an OperatorsChannels value. It
 * shows the caption as a title and one inflated item per channel, each with a logo drawable and
 * title text. Every constructor calls initViews, so the title and container references are set
 * before setOperatorsChannels runs. An empty channel list hides the whole view, title included.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ActionClickListener
import fr.m6.m6replay.drawable.BundleDrawable
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import app.resources4.LayoutResources
import app.resources4.ViewIds

class OperatorsChannelsView : LinearLayout {
    private var titleView: TextView? = null
    private var channelsContainer: ViewGroup? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    fun initViews(context: Context) {
        // attachToRoot is true, so the inflated children become children of this view, and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutResources.premium_subscription_operators_channels, this, true)
        orientation = VERTICAL

        titleView = findViewById(ViewIds.operators_channels_title)
        channelsContainer = findViewById(ViewIds.channels_view_group)
    }

    fun setOperatorsChannels(operatorsChannels: OperatorsChannels) {
        // The caption is set even when the view ends up hidden.
        titleView?.text = operatorsChannels.caption

        val channels = operatorsChannels.channels
        if (channels.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Clears earlier items, so repeated calls replace the channel list instead of
            // appending to it.
            channelsContainer?.removeAllViews()
            val inflater = LayoutInflater.from(context)
            channels.forEach {
                // Inflating with the container as parent but not attached gives the item the
                // container's layout params. The item is added explicitly at the end of the loop.
                val rootView = inflater.inflate(LayoutResources.operators_channel_item, channelsContainer, false)

                // Only channels with a link are clickable. The others get no click listener.
                it.link?.let { action ->
                    rootView.setOnClickListener(ActionClickListener(this, action, 9))
                }

                val imageView = rootView.findViewById<ImageView>(ViewIds.channel_image)
                val builder = BundleDrawable.BundleDrawableBuilder(context)
                builder.path = it.logoPath
                imageView.setImageDrawable(builder.build())
                val numberView = rootView.findViewById<TextView>(ViewIds.channel_number)
                numberView.text = it.title

                channelsContainer?.addView(rootView)
            }
        }
    }
}
