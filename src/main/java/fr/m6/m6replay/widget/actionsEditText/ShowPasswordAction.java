/*
 * Lets the user toggle whether an ActionsEditText masks its text, using an eye icon shown while
 * the field has focus. The constructor resolves and tints two icons through one shared TypedValue.
 * getDrawable picks between them from the current transformation method, so the icon follows the
 * real masking state rather than a stored flag. onFocusChange tracks visibility, onTouched flips
 * the masking, and both ask the edit text to redraw its actions. Text changes are ignored.
 */
package fr.m6.m6replay.widget.actionsEditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;

import androidx.core.R$integer;

import hu.welnovik.android.rtlmost.R;
import fr.m6.tornado.atoms.TornadoThemeExtKt;

/**
 * An {@link EditTextAction} which toggles password visibility of the {@link EditText}
 */
public class ShowPasswordAction implements EditTextAction {
    public final ActionsEditText mEditText;
    public boolean mIsVisible;

    public Drawable mShowDrawable;
    public Drawable mHideDrawable;

    public ShowPasswordAction(ActionsEditText editText) {
        mEditText = editText;

        // Get the default first drawables
        Context context = editText.getContext();
        TypedValue typedValue = new TypedValue();
        Drawable showDrawable = TornadoThemeExtKt.resolveDrawableAttribute(context, R.attr.ic_eyeon, typedValue);
        if (showDrawable != null) {
            // Wrap, mutate and tint it
            mShowDrawable = R$integer.wrap(showDrawable).mutate();
            R$integer.setTint(mShowDrawable, TornadoThemeExtKt.tornadoColorPrimary(context.getTheme(), typedValue));
        }

        Drawable hideDrawable = TornadoThemeExtKt.resolveDrawableAttribute(context, R.attr.ic_eyeoff, typedValue);
        if (hideDrawable != null) {
            // Wrap, mutate and tint it
            mHideDrawable = R$integer.wrap(hideDrawable).mutate();
            R$integer.setTint(mHideDrawable, TornadoThemeExtKt.tornadoColorPrimary(context.getTheme(), typedValue));
        }
    }

    @Override
    public Drawable getDrawable() {
        // A null or non-password method means the text is readable and returns the eye-off icon,
        // while masked text returns the eye-on icon.
        if (!(mEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            return mHideDrawable;
        } else {
            return mShowDrawable;
        }
    }

    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        boolean wasVisible = mIsVisible;
        // Visibility depends only on focus, so an empty password field still offers the toggle.
        boolean isVisible = mEditText.hasFocus();
        if (isVisible != wasVisible) {
            mIsVisible = isVisible;
            // Becoming visible with no icon for the current state skips the redraw.
            if (!isVisible || getDrawable() != null) {
                mEditText.invalidateActions();
            }
        }
    }

    @Override
    public void onTouched() {
        // The selection is captured before the toggle so it can be put back, e.g. a caret at 3
        // stays at 3.
        int selectionStart = mEditText.getSelectionStart();
        int selectionEnd = mEditText.getSelectionEnd();

        // Any method other than a PasswordTransformationMethod, null included, switches to
        // masking, and masked text switches to plain.
        if (!(mEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            mEditText.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            mEditText.setTransformationMethod(null);
        }

        // Restore the selection, lost when changing the transformation method
        mEditText.setSelection(selectionStart, selectionEnd);
        // The redraw is needed because getDrawable now returns the other icon.
        mEditText.invalidateActions();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }
}
