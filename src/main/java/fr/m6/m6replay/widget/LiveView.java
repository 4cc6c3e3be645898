/*
 * Shows the program airing on a channel as a card with an image, logo, title, optional
 * description, start and end times, progress and a playing label. setService stores the view's own
 * channel and theme, setLive stores the program and updates the premium indicator, and updateLive
 * draws everything. updateLive uses the theme stored by setService for the playing label, so
 * setService runs first. SmallLiveView changes only the inflated layout.
 */
package fr.m6.m6replay.widget;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.ServerClock;
import app.policy.DeviceConfig;
import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import image.ImageRequest;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.util.TimeUtils;
import tvprogram.ProgramInfo;

import java.util.concurrent.TimeUnit;

public class LiveView extends RelativeLayout {

    public Service service;
    public Theme theme;
    public ProgramInfo live;
    public ImageView imageView;
    public ImageView serviceLogoView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView startTimeView;
    public TextView endTimeView;
    public LiveProgressBar progressBar;
    public TextView playingLabel;
    public PremiumIndicator premiumIndicator;

    public LiveView(Context context) {
        super(context);
        initViews();
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from the constructors through initViews, so an override picks the layout during
     * construction.
     */
    public int getLayoutId() {
        return R.layout.live_view;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        imageView = findViewById(R.id.live_image);
        serviceLogoView = findViewById(R.id.live_service_logo);
        titleView = findViewById(R.id.live_title);
        descriptionView = findViewById(R.id.live_description);
        startTimeView = findViewById(R.id.live_start);
        endTimeView = findViewById(R.id.live_end);
        progressBar = findViewById(R.id.live_progress_bar);
        playingLabel = findViewById(R.id.playing);
        premiumIndicator = findViewById(R.id.premium_indicator);
    }

    /**
     * Stores the program and updates the premium indicator, but nothing else is drawn until
     * updateLive.
     */
    public void setLive(ProgramInfo live) {
        this.live = live;
        if (live != null) {
            if (live.getPremiumContent() != null) {
                premiumIndicator.applyService(live.getService(), live.getPremiumContent());
            } else {
                premiumIndicator.setPremiumContent(live.getService());
            }
        }
    }

    public final void updateLive(int targetWidth, boolean favoriteEnabled) {
        // With no program the view turns INVISIBLE but keeps its space.
        if (live == null) {
            setVisibility(View.INVISIBLE);
            return;
        }

        if (targetWidth <= 0) {
            // Falls back to the image's layout width, clamped so that MATCH_PARENT (-1) becomes 0.
            targetWidth = Math.max(0, imageView.getLayoutParams().width);
        }
        setVisibility(View.VISIBLE);

        Service service = live.getService();
        // The program's own channel theme colors the bar, which can differ from the theme saved by
        // setService.
        Theme theme = Service.getTheme(service);
        progressBar.setThemeColor(theme.color);
        progressBar.setProgressDrawable(R.drawable.bg_home_live_progressbar);

        Image programImage = live.getMainImage();
        ImageView imageView = this.imageView;
        // Used both as the loading placeholder and when there is no image URL.
        Drawable defaultArt = Service.createIcon(imageView.getContext(), service);
        String imageUrl = null;
        if (programImage != null) {
            ImageRequest imageRequest = ImageRequest.create(programImage.url);
            imageRequest.width = targetWidth;
            imageRequest.fit = Fit.MAX;
            imageUrl = imageRequest.toString();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
            request.placeholder(defaultArt);
            if (targetWidth > 0) {
                // Requests a 16:9 image, e.g. width 320 gives height 180.
                request.resize(targetWidth, targetWidth * 9 / 16);
            } else {
                // With no known width, the image is sized to the view.
                request.fit();
            }
            request.centerCrop();
            request.into(imageView, null);
        } else {
            imageView.setImageDrawable(defaultArt);
        }

        if (service != null) {
            Context ctx = getContext();
            BundleDrawable.BundleDrawableBuilder logoBuilder = new BundleDrawable.BundleDrawableBuilder(ctx);
            logoBuilder.setPath(Service.getLogoPath(service, BundlePath.LogoSize.S16, ServiceIconType.COLORED));
            serviceLogoView.setImageDrawable(logoBuilder.build());
        } else {
            serviceLogoView.setImageBitmap(null);
        }

        String programTitle = live.getTitle();
        DeviceConfig deviceConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
        // Title is 16 dp on tablets and 14 dp on phones; an empty title falls back to the channel
        // name.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, deviceConfig.isTablet() ? 16 : 14);
        if (!TextUtils.isEmpty(programTitle)) {
            titleView.setText(programTitle);
        } else {
            titleView.setText(Service.getChannelName(service));
        }

        if (!favoriteEnabled && descriptionView != null) {
            // Description is shown only on tablets, outside favorite mode, when the program's
            // channel is the same object as this view's.
            if (getService() != null && service == getService() && deviceConfig.isTablet()) {
                descriptionView.setText(live.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        // Duration is at least 1 ms so the division below never divides by zero.
        long duration = Math.max(1, live.getDuration());
        long currentTime = live.getStartTime();
        long endTime = live.getEndTime();

        // Programs lasting a whole number of days have no progress to show
        if (duration < TimeUnit.DAYS.toMillis(1) || duration % TimeUnit.DAYS.toMillis(1) != 0) {
            // Progress is in ten-thousandths: start 20:00, two hours long, now 20:30 gives 0.25 ×
            // 10000 = 2500; before the start it is negative.
            int progress = (int) ((float) (ServerClock.currentTimeMillis() - currentTime) / duration * 10000f);
            startTimeView.setText(TimeUtils.formatHour(currentTime));
            endTimeView.setText(TimeUtils.formatHour(endTime));
            progressBar.setMax(10000);
            progressBar.setProgress(progress);
            startTimeView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            startTimeView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // Alpha 200 of 255 keeps the theme color slightly see-through; the label shows only in
        // favorite mode for this view's own channel.
        playingLabel.setBackgroundColor(ColorUtils.setAlphaComponent(this.theme.color, 200));
        playingLabel.setVisibility(favoriteEnabled && this.service == service ? View.VISIBLE : View.GONE);
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
        theme = Service.getTheme(service);
    }

    public static class SmallLiveView extends LiveView {
        public SmallLiveView(Context context) {
            super(context);
        }

        public SmallLiveView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SmallLiveView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public int getLayoutId() {
            return R.layout.live_view_small;
        }
    }

}
