package replay

import fr.m6.m6replay.model.replay.MediaUnit

/**
 * The replay that the replay control plays: the media unit that its seek actions and end control
 * tagging report.
 */
class ReplayState(val mediaUnit: MediaUnit?)
