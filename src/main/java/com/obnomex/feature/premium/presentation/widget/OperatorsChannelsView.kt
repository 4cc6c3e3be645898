/*
 * A vertical LinearLayout that inflates its own content in every constructor and then shows a
 * caption plus one row per operator channel. setOperatorsChannels rebuilds the rows on each call
 * and hides the whole view when the channel list is empty. Logos load asynchronously through Coil,
 * and the click listener is read only when a row is tapped, so it may be set before or after the
 * data.
 */
package com.obnomex.feature.premium.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.R

/**
 * [LinearLayout] that displays a list of operators' channels
 */
class OperatorsChannelsView : LinearLayout {

    /**
     * Null until initViews runs; found by id in the inflated layout.
     */
    private var titleView: TextView? = null
    private var channelsViewGroup: ViewGroup? = null
    /**
     * Receives the channel link of the tapped row.
     */
    private var onItemClickListener: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the layout's children are added directly into this view.
        LayoutInflater.from(context).inflate(R.layout.premium_subscription_operators_channels, this, true)

        orientation = VERTICAL

        titleView = findViewById(R.id.operators_channels_title)
        channelsViewGroup = findViewById(R.id.channels_view_group)
    }

    fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOperatorsChannels(operatorsChannels: OperatorsChannels) {
        // The caption is set even when the list is empty and the view is then hidden.
        titleView?.text = operatorsChannels.caption
        if (operatorsChannels.channels.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Old rows are removed first so repeated calls do not stack duplicates.
            channelsViewGroup?.removeAllViews()
            val inflater = LayoutInflater.from(context)
            operatorsChannels.channels.forEach { channel ->
                val channelsImageView = inflater.inflate(R.layout.operators_channel_item, channelsViewGroup, false)

                // Rows whose channel has no link get no click handler.
                channel.link?.also { channelLink ->
                    channelsImageView.setOnClickListener { onItemClickListener?.invoke(channelLink) }
                }

                // Without a logoPath the image view keeps its inflated state; otherwise the path
                // becomes a URI via BundleProvider and the request is enqueued without waiting.
                channel.logoPath?.also { imagePath ->
                    channelsImageView.findViewById<ImageView>(R.id.channel_image).run {
                        context.imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(BundleProvider.buildBundleUri(imagePath))
                                .target(this)
                                .build()
                        )
                    }
                }

                // The channel title is written into the channel_number text view.
                channelsImageView.findViewById<TextView>(R.id.channel_number).text = channel.title

                // Rows are inflated with attachToRoot false to get the parent's layout params,
                // then added here.
                channelsViewGroup?.addView(channelsImageView)
            }
        }
    }
}
