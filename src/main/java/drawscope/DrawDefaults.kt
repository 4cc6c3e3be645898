/*
 * Shared drawing defaults; UnitSize sets density and font scale to 1 and is CanvasDrawScope's
 * starting density.
 */
package drawscope

import unit.DensityImpl

object DrawDefaults {
    val UnitSize = DensityImpl(1f, 1f)
}
