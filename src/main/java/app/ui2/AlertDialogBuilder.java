/*
 * Implements DialogBuilder on top of an androidx AlertDialog.Builder. Each setter passes its
 * arguments to that builder and returns this object, and create() builds the dialog from it. The
 * only state kept here rather than in the wrapped builder is the focus view id. create() attaches
 * a DialogFocusListener only when that id is non-zero, and the listener reads the id back from
 * this object when the dialog is shown.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AlertDialog;

/**
 * {@link DialogBuilder} that builds an alert dialog.
 */
public final class AlertDialogBuilder implements DialogBuilder {
    /**
     * Zero means no view is focused on show. The id must be non-zero before create() is called, or
     * no listener is attached to that dialog.
     */
    public int focusViewId = 0;
    /**
     * Holds every setting except the focus id, so create() reads the title, message, buttons and
     * view from here.
     */
    public AlertDialog.Builder builder;

    public AlertDialogBuilder(@NonNull final Context context) {
        // All setters delegate to this AlertDialog.Builder and return this builder for chaining.
        builder = new AlertDialog.Builder(context);
    }

    @NonNull
    @Override
    public final Context getContext() {
        return builder.getContext();
    }

    @NonNull
    @Override
    public final Dialog create() {
        // Built from the settings made on the builder so far; later setter calls do not reach this
        // dialog.
        final androidx.appcompat.app.AlertDialog toShow = builder.create();

        if (focusViewId != 0) {
            // The listener keeps a reference to this builder, so calling setFocusViewId again
            // after create() changes which view gets focus when the dialog shows.
            toShow.setOnShowListener(new DialogFocusListener(this, toShow));
        }
        return toShow;
    }

    @NonNull
    @Override
    public final DialogBuilder setMessage(@Nullable CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setTitle(@Nullable CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setIcon(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setPositiveButtonText(@Nullable CharSequence text, @Nullable OnClickListener onClickListener) {
        builder.setPositiveButton(text, onClickListener);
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
        builder.setNegativeButton(text, onClickListener);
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
        builder.setNeutralButton(text, onClickListener);
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setFocusViewId(@IdRes int viewId) {
        // Only stores the id. It takes effect in create(), which decides whether to attach the
        // focus listener.
        focusViewId = viewId;
        return this;
    }

    @NonNull
    @Override
    public final DialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }
}
