package fr.m6.tornado.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A [ConstraintLayout] that notifies a listener when its layer type changes
 */
class ObservableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * A listener that will be called when the layer type is changed with [setLayerType]
     */
    var onLayerTypeChangeListener: ((Int) -> Unit)? = null

    /**
     * The listener runs after super, so the layer is already applied. It fires on every call, even
     * when the type is unchanged.
     */
    override fun setLayerType(layerType: Int, paint: Paint?) {
        super.setLayerType(layerType, paint)

        onLayerTypeChangeListener?.invoke(layerType)
    }
}
