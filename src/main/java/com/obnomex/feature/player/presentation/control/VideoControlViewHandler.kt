/*
 * Holds a nullable, reassignable VideoControlView reference. It is created by injection with no
 * dependencies.
 */
package com.obnomex.feature.player.presentation.control

import controls.VideoControlView
import javax.inject.Inject

class VideoControlViewHandler @Inject constructor() {

    var view: VideoControlView? = null
}
