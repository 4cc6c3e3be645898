// Stand-in for Jetpack Compose's InspectorInfo and InspectorValueInfo
// (androidx.compose.ui.platform), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// what a modifier tells the layout inspector about itself (its name and value), kept as given.
package androidx.compose.ui.platform

class InspectorInfo {
    var name: String? = null
    var value: Any? = null
}

open class InspectorValueInfo(val info: InspectorInfo.() -> Unit)
