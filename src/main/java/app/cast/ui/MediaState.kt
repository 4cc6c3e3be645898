package app.cast.ui

/**
 * Abstract, so media statuses are created only through subclasses like LoadingMedia.
 */
abstract class MediaState: ShareStatus()
