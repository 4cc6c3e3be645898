/*
 * Forwards app analytics callbacks to Airship: some become screen views, media playback becomes a
 * custom "media_played" event, and purchase callbacks identify the signed-in user as an Airship
 * contact. The constructor takes off Airship, then subscribes to two streams. The analytics
 * consent stream sets the enabled privacy features and may identify the current account. The
 * profile-id stream writes each id as a contact attribute. Both playback handlers gather slugified
 * labels and ids into strings that mostly default to empty and pass them to buildMediaPlayedEvent,
 * which adds device and OS properties before building the event.
 */
package fr.m6.m6replay.analytics.airship;

import fr.m6.m6replay.user.UserManager2;

import app.analytics.EmptyAnalyticsListener;

import android.content.Context;

import com.urbanairship.channel.AttributeEditor;

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails;
import com.urbanairship.Autopilot;
import com.urbanairship.PrivacyManager;
import com.urbanairship.UAirship;

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier;

import com.urbanairship.contacts.Contact;

import app.policy.DeviceConfig;

import io.reactivex.disposables.Disposable;

import com.urbanairship.analytics.CustomEvent;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;

import java.util.Locale;

import javax.inject.Inject;

import app.auth.LoginMethod;

import navigation.ValueSource;

import io.reactivex.Observer;

import text.slug.SlugKtKt;

import fr.m6.m6replay.user.User;

/**
 * Airship tagging plan.
 */
public class AirshipTaggingPlan extends EmptyAnalyticsListener {
    /**
     * Source of the current profile id; it is read synchronously when building playback events and
     * observed in the constructor to keep the contact attribute current.
     */
    public final ValueSource valueSource;
    /**
     * Queried for the signed-in account each time the consent stream emits.
     */
    public final UserManager2 userManager;

