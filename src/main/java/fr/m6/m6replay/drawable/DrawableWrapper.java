/*
 * Wraps one Drawable and forwards drawing, sizing, state, tint and other calls to it, while also
 * acting as that drawable's callback. Invalidation and scheduling requests from the inner drawable
 * are rerouted through the wrapper's own invalidateSelf, scheduleSelf and unscheduleSelf, so
 * whatever holds the wrapper as its callback sees them. Bounds and level changes reach the inner
 * drawable through the onBoundsChange and onLevelChange hooks, and visibility is updated on both.
 * A nested abstract ConstantState base forwards changing configurations to a wrapped state.
 */
package fr.m6.m6replay.drawable;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * The wrapped drawable; each forwarding method dereferences it, and a null argument to the
     * constructor throws at setCallback. Assigning this field directly skips the callback
     * registration the constructor performs.
     */
    public Drawable mDrawable;

    public DrawableWrapper(Drawable drawable) {
        // Detach from any previously wrapped drawable before taking over the new one
        Drawable previousDrawable = this.mDrawable;
        if (previousDrawable != null) {
            previousDrawable.setCallback(null);
        }
        this.mDrawable = drawable;
        // Registering the wrapper as the inner drawable's callback is what routes its invalidate
        // and schedule requests into the Callback methods below.
        drawable.setCallback(this);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        this.mDrawable.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public int getAlpha() {
        return this.mDrawable.getAlpha();
    }

    @Override // android.graphics.drawable.Drawable
    public int getChangingConfigurations() {
        return this.mDrawable.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public ColorFilter getColorFilter() {
        return this.mDrawable.getColorFilter();
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable rather than the wrapper itself.
        return this.mDrawable.getCurrent();
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public Rect getDirtyBounds() {
        return this.mDrawable.getDirtyBounds();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.mDrawable.getIntrinsicHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.mDrawable.getIntrinsicWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        return this.mDrawable.getMinimumHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        return this.mDrawable.getMinimumWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return this.mDrawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void getOutline(Outline outline) {
        this.mDrawable.getOutline(outline);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean getPadding(Rect rect) {
        return this.mDrawable.getPadding(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public int[] getState() {
        return this.mDrawable.getState();
    }

    @Override // android.graphics.drawable.Drawable
    public Region getTransparentRegion() {
        return this.mDrawable.getTransparentRegion();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable drawable) {
        // The drawable argument is ignored: any invalidation of the inner drawable becomes an
        // invalidation of the wrapper, delivered to the wrapper's own callback.
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isAutoMirrored() {
        return this.mDrawable.isAutoMirrored();
    }

    @Override // android.graphics.drawable.Drawable
    public boolean isStateful() {
        return this.mDrawable.isStateful();
    }

    @Override // android.graphics.drawable.Drawable
    public void jumpToCurrentState() {
        this.mDrawable.jumpToCurrentState();
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable mutate() {
        // Mutates the inner drawable but returns the wrapper, so callers that chain mutate() keep
        // holding the wrapper and not the inner drawable.
        this.mDrawable.mutate();
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        // Runs when setBounds is called on the wrapper; copying the rect keeps both the same size,
        // so setBounds(0, 0, 100, 50) on the wrapper gives the inner drawable that same rect.
        this.mDrawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean onLevelChange(int level) {
        // Passing on the inner drawable's result lets setLevel report whether the level change
        // needs a redraw.
        return this.mDrawable.setLevel(level);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Reposts the runnable through the wrapper's callback at the same uptime, whichever
        // drawable asked.
        scheduleSelf(runnable, when);
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.mDrawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setAutoMirrored(boolean mirrored) {
        this.mDrawable.setAutoMirrored(mirrored);
    }

    @Override // android.graphics.drawable.Drawable
    public void setChangingConfigurations(int configs) {
        this.mDrawable.setChangingConfigurations(configs);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.mDrawable.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public void setDither(boolean dither) {
        this.mDrawable.setDither(dither);
    }

    @Override // android.graphics.drawable.Drawable
    public void setFilterBitmap(boolean filter) {
        this.mDrawable.setFilterBitmap(filter);
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void setHotspot(float x, float y) {
        this.mDrawable.setHotspot(x, y);
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        this.mDrawable.setHotspotBounds(left, top, right, bottom);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setState(int[] stateSet) {
        return this.mDrawable.setState(stateSet);
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void setTint(int tintColor) {
        this.mDrawable.setTint(tintColor);
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void setTintList(ColorStateList colorStateList) {
        this.mDrawable.setTintList(colorStateList);
    }

    @Override // android.graphics.drawable.Drawable
    @TargetApi(21)
    public void setTintMode(PorterDuff.Mode mode) {
        this.mDrawable.setTintMode(mode);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setVisible(boolean visible, boolean restart) {
        // The wrapper's flag is updated first and the inner call sits left of the OR, so the inner
        // drawable is always updated; the result is true if either changed, e.g. wrapper false and
        // inner true gives true.
        boolean changed = super.setVisible(visible, restart);
        return this.mDrawable.setVisible(visible, restart) || changed;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    /**
     * Base for ConstantState subclasses that wrap another state; subclasses still supply
     * newDrawable, while changing configurations are read from the wrapped state.
     */
    public static abstract class ConstantStateWrapper extends Drawable.ConstantState {
        public final Drawable.ConstantState mWrappedState;

        public ConstantStateWrapper(Drawable.ConstantState constantState) {
            this.mWrappedState = constantState;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public int getChangingConfigurations() {
            return this.mWrappedState.getChangingConfigurations();
        }
    }
}
