/*
 * Shows a clear icon on an ActionsEditText only while the field has focus and holds text, and
 * empties the field when the icon is touched. The constructor resolves and tints the icon once.
 * Focus changes, and text changes made while focused, go through updateVisibility. It stores the
 * new state and asks the edit text to redraw its actions only when that state flips.
 */
package fr.m6.m6replay.widget.actionsEditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.graphics.drawable.DrawableCompat;

import hu.welnovik.android.rtlmost.R;
import fr.m6.tornado.atoms.TornadoThemeExtKt;

/**
 * An {@link EditTextAction} allowing to clear an {@link EditText}
 */
public class ClearableAction implements EditTextAction {

    public final ActionsEditText mEditText;
    public boolean mIsVisible;

    public Drawable mDrawable;

    public ClearableAction(ActionsEditText editText) {
        mEditText = editText;

        // Get the default first drawables
        Context context = editText.getContext();
        TypedValue typedValue = new TypedValue();
        Drawable srcDrawable = TornadoThemeExtKt.resolveDrawableAttribute(context, R.attr.ic_cross, typedValue);

        if (srcDrawable != null) {
            // Wrap, mutate and tint it
            mDrawable = DrawableCompat.wrap(srcDrawable).mutate();
            DrawableCompat.setTint(mDrawable, TornadoThemeExtKt.tornadoColorPrimary(context.getTheme(), typedValue));
        }
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        updateVisibility();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mEditText.isFocused()) {
            updateVisibility();
        }
    }

    @Override
    public void onTouched() {
        mEditText.setText("");
    }

    public final void updateVisibility() {
        boolean wasVisible = mIsVisible;
        // For example, a focused field with "ab" gives true, while an empty focused field or an
        // unfocused one gives false.
        boolean isVisible = mEditText.hasFocus() && !TextUtils.isEmpty(mEditText.getText());
        if (isVisible != wasVisible) {
            mIsVisible = isVisible;
            // Hiding always redraws, but becoming visible without a resolved icon skips the redraw
            // because there is nothing to draw.
            if (!isVisible || mDrawable != null) {
                mEditText.invalidateActions();
            }
        }
    }
}
