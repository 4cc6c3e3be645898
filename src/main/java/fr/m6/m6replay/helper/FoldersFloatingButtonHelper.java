/*
 * Wires a floating image button that opens a folder list and acts on what is picked there. The
 * constructor puts the drawable into the image view stacked with the button and sends every click
 * to Callbacks.onFolderListOpen. The folder list dialog then drives the button through the
 * ButtonView methods and reports a pick through onFolderChosen, which opens a folder deep link.
 * Alpha and visibility are always set on both views together so they stay in step.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;


import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.deeplink.SingletonDeepLinkCreator;
import fr.m6.m6replay.drawable.MenuArrowDrawable;
import fr.m6.m6replay.fragment.FolderListDialogFragment;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;

public class FoldersFloatingButtonHelper implements FolderListDialogFragment.FolderSelectionListener, FolderListDialogFragment.ButtonView {

    public Context mContext;
    public Callbacks mCallbacks;

    public ImageButton mButtonView;
    public ImageView mButtonImageView;
    public MenuArrowDrawable mButtonDrawable;

    public FoldersFloatingButtonHelper(Context context, Callbacks callbacks, ImageButton buttonView,
                                       ImageView buttonImageView, MenuArrowDrawable buttonDrawable) {
        mContext = context;
        mCallbacks = callbacks;
        mButtonView = buttonView;
        mButtonImageView = buttonImageView;
        mButtonDrawable = buttonDrawable;

        mButtonImageView.setImageDrawable(buttonDrawable);

        // Shift the button down by 18dp before Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 18dp is converted to pixels with the screen density, e.g. 18 × 2.0 = 36px on a
            // density-2 screen; the int cast truncates any fraction.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, mContext.getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mButtonView.getLayoutParams();
            // setMargins also sets the left, top and right margins to 0, so any values given for
            // them in the layout are dropped.
            marginLayoutParams.setMargins(0, 0, 0, marginLayoutParams.bottomMargin - margin);
        }

        // A click only notifies the callback; showing the folder list is up to its implementer.
        mButtonView.setOnClickListener(view -> mCallbacks.onFolderListOpen());
    }

    @Override
    public void onFolderChosen(Service service, Folder folder) {
        // The link is built from the service and the folder's key by the shared
        // SingletonDeepLinkCreator instance, then opened with this helper's context.
        DeepLinkHandler.open(mContext, SingletonDeepLinkCreator.instance.createFolderLink(service, folder.getKey()));
    }

    @Override
    public void setButtonAlpha(float alpha) {
        mButtonView.setAlpha(alpha);
        mButtonImageView.setAlpha(alpha);
    }

    @Override
    public void setButtonColor(int color) {
        // A single-color ColorStateList makes the background tint the same in every state, pressed
        // or not.
        ViewCompat.setBackgroundTintList(mButtonView, ColorStateList.valueOf(color));
    }

    @Override
    public void setButtonVisibility(int visibility) {
        mButtonView.setVisibility(visibility);
        mButtonImageView.setVisibility(visibility);
    }

    /**
     * Implemented by the owner of the button; onFolderListOpen runs on every click.
     */
    public interface Callbacks {

        void onFolderListOpen();
    }
}
