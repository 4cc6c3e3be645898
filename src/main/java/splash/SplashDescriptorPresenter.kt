package splash

import android.content.Context
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import mediaplayer.MediaPlayerViews

/**
 * Implemented by TouchSplashDescriptorPresenter, TouchSplashDescriptorPresenter. The player calls
 * present to show an item's splash in its views (null: none).
 */
interface SplashDescriptorPresenter {
    fun present(views: MediaPlayerViews?, context: Context, splashDescriptor: SplashDescriptor?)
}
