/*
 * Draws three stroked lines that morph with overScrollDown. They are sized from StrokeDrawable's
 * size, inset and stroke width, and centred with the same formula ArrowDrawable uses.
 */
package app.ui.drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import fr.m6.m6replay.util.ViewUtils;

public final class CloseDrawable extends StrokeDrawable {
    /**
     * Kept at 0.75 times size by setSize, so a size of 37 gives 27.75. It is first set during
     * StrokeDrawable's constructor and survives only because this field has no initializer.
     */
    public float length;
    /**
     * Mode 0 never flips and mode 1 always does. Mode 3 flips when DrawableCompat.getLayoutDirection returns 0, and other
     * modes flip when it returns 1.
     */
    public int mode = 2;

    public CloseDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean flip;
        Rect bounds = getBounds();
        int currentMode = this.mode;
        // Decide whether the icon is mirrored, from the mode and the layout direction.
        if (currentMode == 0) {
            flip = false;
        } else if (currentMode == 1) {
            flip = true;
        } else if (currentMode != 3) {
            flip = DrawableCompat.getLayoutDirection(this) == 1;
        } else {
            flip = DrawableCompat.getLayoutDirection(this) == 0;
        }
        float lineLength = ViewUtils.lerp(this.length, this.size, this.overScrollDown);
        float startX = (-lineLength) / 2.0f;
        float minOffset = this.inset + this.paint.getStrokeWidth();
        float halfSpread = ViewUtils.lerp(this.length / 2.0f, minOffset, this.overScrollDown);
        this.path.rewind();
        Path path = this.path;
        float top = -halfSpread;
        // At overScrollDown 0 the outer strokes lie flat at -halfSpread and +halfSpread and the
        // middle one lies on y 0, all lineLength long. At 1 the outer strokes run corner to corner
        // between -halfSpread and +halfSpread and cross at the centre. Both ends of the middle
        // stroke reach x 0 at that point, so it has zero length.
        path.moveTo(startX, ((halfSpread - top) * this.overScrollDown) + top);
        this.path.lineTo(startX + lineLength, top);
        this.path.moveTo((((-startX) * this.overScrollDown) + startX) - 0.0f, 0.0f);
        this.path.lineTo((((-(startX + lineLength)) * this.overScrollDown) + (startX + lineLength)) - 0.0f, 0.0f);
        this.path.moveTo(startX, ((top - halfSpread) * this.overScrollDown) + halfSpread);
        this.path.lineTo(startX + lineLength, halfSpread);
        this.path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float height = bounds.height() - (3.0f * strokeWidth);
        float centerY = (float) ((strokeWidth * 1.5d) + this.inset + (float) (((int) (height - (this.inset * 2.0f))) / 4 * 2));
        canvas.translate(bounds.centerX(), centerY);
        if (flip) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setSize(float size) {
        if (this.size != size) {
            this.length = 0.75f * size;
            super.setSize(size);
        }
    }
}
