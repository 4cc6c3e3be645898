/*
 * Strokes an arrow: a shaft plus two head strokes leaving its left end. overScrollDown morphs it
 * through ViewUtils.lerp, which moves shaft length, head length, head angle, head offset and shaft
 * inset toward size-based values, with the angle going from 45 degrees to 0. edge picks mirroring
 * by the rule CloseDrawable.mode documents, and a non-zero mode adds a rotation driven by the same
 * factor.
 */
package app.ui.drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;

import fr.m6.m6replay.util.ViewUtils;

public final class ArrowDrawable extends StrokeDrawable {
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0d);
    public int edge = 3;
    public float headLength;
    public int mode = 0;
    public float offsetX;
    public float shaftLength;

    public ArrowDrawable(Context context) {
        super(context);
        this.mode = 2;
        invalidateSelf();
        this.headLength = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics()));
        this.shaftLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, context.getResources().getDisplayMetrics());
        if (3 != this.edge) {
            this.edge = 3;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int flip;
        int quarterTurn;
        Rect bounds = getBounds();
        boolean reverse = false;
        int edgeMode = this.edge;
        // Decide whether the arrow is mirrored, from the edge mode and the layout direction.
        if (edgeMode == 0) {
            flip = 0;
        } else if (edgeMode == 1) {
            flip = 1;
        } else if (edgeMode != 3) {
            flip = DrawableCompat.getLayoutDirection(this) == 1 ? 1 : 0;
        } else {
            flip = DrawableCompat.getLayoutDirection(this) == 0 ? 1 : 0;
        }
        // Equals headLength times the square root of 2, so at 45 degrees headDx and headDy round
        // back to headLength: a headLength of 16 gives 22.63, then 16 on each axis.
        float headDiagonal = (float) Math.sqrt(this.headLength * this.headLength * 2.0f);
        float headSize = ViewUtils.lerp(headDiagonal, this.size, this.overScrollDown);
        float shaftSize = ViewUtils.lerp(this.shaftLength, this.size, this.overScrollDown);
        float shaftInset = Math.round((this.offsetX * this.overScrollDown) + 0.0f);
        float angle = ViewUtils.lerp(ARROW_ANGLE, 0.0f, this.overScrollDown);
        double diagonal = headSize;
        float headDx = Math.round(Math.cos(angle) * diagonal);
        float headDy = Math.round(diagonal * Math.sin(angle));
        this.path.rewind();
        float minOffset = this.inset + this.paint.getStrokeWidth();
        float headOffset = ViewUtils.lerp(-this.offsetX, minOffset, this.overScrollDown);
        float startX = (-shaftSize) / 2.0f;
        this.path.moveTo(startX + shaftInset, 0.0f);
        this.path.rLineTo(shaftSize - (2.0f * shaftInset), 0.0f);
        this.path.moveTo(startX, headOffset);
        this.path.rLineTo(headDx, headDy);
        this.path.moveTo(startX, -headOffset);
        this.path.rLineTo(headDx, -headDy);
        this.path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float height = bounds.height() - (3.0f * strokeWidth);
        // The centre sits one and a half strokes plus inset down, plus the height left after three
        // strokes and two insets, truncated and halved down to an even number. For example, height
        // 48, stroke 4 and inset 5.32 give 36, then 25, then 12, and a centre of 23.32.
        float centerY = (float) ((strokeWidth * 1.5d) + this.inset + (float) (((int) (height - (this.inset * 2.0f))) / 4 * 2));
        canvas.translate(bounds.centerX(), centerY);
        int rotationMode = this.mode;
        if (rotationMode != 0) {
            float startAngle = 0.0f;
            if (flip != 0) {
                startAngle = 180.0f;
            }
            int baseAngle = rotationMode == 2 ? 0 : 180;
            if (flip == 0) {
                quarterTurn = -90;
            } else {
                reverse = true;
                quarterTurn = 90;
            }
            // For mode 2 the angle is lerp(-90, 0, t) without a flip and -lerp(90, 180, t) with
            // one. Any other non-zero mode adds 180 to the first lerp argument.
            canvas.rotate(ViewUtils.lerp(baseAngle + quarterTurn, startAngle, this.overScrollDown) * (reverse ? -1 : 1));
        } else if (flip != 0) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setStrokeWidth(float width) {
        if (this.paint.getStrokeWidth() != width) {
            // offsetX is half the width times cos 45 degrees, so a width of 4 gives 1.41.
            // StrokeDrawable's constructor calls this override before ArrowDrawable's field
            // initializers run, and the value survives only because offsetX has no initializer.
            this.offsetX = (float) (Math.cos(ARROW_ANGLE) * (width / 2.0f));
            super.setStrokeWidth(width);
        }
    }
}
