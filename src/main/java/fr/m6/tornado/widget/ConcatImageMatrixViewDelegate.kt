/*
 * Combines up to three optional matrices into one and writes the result into a property the caller
 * supplies. An assignment to any of the three observable properties recomputes the result. When
 * all three are null, the target receives null; otherwise it receives one shared Matrix that is
 * rebuilt in place.
 */
package fr.m6.tornado.widget

import android.graphics.Matrix
import kotlin.properties.Delegates
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

internal class ConcatImageMatrixViewDelegate(
    private val computedImageMatrix: KMutableProperty0<Matrix?>
) {

    /**
     * This one instance is reused for every result, so the target property keeps getting the same
     * object with new contents.
     */
    private val matrix: Matrix = Matrix()

    /**
     * The result is post × concat × pre, with concat replaced by identity when it is null. For
     * example, with pre as scale 2 and post as translate 10, a point is scaled first and then
     * translated.
     */
    private val onChange: (KProperty<*>, Matrix?, Matrix?) -> Unit = { _, _, _ ->
        if (preConcatImageMatrix == null && concatImageMatrix == null && postConcatImageMatrix == null) {
            computedImageMatrix.set(null)
        } else {
            computedImageMatrix.set(matrix.apply {
                if (concatImageMatrix != null) {
                    set(concatImageMatrix)
                } else {
                    reset()
                }
                preConcatImageMatrix?.let(::preConcat)
                postConcatImageMatrix?.let(::postConcat)
            })
        }
    }

    /**
     * The onChange lambda must be declared above these delegates, because initializers run in
     * order and an onChange declared later would still be null when it is passed here.
     */
    var preConcatImageMatrix: Matrix? by Delegates.observable(
        initialValue = null,
        onChange = onChange
    )
    var concatImageMatrix: Matrix? by Delegates.observable(
        initialValue = null,
        onChange = onChange
    )
    var postConcatImageMatrix: Matrix? by Delegates.observable(
        initialValue = null,
        onChange = onChange
    )
}
