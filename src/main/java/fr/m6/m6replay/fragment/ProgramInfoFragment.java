/*
 * Shows details of one Program passed as the ARG_PROGRAM parcelable: title, genre, short
 * description, logos of its services, up to three link buttons and the next broadcast. The program
 * is read and tracked in onCreate, view references are gathered in onCreateView into a
 * ProgramInfoViews holder, and onViewCreated fills them, hiding each section whose data is empty.
 * On tablets a tap on the root view notifies the host listener and calls dismissDialog; on phones
 * the scroll view is stretched to full height.
 */
package fr.m6.m6replay.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import toothpick.Toothpick;

import app.analytics.AnalyticsListener;
import app.links.ExternalLinkOpener;
import app.policy.DeviceConfig;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

public class ProgramInfoFragment extends ListenerHostFragment {

    /**
     * Gives the full weekday, day/month and 24-hour time, for example Monday 05/03 20:55 in an
     * English locale; the default locale is read once, when the fragment is constructed.
     */
    public final SimpleDateFormat mDateFormat = new SimpleDateFormat("EEEE dd'/'LL HH:mm", Locale.getDefault());

    @Inject
    public AnalyticsListener taggingPlan;

    public Program mProgram;

    public ProgramInfoViews mViews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        // getArguments is used without a null check, so the fragment must be created with
        // arguments holding ARG_PROGRAM; every later step reads mProgram.
        mProgram = getArguments().getParcelable("ARG_PROGRAM");

        // Runs on every creation, including recreation after a configuration change.
        taggingPlan.trackProgramUnfavorite(mProgram);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(LayoutResources.program_info_fragment, container, false);

        mViews = new ProgramInfoViews();
        mViews.title = fragmentView.findViewById(ViewIds.title);
        mViews.copyright = fragmentView.findViewById(ViewIds.copyright);
        mViews.description = fragmentView.findViewById(ViewIds.description);
        mViews.extraServices = fragmentView.findViewById(ViewIds.extra_services);
        mViews.servicesContainer = fragmentView.findViewById(ViewIds.services_container);
        mViews.extraSocial = fragmentView.findViewById(ViewIds.extra_social);
        mViews.facebook = fragmentView.findViewById(ViewIds.facebook);
        mViews.twitter = fragmentView.findViewById(ViewIds.twitter);
        mViews.instagram = fragmentView.findViewById(ViewIds.instagram);
        mViews.pinterest = fragmentView.findViewById(ViewIds.pinterest);
        mViews.extraBroadcast = fragmentView.findViewById(ViewIds.extra_broadcast);
        mViews.broadcast = fragmentView.findViewById(ViewIds.broadcast);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        mViews = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            View scrollView = view.findViewById(ViewIds.scrollview);
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            // The params object is changed in place before the first layout pass, so the new
            // height applies when the view is laid out.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the root view, outside the scroll view which has its own click
                    // listener, notifies the listener if there is one, then calls dismissDialog.
                    if (getListener() != null) {
                        getListener().onDismiss();
                    }
                    dismissDialog();
                }
            });
            View scrollView = view.findViewById(ViewIds.scrollview);
            scrollView.setOnClickListener(new ProgramInfoFragmentScrollClickListener());
        }

        mViews.title.setText(mProgram.title);
        mViews.copyright.setText(mProgram.genre);
        mViews.description.setText(mProgram.shortDescription);

        Program.Extra extra = mProgram.extra;
        // With no extra the list is empty and the services row is hidden; otherwise each service
        // adds one colored logo of size S20 to the container.
        List<Service> services = extra != null ? extra.services : new ArrayList<Service>();

        if (!services.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (Service service : services) {
                // Inflated against the container only for its layout params, then added explicitly
                // below.
                ImageView imageView = (ImageView) inflater.inflate(LayoutResources.program_info_service_item,
                        mViews.servicesContainer,
                        false);
                imageView.setImageDrawable(
                        new BundleDrawable.BundleDrawableBuilder(getContext())
                                .setLogoPath(Service.getLogoPath(service,
                                        BundlePath.LogoSize.S20,
                                        ServiceIconType.COLORED))
                                .build());

                mViews.servicesContainer.addView(imageView);
            }
        } else {
            mViews.extraServices.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mProgram.productionYear)
                || !TextUtils.isEmpty(mProgram.rating)
                || !TextUtils.isEmpty(mProgram.credits)
                || !TextUtils.isEmpty(mProgram.copyright)) {
            // Facebook
            if (!TextUtils.isEmpty(mProgram.productionYear)) {
                mViews.facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // productionYear is inserted as the path after the Facebook base address.
                        Uri uri = Uri.parse(String.format("https://www.facebook.com/%s",
                                mProgram.productionYear));
                        ExternalLinkOpener.openUri(getContext(), uri);
                    }
                });
            } else {
                mViews.facebook.setVisibility(View.GONE);
            }
            // Twitter
            mViews.twitter.setVisibility(View.GONE);
            // Instagram
            if (!TextUtils.isEmpty(mProgram.credits)) {
                mViews.instagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse(mProgram.credits);
                        ExternalLinkOpener.openUri(getContext(), uri);
                    }
                });
            } else {
                mViews.instagram.setVisibility(View.GONE);
            }
            // Pinterest
            if (!TextUtils.isEmpty(mProgram.copyright)) {
                mViews.pinterest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse(mProgram.copyright);
                        ExternalLinkOpener.openUri(getContext(), uri);
                    }
                });
            } else {
                mViews.pinterest.setVisibility(View.GONE);
            }
        } else {
            mViews.extraSocial.setVisibility(View.GONE);
        }

        // With no broadcast the section is hidden. Otherwise the message is built from the
        // formatted timestamp and the service title, and its first character is upper-cased, so a
        // message starting with a lowercase weekday such as lundi starts with Lundi.
        Program.Extra.Broadcast broadcast = mProgram.getFirstBroadcast();
        if (broadcast != null) {
            char capitalize;
            String broadcastMessage = getString(StringResources.program_infoNextBroadcast_message,
                    mDateFormat.format(broadcast.timestamp),
                    Service.getTitle(broadcast.service));
            capitalize = Character.toUpperCase(broadcastMessage.charAt(0));
            broadcastMessage = capitalize + broadcastMessage.substring(1);
            mViews.broadcast.setText(broadcastMessage);
        } else {
            mViews.extraBroadcast.setVisibility(View.GONE);
        }
    }


    /**
     * Built in onCreateView and cleared in onDestroyView; onViewCreated uses it without a null
     * check, relying on that call order.
     */
    public static final class ProgramInfoViews {

        public TextView title;
        public TextView copyright;
        public TextView description;
        public View extraServices;
        public ViewGroup servicesContainer;
        public View extraSocial;
        public View facebook;
        public View twitter;
        public View instagram;
        public View pinterest;
        public View extraBroadcast;
        public TextView broadcast;
    }

}
