package adpause

/** The ad playing control that a pause-ad view embeds (AdPauseControl.adPlayingControlViewDelegate). */
interface AdPlayingControlViewDelegate
