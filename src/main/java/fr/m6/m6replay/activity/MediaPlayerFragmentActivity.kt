package fr.m6.m6replay.activity

import android.os.Bundle
import app.activity.BaseActivity
import fr.m6.m6replay.media.presenter.Presenter

/**
 * Base of the activities that host a player fragment. Its subclasses set themselves up in
 * [onCreateInitialized], which runs at the end of [onCreate], and hear through
 * [onVisibilityChanged] when the player they host is shown or hidden.
 */
abstract class MediaPlayerFragmentActivity : BaseActivity(), Presenter.OnVisibilityChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateInitialized(savedInstanceState)
    }

    open fun onCreateInitialized(savedInstanceState: Bundle?) {
        // Hook
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Hook
    }
}
