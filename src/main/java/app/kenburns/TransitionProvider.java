/*
 * Contract for supplying the next transition for a view and an image rectangle.
 */
package app.kenburns;

import android.graphics.RectF;

public interface TransitionProvider {

    Transition nextTransition(RectF viewRect, RectF textureRect);
}
