package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Allows a dialog to be created
 */
public interface DialogBuilder {

    /**
     * @return builder to chain calls
     */
    DialogBuilder setMessage(CharSequence message);

    /**
     * @return builder to chain calls
     */
    DialogBuilder setTitle(CharSequence title);

    /**
     * Sets the resource ID of the Drawable to be used in the title.
     *
     * @param iconId the resource ID of the icon drawable
     * @return builder to chain calls
     */
    DialogBuilder setIcon(int iconId);

    /**
     * Sets the positive button text and its callback.
     *
     * @param text              The text for the button
     * @param onClickListener a {@link DialogInterface.OnClickListener} to call back,
     *                          or null if no implementation necessary
     * @return this Builder object for method chaining
     */
    DialogBuilder setPositiveButtonText(CharSequence text, OnClickListener onClickListener);

    /**
     * Sets the positive button and its callback.
     *
     * @param textId            The resource Id of the text for the button
     * @param onClickListener a {@link DialogInterface.OnClickListener} to call back, or null if no implementation necessary
     * @return this Builder object for method chaining
     */
    DialogBuilder setPositiveButton(int textId, OnClickListener onClickListener);

    /**
     * Sets the negative button text and its callback.
     *
     * @param text              The text for the button
     * @param onClickListener a {@link DialogInterface.OnClickListener} to call back, or null if no implementation necessary
     * @return this Builder object for method chaining
     */
    DialogBuilder setNegativeButtonText(CharSequence text, OnClickListener onClickListener);

    /**
     * Sets the negative button and its callback.
     *
     * @param textId            The resource Id of the text for the button
     * @param onClickListener a {@link DialogInterface.OnClickListener} to call back, or null if no implementation necessary
     * @return this Builder object for method chaining
     */
    DialogBuilder setNegativeButton(int textId, OnClickListener onClickListener);

    /**
     * Sets the neutral button text and its callback.
     *
     * @param text              The text for the button
     * @param onClickListener a {@link DialogInterface.OnClickListener} to call back, or null if no implementation necessary
     * @return this Builder object for method chaining
     */
    DialogBuilder setNeutralButton(CharSequence text, OnClickListener onClickListener);

    /**
     * If the AlertDialog will have a custom view set it needs to be indicated here to
     * ensure the view is properly set on focus when the dialog appears
     *
     * @param viewId The resource Id of the view on focus, or 0 if no view
     * @return this Builder object for method chaining
     */
    DialogBuilder setFocusViewId(@IdRes int viewId);

    /**
     * Sets a custom view to be the contents of the AlertDialog.
     *
     * @param view the view to display
     * @return this Builder object for method chaining
     */
    DialogBuilder setView(View view);

    /**
     * Creates a dialog with the arguments supplied to this builder.
     *
     * @return the created dialog
     */
    Dialog create();

    /**
     * Gets the initialized context from the builder, for use in callbacks
     * @return the {@link Context} instance stored in this builder
     */
    Context getContext();
}
