package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.AlertBuilder;

/**
 * {@link DialogBuilder} that builds an alert dialog.
 */
public final class AlertDialogBuilder implements DialogBuilder {
    /**
     * 0 means no focus view. create() only installs the focus listener when this is non-zero.
     */
    public int focusViewId = 0;
    public AlertBuilder builder;

    public AlertDialogBuilder(@NonNull final Context context) {
        // All setters delegate to this AlertBuilder and return this builder for chaining.
        builder = new AlertBuilder(context);
    }

    @NonNull
    @Override
    public final Context getContext() {
        return builder.getContext();
    }

    @NonNull
    @Override
    public final Dialog create() {
        // The focus listener reads focusViewId again when the dialog shows, so changing a non-zero
        // id after create() still takes effect before showing.
        final androidx.appcompat.app.AlertDialog toShow = builder.create();

        if (focusViewId != 0) {
            // This replaces any OnShowListener set on the dialog earlier.
            toShow.setOnShowListener(new DialogFocusListener(this, toShow));
        }
        return toShow;
    }

    @NonNull
    @Override
    public final DialogBuilder setMessage(@Nullable CharSequence message) {
        // Message and icon are written directly into the builder params, while title, buttons and
        // view go through AlertBuilder setters.
        builder.params.message = message;
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setTitle(@Nullable CharSequence title) {
        builder.setTitleText(title);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setIcon(int iconId) {
        builder.params.iconId = iconId;
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setPositiveButtonText(@Nullable CharSequence text, @Nullable OnClickListener onClickListener) {
        builder.setPositiveText(text, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setPositiveButton(int textId, @Nullable OnClickListener onClickListener) {
        builder.setPositiveButton(textId, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setNegativeButtonText(@Nullable CharSequence text, @Nullable OnClickListener onClickListener) {
        builder.setNegativeText(text, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setNegativeButton(int textId, @Nullable OnClickListener onClickListener) {
        builder.setNegativeButton(textId, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setNeutralButton(@Nullable CharSequence text, @Nullable OnClickListener onClickListener) {
        builder.setNeutralText(text, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setFocusViewId(@IdRes int viewId) {
        focusViewId = viewId;
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setView(View view) {
        builder.setContentView(view);
        return this;
    }
}
