package debugstate

import debuginfo.DebugInfo

/** The debug menu's state: the debug information it lists. */
data class DebugInfoState(val debugInfo: DebugInfo)
