/*
 * Customizes the Cast expanded controller screen: it scales the background image to fit while
 * keeping its aspect ratio, adds a cast route button to the menu, and binds extra views to the
 * control slots. onCreate reads the Cast control-button style and fills up to four slots with the
 * configured button types. It then binds rewind, forward and closed-caption views by slot index. A
 * second UIMediaController, created in onCreate, serves the caption button and is disposed and
 * cleared in onDestroy.
 */
package com.obnomex.feature.cast.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.widget.ImageView

import app.resources4.MenuResources as CastMenuResources
import app.resources4.ViewIds as CastViewIds
import app.resources4.StringResources as PlayerStringResources

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.R
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

import com.google.android.gms.internal.cast.ClosedCaptionButtonController

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

import java.util.Arrays

class CustomExpandedControllerActivity : ExpandedControllerActivity() {

    /**
     * Created in onCreate and set back to null in onDestroy; caption binding is skipped whenever
     * it is null.
     */
    private var mediaController: UIMediaController? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        changeBackground()
        // This must run before the button loop, because the loop binds the caption view only when
        // this controller exists.
        setupMediaController()
        val attributes = obtainStyledAttributes(
            null, R.styleable.CastExpandedController,
            R.attr.castExpandedControllerStyle, R.style.CastExpandedController
        )
        var controlButtonsId = attributes.getResourceId(
            R.styleable.CastExpandedController_castControlButtons, 0
        )
        val count = 4 // 4 buttons max
        val controlButtons = IntArray(count)
        // Slots default to the empty button type, so a slot with no configured type binds nothing.
        Arrays.fill(controlButtons, R.id.cast_button_type_empty)
        if (controlButtonsId != 0) {
            val typedArray =
                attributes.resources.obtainTypedArray(controlButtonsId)
            val length = typedArray.length()
            // Only the first four entries are read. A style array of six fills slots 0 to 3 and
            // ignores the rest.
            val maxButtonToLoad = if (length <= count) length else count
            for (i in 0 until maxButtonToLoad) {
                controlButtons[i] = typedArray.getResourceId(i, R.id.cast_button_type_empty)
            }
            typedArray.recycle()
        }
        attributes.recycle()
        // index tracks the slot position, so getButtonImageViewAt returns the view that belongs to
        // the current slot.
        var index = 0
        for (buttonId in controlButtons) {
            if (buttonId == R.id.cast_button_type_rewind_30_seconds) {
                val castRewindImageView = getButtonImageViewAt(index)
                // The skip step is 15000 ms, or 15 seconds, applied on the base activity's
                // controller.
                uiMediaController.bindViewToRewind(castRewindImageView, 15000L)
            } else if (buttonId == R.id.cast_button_type_forward_30_seconds) {
                val castFforwardImageView = getButtonImageViewAt(index)
                uiMediaController.bindViewToForward(castFforwardImageView, 15000L)

            } else if (buttonId == R.id.cast_button_type_closed_caption) {
                val caption = getButtonImageViewAt(index)
                mediaController?.let {
                    caption.contentDescription = getString(PlayerStringResources.tornadoPlayer_subtitlesShow_cd)
                    it.bindViewToUIController(caption, ClosedCaptionButtonController(caption))
                    it.bindViewToClosedCaption(caption)
                }
            }
            index++
        }
    }

    fun changeBackground() {
        // If the background view can't be found or cast to ImageView, the exception is ignored and
        // onCreate carries on.
        try {
            val imageView: ImageView =
                findViewById(CastViewIds.background_image_view)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        } catch (e: Exception) {

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(CastMenuResources.cast, menu)
        CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            CastViewIds.media_route_menu_item
        )
        return true
    }

    private fun setupMediaController() {
        mediaController = UIMediaController(this)
    }

    override fun onDestroy() {
        mediaController?.dispose()
        mediaController = null
        super.onDestroy()
    }
}
