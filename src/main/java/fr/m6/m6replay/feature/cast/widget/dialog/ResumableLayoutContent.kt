package fr.m6.m6replay.feature.cast.widget.dialog

/**
 * Displayable layout content that can resume where it stopped, such as a replay.
 */
interface ResumableLayoutContent : ResumableContent, DisplayableLayoutContent
