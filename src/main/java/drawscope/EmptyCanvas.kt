/*
 * Throws UnsupportedOperationException from all nine Canvas operations here. This includes the
 * state calls save, restore, translate, concat and the Z toggles, so even a paired save and
 * restore fails before anything is drawn. Callers must replace it with a real canvas before
 * calling any of them.
 */
package drawscope

import graphics.Canvas
import android.graphics.Paint
import graphics.Path

// Default canvas before a real one is set; every drawing call fails.
class EmptyCanvas : Canvas {
    override fun drawRect(left: Float, right: Float, top: Float, bottom: Float, color: Int) {
        throw UnsupportedOperationException()
    }

    override fun drawRect(left: Float, right: Float, top: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun enableZ() {
        throw UnsupportedOperationException()
    }

    override fun disableZ() {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun clipPath(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }
}
