package fr.m6.m6replay.media

import android.os.Bundle

import fr.m6.m6replay.activity.MediaPlayerFragmentActivity
import fr.m6.m6replay.fragment.FullScreenPlayerFragment
import fr.m6.m6replay.media.item.MediaItem

import hu.welnovik.android.rtlmost.R

class PlayerActivity : MediaPlayerFragmentActivity() {
    override fun onCreateInitialized(savedInstanceState: Bundle?) {
        super.onCreateInitialized(savedInstanceState)
        // The layout must be set first, because it holds the container the fragment is added to.
        setContentView(R.layout.activity_player)
        // The fragment can already have been re-created by the fragment manager using a FullScreenPlayerFragment
        if (savedInstanceState == null) {
            // The !! throws if the intent lacks MEDIA_ITEM, so every launch must supply it.
            val mediaItem = intent.getParcelableExtra<MediaItem>("MEDIA_ITEM")!!
            supportFragmentManager.beginTransaction()
                .add(R.id.frameLayout_player_content, FullScreenPlayerFragment().apply {
                    arguments = Bundle().apply {
                        // The item is handed on under a different key than the intent's
                        // MEDIA_ITEM.
                        putParcelable("ARG_MEDIA_ITEM", mediaItem)
                    }
                })
                .commit()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // When the fullscreen player is hidden, also close its activity
        if (!visible) {
            finish()
        }
    }
}
