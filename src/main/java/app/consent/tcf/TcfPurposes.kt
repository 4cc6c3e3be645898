/*
 * Holds stacks alongside purposes split into legitimate and mandatory groups.
 */
package app.consent.tcf

import app.consent.model.Purpose
import app.consent.model.Stack

class TcfPurposes(
    val stacks: List<Stack>,
    val legitimatePurposes: List<Purpose>,
    val mandatoryPurposes: List<Purpose>
)
