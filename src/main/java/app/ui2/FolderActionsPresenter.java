/*
 * Drives a button and the image view beside it. The constructor puts the placeholder drawable into
 * the image and installs a ViewClickListener on the button. The ButtonView methods apply
 * visibility and alpha to both views, so they appear and fade together, while the color tint goes
 * to the button only. When a folder is chosen, a folder deep link is built from the service and
 * the folder's key and opened through DeepLinkHandler.
 */
package app.ui2;

import deeplink.DeepLinkCreatorHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.ui.drawable.ArrowDrawable;
import androidx.core.view.ViewCompat;
import dialogs.ViewClickListener;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;

/**
 * Presenter for folder actions.
 */
public final class FolderActionsPresenter implements FolderListDialogFragment.FolderSelectionListener,
        FolderListDialogFragment.ButtonView {

    public interface FolderActionListener {

    }

    public final Context context;
    public final FolderActionListener listener;
    public final ImageButton actionButton;
    public final ImageView imageView;
    public final ArrowDrawable placeholderDrawable;

    /**
     * Construct a new folder actions presenter.
     * @param listener The onFolderActionListener.
     * @param actionButton the "Browse to" button.
     * @param imageView the ImageView next to the "Browse to" button.
     * @param placeholderDrawable Drawable used as placeholder in the ImageView.
     */
    public FolderActionsPresenter(@NonNull final Context context, @NonNull final FolderActionListener listener,
        final @NonNull ImageButton actionButton,
                                  @NonNull final ImageView imageView,
                                  final @NonNull ArrowDrawable placeholderDrawable) {
        this.context = context;
        this.listener = listener;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.placeholderDrawable = placeholderDrawable;
        // The image starts with the placeholder; nothing in this class replaces it.
        this.imageView.setImageDrawable(placeholderDrawable);
        // The ViewClickListener is given this presenter and the constant 5; what a click does is
        // decided in that class.
        this.actionButton.setOnClickListener(new ViewClickListener(this, 5));
    }

    @Override
    public final void setButtonVisibility(final int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        actionButton.setVisibility(visible);
        imageView.setVisibility(visible);
    }

    @Override
    public final void setButtonColor(@ColorInt final int color) {
        // ColorStateList.valueOf uses one color for every state. The tint is set as the button's
        // background tint, so the image view is left unchanged.
        ViewCompat.setBackgroundTintList(actionButton, ColorStateList.valueOf(color));
    }

    @Override
    public final void setButtonAlpha(final float alpha) {
        actionButton.setAlpha(alpha);
        imageView.setAlpha(alpha);
    }

    @Override
    public final void onFolderChosen(Service service, Folder folder) {
        // Only the folder's key goes into the link, together with the service.
        DeepLinkHandler.open(context, DeepLinkCreatorHolder.get().createFolderLink(service, folder.getKey()));
    }
}
