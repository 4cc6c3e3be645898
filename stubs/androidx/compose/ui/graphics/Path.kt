// Stand-in for Jetpack Compose's Path, Path() and AndroidPath (androidx.compose.ui.graphics), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a path over android.graphics.Path: rectangles added to it, combined with another path's shape
// (intersection), tested for emptiness and reset.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect

interface Path {
    val isEmpty: Boolean

    fun addRect(rect: Rect)

    fun op(path1: Path, path2: Path, operation: PathOperation): Boolean

    fun reset()
}

fun Path(): Path = AndroidPath()

class AndroidPath(val internalPath: android.graphics.Path = android.graphics.Path()) : Path {
    override val isEmpty: Boolean
        get() = internalPath.isEmpty

    override fun addRect(rect: Rect) {
        internalPath.addRect(rect.left, rect.top, rect.right, rect.bottom, android.graphics.Path.Direction.CCW)
    }

    override fun op(path1: Path, path2: Path, operation: PathOperation): Boolean {
        val op = when (operation) {
            PathOperation.Intersect -> android.graphics.Path.Op.INTERSECT
        }
        return internalPath.op((path1 as AndroidPath).internalPath, (path2 as AndroidPath).internalPath, op)
    }

    override fun reset() {
        internalPath.reset()
    }
}

enum class PathOperation {
    Intersect,
}
