/*
 * Defines the contract each picture-in-picture controller implements for one PipContent kind.
 */
package app.pictureinpicture

import android.app.Activity
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.Player2

interface PipController<Content : PipContent> {
    fun attach(activity: Activity?, player: Player2<*>?, content: Content?)
    fun reset(activity: Activity?)
    /**
     * BasePipController changes nothing when activity is null.
     */
    fun updateParams(activity: Activity?, status: PlayerState.Status?)
    fun isAutoEnterEnabled(status: PlayerState.Status?): Boolean
}
