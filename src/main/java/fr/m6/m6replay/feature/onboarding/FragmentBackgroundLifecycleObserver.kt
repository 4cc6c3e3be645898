/*
 * Paints an onboarding fragment's background, on tablets only. It fills the fragment's root view
 * with a color and inserts a cropped image behind the other children, faded into that color by a
 * top-to-bottom gradient. A pre-draw listener loads the image from its URL through Picasso and
 * loads it again when the width changes. After onDestroy clears the image view, the listener stops
 * loading.
 */
package fr.m6.m6replay.feature.onboarding

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import hu.welnovik.android.rtlmost.R
import com.obnomex.tornado.widget.CropImageView
import com.squareup.picasso.Picasso
import androidx.core.view.doOnPreDraw

class FragmentBackgroundLifecycleObserver(
    private val fragment: Fragment,
    private val backgroundColor: Int,
    private val backgroundUrl: String,
) : DefaultLifecycleObserver {

    private var imageView: CropImageView? = null
    private var lastWidth = 0

    override fun onCreate(owner: LifecycleOwner) {
        val context = fragment.requireContext()
        // The fragment's view must already exist; if the root is null or not a ViewGroup, the
        // background is left untouched.
        val view = fragment.view as? ViewGroup ?: return
        if (context.resources.getBoolean(R.bool.is_tablet)) {
            view.setBackgroundColor(backgroundColor)
            val image = CropImageView(context).apply {
                setGravity(Gravity.START)
                foreground = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(backgroundColor, ColorUtils.setAlphaComponent(backgroundColor, 0))
                )
            }
            imageView = image
            // Index 0 puts the image beneath every existing child.
            view.addView(image, 0)
            // Reloads the background image whenever the width changes or nothing is displayed yet
            view.viewTreeObserver.addOnPreDrawListener {
                // lastWidth starts at 0, so the first draw with a real width loads the image. If
                // the width later changes, for example from 1200 to 1920, the image is loaded
                // again so that fit() crops it to the new size.
                imageView?.let { target ->
                    if (view.width != lastWidth || target.drawable == null) {
                        Picasso.get().load(backgroundUrl).fit().centerCrop(target.gravity).into(target, null)
                        lastWidth = view.width
                    }
                }
                true
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        imageView = null
    }
}
