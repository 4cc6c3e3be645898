/*
 * Shows the user's avatar in an image button: the offline placeholder when no user is set,
 * otherwise the online placeholder followed by a circular picture that Picasso loads into
 * avatarCallback. updateAvatar does nothing until the view has a measured size, so init, setUser
 * and every onMeasure call it, and the first real load follows measurement. While attached, the
 * view subscribes to the user manager's user state and disposes that subscription on detach. Both
 * placeholders default to static drawables and can be replaced through XML attributes.
 */
package fr.m6.m6replay.widget;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import fr.m6.m6replay.user.User;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.config.sources.AccountListener;

import app.connection.UserManagerHolder;

import app.res3.DrawableIds;
import app.resources4.StyleableIds;
import app.resources4.LayoutResources;
import app.res3.StringResources;
import app.res3.ViewIds;

public class AccountView extends FrameLayout {

    public static final int offlinePlaceholderRes;
    static {
        offlinePlaceholderRes = DrawableIds.alias_ico_avatar_offline;
    }

    public static final int onlinePlaceholderRes;
    static {
        onlinePlaceholderRes = DrawableIds.alias_ico_avatar_online;
    }

    public ImageButton avatarButton;

    public User user;

    public int offlinePlaceholderId;
    public int onlinePlaceholderId;

    /**
     * onBitmapFailed falls back to the online placeholder, while onPrepareLoad leaves the current image as it is.
     */
    public Target avatarCallback = new Target() {
        @Override
        public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            // Nothing
        }

        @Override
        public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
            avatarButton.setImageResource(onlinePlaceholderId);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // setCircular clips the bitmap to a circle before it is shown on the button.
            androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCircular(true);
            avatarButton.setImageDrawable(drawable);
        }
    };

    /**
     * Set in onAttachedToWindow, disposed and cleared in onDetachedFromWindow.
     */
    public LambdaObserver userSubscription;

    public AccountView(Context context) {
        super(context);
        init(context, null);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AccountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutResources.account_view, this, true);
        avatarButton = findViewById(ViewIds.account);
        avatarButton.setContentDescription(context.getString(StringResources.home_avatar_cd, context.getString(StringResources.all_appDisplayName)));

        int offlineRes = offlinePlaceholderRes;
        int onlineRes = onlinePlaceholderRes;
        // Without attrs the static defaults stay; the TypedArray is recycled in finally even if a
        // lookup throws.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.AccountView, 0, 0);
            try {
                offlineRes = typedArray.getResourceId(StyleableIds.AccountView_offline_place_holder_id, offlineRes);
                onlineRes = typedArray.getResourceId(StyleableIds.AccountView_online_place_holder_id, onlineRes);
            } finally {
                typedArray.recycle();
            }
        }
        offlinePlaceholderId = offlineRes;
        onlinePlaceholderId = onlineRes;
        // A new view has no user, so it takes the account from the user manager when connected,
        // otherwise null; setUser's updateAvatar does nothing yet because the view isn't measured.
        if (user == null) {
            setUser(UserManagerHolder.getUserManager().isConnected() ? UserManagerHolder.getUserManager().getAccount() : null);
        } else {
            updateAvatar();
        }

        if (isInEditMode()) {
            updateAvatar();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Listeners attach to the inner button instead of this frame.
        avatarButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state is mirrored onto the button, so it stops reacting too.
        avatarButton.setEnabled(enabled);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Each measure pass reruns updateAvatar, which now sees a non-zero size; with a user set,
        // this starts a new Picasso request each time.
        updateAvatar();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The error handler is RxJava's ON_ERROR_MISSING, so an error from the user state stream
        // is not handled here.
        userSubscription = (LambdaObserver) UserManagerHolder.getUserManager().observeUserState()
                .subscribe(new AccountListener(this, 7),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (userSubscription != null) {
            DisposableHelper.dispose(userSubscription);
        }
        userSubscription = null;
    }

    public void setUser(User user) {
        this.user = user;
        updateAvatar();
    }

    public final void updateAvatar() {
        // Three cases: no size yet does nothing; a user gives the online placeholder and then a
        // load; no user gives the offline placeholder.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && user != null) {
            avatarButton.setImageResource(onlinePlaceholderId);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            String url;
            // Above 50 pixels in either dimension the full photo is used, else the thumbnail:
            // 48x48 loads the thumbnail, 120x40 the photo.
            if (width > 50 || height > 50) {
                url = user.getPhotoUrl();
            } else {
                url = user.getThumbnailUrl();
            }

            // An empty URL leaves the online placeholder; otherwise the image is resized to the
            // view's pixel size and center-cropped before reaching avatarCallback.
            if (!TextUtils.isEmpty(url)) {
                com.squareup.picasso.RequestCreator request = Picasso.get().load(url);
                request.resize(width, height);
                request.centerCrop();
                request.into(avatarCallback);
            }
        } else if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            avatarButton.setImageResource(offlinePlaceholderId);
        }
    }
}