    @Inject
    public AirshipTaggingPlan(Context context, DeviceConsentSupplier deviceConsentSupplier, ValueSource valueSource, UserManager2 userManager) {
        // Takes off Airship first, because every UAirship.shared() call below and in the tracking
        // methods needs a taken-off instance.
        Autopilot.automaticTakeOff(context.getApplicationContext());
        // Adds contacts to the current feature set; the setEnabledFeatures calls in onNext replace
        // the whole set, so contacts stays enabled after a consent value only when consent is
        // given.
        UAirship.shared().getPrivacyManager().enable(PrivacyManager.FEATURE_CONTACTS);
        this.valueSource = valueSource;
        this.userManager = userManager;

        // Enable every Airship feature with consent, a restricted set without it
        deviceConsentSupplier
                .getAnalyticsConsentObservable()
                .subscribe(new io.reactivex.rxjava3.core.Observer<ConsentDetails>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ConsentDetails consentDetails) {
                        // With consent, FEATURE_ALL turns every feature on, including the contacts
                        // and analytics features the tracking methods use.
                        if (consentDetails.getConsent()) {
                            UAirship.shared().getPrivacyManager().setEnabledFeatures(PrivacyManager.FEATURE_ALL);
                        } else {
                            // Without consent only message center and in-app automation remain;
                            // because the set replaces any earlier one, analytics and contacts are
                            // turned off.
                            UAirship.shared().getPrivacyManager().setEnabledFeatures(PrivacyManager.FEATURE_MESSAGE_CENTER, PrivacyManager.FEATURE_IN_APP_AUTOMATION);
                        }

                        User user = AirshipTaggingPlan.this.userManager.getAccount();
                        // The user is identified only when consent is given and an account is
                        // signed in; a refusal or a null account leaves the contact as it was.
                        if (consentDetails.getConsent() && user != null) {
                            identifyUser(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Save the profile id as the "profile_id" attribute.
        valueSource.observeValue()
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String profileId) {
                        // The empty-string check yields the same value either way, so each emitted
                        // id, empty or not, is written to the "profile_id" attribute.
                        shareProfileId(profileId.equals("") ? "" : profileId);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public final void trackAccountOpen() {
        UAirship.shared().getAnalytics().trackScreen("page_profile");
    }

    /**
     * Each purchase callback below re-identifies the user, so the contact follows the account
     * involved in the purchase flow.
     */
    @Override
    public final void trackPurchaseRetry(User user) {
        identifyUser(user);
    }

    @Override
    public final void trackPurchaseError(User user) {
        identifyUser(user);
    }

    @Override
    public final void trackPurchaseComplete(User user, LoginMethod loginMethod) {
        identifyUser(user);
    }

    @Override
    public final void trackPurchase(User user, LoginMethod loginMethod) {
        identifyUser(user);
    }

    @Override
    public final void trackPurchaseCancel(User user) {
        identifyUser(user);
    }

    /**
     * Links the Airship contact to the user's id and copies that id into an attribute, or resets
     * the contact when the user has no id.
     */
    public final void identifyUser(User user) {
        String uid = user.getId();
        Contact namedUser = UAirship.shared().getContact();
        // Example: id "42" gives identify("42") and attribute idgigya="42"; a null id instead
        // calls reset(), detaching the contact from any named user.
        if (uid != null) {
            namedUser.identify(uid);
            AttributeEditor editor = UAirship.shared().getContact().editAttributes();
            editor.setAttribute("idgigya", uid);
            editor.apply();
        } else {
            namedUser.reset();
        }
    }

    @Override
    public final void trackProgramRate(Program program) {
        // A null subtitle is formatted as "null", giving the screen name "page_program_null".
        UAirship.shared().getAnalytics().trackScreen(String.format(Locale.getDefault(), "page_program_%s", program.subtitle));
    }

    @Override
    public final void trackServiceView(Service service) {
        UAirship.shared().getAnalytics().trackScreen(String.format(Locale.getDefault(), "page_live_%s", Service.getCode(service)));
    }

    @Override
    public final void trackServiceEnter(Service service) {
        UAirship.shared().getAnalytics().trackScreen(String.format(Locale.getDefault(), "page_service_%s", Service.getCode(service)));
    }

    @Override
    public final void trackFolderOpen(Service service, Folder folder) {
        UAirship.shared().getAnalytics().trackScreen(String.format(Locale.getDefault(), "page_folder_%s", folder.getKey()));
    }

    @Override
    public final void onServiceProgram(Service fromService, TvProgram program) {
        // Labels start as empty strings and are replaced by slugified values only when their
        // source field is present; clip_id is passed as null for this event.
        String programName = "";
        if (program.program != null && program.program.title != null) {
            programName = program.program.title;
            programName = SlugKtKt.slugify(programName);
        }
        String clipName = "";
        if (program.subtitle != null) {
            clipName = program.subtitle;
            clipName = SlugKtKt.slugify(clipName);
        }
        String programId = "";
        if (program.program != null) {
            programId = String.valueOf(program.program.programId);
        }
        // The empty check leaves profileId unchanged; equals is called on the result, so a null
        // value would throw NullPointerException.
        String profileId = valueSource.getValue();
        if (profileId.equals("")) {
            profileId = "";
        }
        String channel = "";
        // The channel name is looked up twice, once for the null check and once for the value,
        // then slugified.
        if (program.service != null && Service.getChannelName(program.service) != null) {
            channel = Service.getChannelName(program.service);
            channel = SlugKtKt.slugify(channel);
        }
        // Format stays null here, unlike onMediaService, where it defaults to an empty string.
        String format = null;

        CustomEvent event = buildMediaPlayedEvent(programName, clipName, programId, null, profileId, channel, format);
        event.track();
    }

    @Override
    public final void onMediaService(Service service, MediaUnit mediaUnit, boolean replay) {
        String programName = "";
        String clipName = "";
        String programId = "";
        String clipId = "";
        String format = "";
        String channel;

        CustomEvent event = null;

        // Nothing is tracked unless both mediaUnit and its clip are present; otherwise event stays
        // null and the check at the end skips tracking.
        if (mediaUnit != null && mediaUnit.clip != null) {
            Clip clip = mediaUnit.clip;

            // Get labels:
            if (clip.program != null && clip.program.title != null) {
                programName = clip.program.title;
                programName = SlugKtKt.slugify(programName);
            }
            if (clip.summary != null) {
                clipName = clip.summary;
                clipName = SlugKtKt.slugify(clipName);
            }

            // Get IDs:
            if (clip.program != null) {
                programId = String.valueOf(clip.program.programId);
            }
            // String.valueOf never returns null, so clip_id is always set once a clip exists.
            clipId = String.valueOf(clip.mediaId);

            String profileId = valueSource.getValue();
            if (profileId.equals("")) {
                profileId = "";
            }

            channel = "";
            // The program, its service and the service's channel name must all be present;
            // otherwise channel stays empty.
            if (clip.program != null && clip.program.getService() != null && Service.getChannelName(clip.program.getService()) != null) {
                channel = Service.getChannelName(clip.program.getService());
                assert channel != null;
                channel = SlugKtKt.slugify(channel);
            }

            // Format stays empty unless the clip has a type, whose stats value is then sent.
            Clip.Type type = clip.type;
            if (type != null) {
                format = type.getStatsValue();
            }

            event = buildMediaPlayedEvent(programName, clipName, programId, clipId, profileId, channel, format);
        }

        if (event != null) {
            event.track();
        }
    }

    /**
     * Builds the "media_played" custom event from the given strings, passing null arguments to
     * addProperty as they are, then adds the device type from the default device config, the
     * profile id and a fixed OS value.
     */
    public final CustomEvent buildMediaPlayedEvent(String programName,
                                                   String clipName,
                                                   String programId,
                                                   String clipId,
                                                   String profileId,
                                                   String channel,
                                                   String format) {

        CustomEvent.Builder contentEventBuilder = new CustomEvent.Builder("media_played");
        contentEventBuilder.addProperty("chaine", channel);
        contentEventBuilder.addProperty("format", format);
        contentEventBuilder.addProperty("program", programName);
        contentEventBuilder.addProperty("program_id", programId);
        contentEventBuilder.addProperty("clip", clipName);
        contentEventBuilder.addProperty("clip_id", clipId);

        String deviceType = "";
        // PHONE maps to "mobile", TABLET to "tablet" and TV to "tv"; any other type leaves the
        // device property as an empty string.
        switch (DeviceConfig.DefaultConfigHolder.INSTANCE.deviceType) {
            case PHONE:
                deviceType = "mobile";
                break;
            case TABLET:
                deviceType = "tablet";
                break;
            case TV:
                deviceType = "tv";
                break;

            default:
                break;
        }
        contentEventBuilder.addProperty("device", deviceType);
        contentEventBuilder.addProperty("profile_id", profileId);
        contentEventBuilder.addProperty("OS", "Android");
        return contentEventBuilder.build();
    }

    /**
     * Stores the profile id as an Airship attribute.
     */
    private void shareProfileId(String profileId) {
        // The attribute is written on the current Airship contact.
        Contact pushManager = UAirship.shared().getContact();

        AttributeEditor editor = pushManager.editAttributes();
        editor.setAttribute("profile_id", profileId);
        // apply() commits the edit; without it the attribute change is not saved.
        editor.apply();
    }
}
