// Stand-in for the events of the Salesforce Marketing Cloud SDK, which no registry here serves: a
// custom event, by name, with its attributes.
package com.salesforce.marketingcloud.sfmcsdk.components.events

class Event internal constructor(val name: String, val attributes: Map<String, Any>)

class EventManager private constructor() {
    companion object {
        /** Null for a blank name, as the SDK refuses it. */
        @JvmStatic
        fun customEvent(name: String, attributes: Map<String, Any> = emptyMap()): Event? =
            if (name.isBlank()) null else Event(name.trim(), attributes.toMap())
    }
}
