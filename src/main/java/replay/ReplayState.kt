package replay

import app.control.NextVideoControlContent
import fr.m6.m6replay.model.replay.MediaUnit

/**
 * The replay that the replay control plays: the media unit that its seek actions and end control
 * tagging report, and the next content that its end control offers.
 */
class ReplayState(val mediaUnit: MediaUnit?, val endTarget: NextVideoControlContent? = null)
