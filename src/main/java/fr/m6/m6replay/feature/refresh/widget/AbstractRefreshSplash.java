/*
 * Base view for the refresh splash screens. Each constructor inflates the subclass layout into
 * this view, sets the splash background and vertical padding, then fills the logo and caption if
 * the layout contains them. Subclasses supply only the layout id and may extend init.
 */
package fr.m6.m6replay.feature.refresh.widget;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.LayoutRes;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.model.Service;

public abstract class AbstractRefreshSplash extends RelativeLayout {
    public AbstractRefreshSplash(Context context) {
        super(context);
        // init runs from the constructor, so an overriding subclass init runs before the
        // subclass's own field initializers and constructor body.
        init(context, null);
    }

    public AbstractRefreshSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AbstractRefreshSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AbstractRefreshSplash(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected void init(Context context, AttributeSet attrs) {
        // getLayoutResId is called during construction, so overrides must not rely on subclass
        // fields.
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);

        setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.refresh_bg_splash, context.getTheme()));

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Top padding is 100dp and bottom padding 15dp, converted to pixels; at a density of 2.0
        // they become 200 and 30 px.
        setPadding(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics)
        );

        ImageView splashLogo = (ImageView) findViewById(R.id.splash_logo);
        // Both views are optional, so a layout without a logo or a caption skips that step.
        if (splashLogo != null) {
            splashLogo.setImageDrawable(
                    new BundleDrawable.BundleDrawableBuilder(getContext())
                            .setLogoPath(Service.getBigLogoPath(Service.getDrawerService()))
                            .build()
            );
        }

        TextView caption = (TextView) findViewById(R.id.refresh_caption);
        if (caption != null) {
            // The caption is the splash message formatted with the company name string.
            caption.setText(context.getString(R.string.refresh_splashCaption_message,
                    context.getString(R.string.all_companyName)));
        }
    }
}
