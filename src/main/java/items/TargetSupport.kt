package items

import com.obnomex.component.layout.model.Target

/** Unknown targets, top-level or app ones, are the ones a card cannot act on. */
val Target.isSupported: Boolean
    get() = this !is Target.Unknown && this !is Target.App.Unknown
