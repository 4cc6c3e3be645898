package advisory

/**
 * A playing control that shows the content advisory, as ContentAdvisoryViewHandler holds it (no
 * members: the handler casts it to TouchPlayingControlView, which implements it).
 */
interface AdvisoryView
