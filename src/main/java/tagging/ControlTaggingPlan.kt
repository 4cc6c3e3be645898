package tagging

import app.tracking2.ContentEventListener

/**
 * The players' controls report their events through the content event listener that the scope
 * binds.
 */
typealias ControlTaggingPlan = ContentEventListener
