/*
 * Turns app analytics callbacks into Firebase Analytics events named by fixed or formatted tags.
 * Collection starts disabled and then follows each value from the device consent stream. Most
 * callbacks log one tag at once through logEvent, which adds an "FA_" prefix and strips characters
 * other than letters, digits and underscores. Deep links and trackEvents instead queue tags in
 * pendingTags, which trackFavoriteRemove logs and then clears. Service-based tags embed the
 * service title, and folder tags use toFolderSlug.
 */
package fr.m6.m6replay.analytics.firebase;

import app.analytics.EmptyAnalyticsListener;
import analytics.TagBuffer;

import android.content.Context;
import android.net.Uri;

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import com.obnomex.component.layout.model.Bag;
import com.obnomex.feature.consent.common.model.ConsentDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.DeviceConsentSupplier;

import app.policy.DeviceConfig;

import io.reactivex.disposables.Disposable;

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.media.ad.AdType;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.auth.LoginMethod;

import io.reactivex.Observer;

import fr.m6.m6replay.user.User;

/**
 * Firebase Analytics tagging plan.
 */
@Singleton
public class FATaggingPlan extends EmptyAnalyticsListener {
    /**
     * Application context used to get the FirebaseAnalytics instance on each consent change and on
     * each logged event.
     */
    public final Context context;

    /**
     * Queue of tags awaiting a flush; flush logs each tag in list order and leaves the list
     * untouched, so the caller must clear it.
     */
    public final TagBuffer pendingTags = new TagBuffer() {
        @Override
        public final void flush(List<String> tags) {
            for (String tag : tags) {
                logEvent(tag);
            }
        }
    };

    @Inject
    public FATaggingPlan(Context context, DeviceConsentSupplier deviceConsentSupplier) {
        this.context = context;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is disabled from construction until the consent stream first emits.
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);
        deviceConsentSupplier.observeAnalyticsConsent()
                .subscribe(new Observer<ConsentDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ConsentDetails consentDetails) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(FATaggingPlan.this.context);
                        // Each consent emission sets collection to that value, so a later
                        // withdrawal turns it off again.
                        firebaseAnalytics.setAnalyticsCollectionEnabled(consentDetails.consent);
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
    public final void trackAppUpdate() {
        // Tags here are fixed strings per callback; logEvent turns "Profil_Paramètres" into
        // "FA_Profil_Paramètres", keeping the accented letter because it is a Unicode letter.
        logEvent("Profil_Paramètres");
    }

    @Override
    public final void trackTutorial() {
        logEvent("Page_Inscription_Connectez_vous");
    }

    @Override
    public final void trackSearchOpen() {
        logEvent("Page_Recherche");
    }

    @Override
    public final void trackReset() {
        logEvent("6play_Home_Toolbar_Profil");
    }

    @Override
    public final void trackHomeOpen() {
        logEvent("6play_Home_Toolbar_Recherche");
    }

    @Override
    public final void trackAccountOpen() {
        logEvent("Profil_Mes_Informations");
    }

    @Override
    public final void trackPaywallOpen() {
        logEvent("Page_Inscription");
    }

    @Override
    public final void trackPurchaseComplete(User user, LoginMethod loginMethod) {
        logEvent("Connexion_Success");
    }

    @Override
    public final void trackPurchase(User user, LoginMethod loginMethod) {
        logEvent("Inscription_Success");
    }

    @Override
    public final void trackStart() {
        logEvent("Profil_Ma_Selection");
    }

    @Override
    public final void trackInterestRemoved(Interest interest) {
        logEvent("Profil_Ma_Selection_Suppression");
    }

    @Override
    public final void trackInterestSelected(Interest interest) {
        logEvent("Profil_Ma_Selection_Ajout");
    }

    @Override
    public final void trackFavoriteAdd() {
        logEvent("Page_Connexion_Inscrivez_vous");
    }

    @Override
    public final void trackPlayerReady() {
        logEvent("Page_Connexion");
    }

    @Override
    public final void trackPause() {
        logEvent("Floattingbutton");
    }

    @Override
    public final void trackServiceSelected(Service service) {
        String serviceTitle = Service.getTitle(service);
        // With a service title "Info" this logs "FA_Info_Ma_Selection_RepriseLectureVoirTous"; a
        // null title is formatted as "null".
        logEvent(String.format(Locale.US, "%s_Ma_Selection_RepriseLectureVoirTous", serviceTitle));
    }

    @Override
    public final void trackServiceAction(Service service, String actionItem) {
        String actionItemName;
        // Only "mosaic" and "totem" have labels; any other value logs "Inconnu", and a null
        // actionItem throws NullPointerException in the string switch.
        switch (actionItem) {
            case "mosaic":
                actionItemName = "Vignettes";
                break;
            case "totem":
                actionItemName = "Totems";
                break;
            default:
                actionItemName = "Inconnu";
                break;
        }

        String serviceTitle = Service.getTitle(service);
        logEvent(String.format(Locale.US, "%s_Rubrique_Navigation_%s", serviceTitle, actionItemName));
    }

    @Override
    public final void trackOfferSubscriptionConfirmed(SubscribableOffer subscribableOffer, String offersId, Origin origin) {
        // A confirmed subscription logs the same tag as trackOfferSubscribed.
        trackOfferSubscribed(subscribableOffer, offersId, origin);
    }

    @Override
    public final void trackOffersDisplayed(List<SubscribableOffer> offers, String offersId, Origin origin) {
        // Only the first offer's name is used; an empty list logs nothing.
        if (offers.size() > 0) {
            logEvent(String.format(Locale.US, "%s_freemium_Abonnement", offers.get(0).getName()));
        }
    }

    @Override
    public final void trackOfferSubscribed(SubscribableOffer subscribableOffer, String offersId, Origin origin) {
        logEvent(String.format(Locale.US, "%s_freemium_Abonnementok", subscribableOffer.getName()));
    }

    @Override
    public final void trackAdPlay(AdType adType) {
        logEvent("Play_Video_Ad");
    }

    @Override
    public final void trackRecommendationSelected(String mediaId, String mediaName, Bag bag) {
        logEvent("Player_RecommendationChoixVideo");
    }

    @Override
    public final void trackNextVideoClicked(String mediaId, String mediaName, Bag bag, Long position) {
        logEvent("Player_Clic_VideoSuivante");
    }

    @Override
    public final void trackCreditsPlay(String mediaId, String mediaName, Bag bag) {
        logEvent("Player_JouerLeGenerique");
    }

    @Override
    public final void trackNextVideoAutoplay(String mediaId, String mediaName, Bag bag, Long position) {
        logEvent("Player_Autoplay_VideoSuivante");
    }

    @Override
    public final void onMediaService(Service service, MediaUnit mediaUnit, boolean resumed) {
        logEvent("Play_Video");
    }

    @Override
    public final void onDeepLink(DeepLinkMatcher.DeepLink deepLink, boolean explicit) {
        // The deep link's "from" query parameter is split on commas, so "from=a,b" queues "a" and
        // "b"; a missing URI or parameter queues nothing.
        Uri uri = deepLink.getOriginalUri();
        String from = uri == null ? null : uri.getQueryParameter("from");
        String[] cases = from == null ? null : from.split(",");

        if (cases != null) {
            // Queued tags are not logged here; they wait in pendingTags until trackFavoriteRemove
            // flushes them.
            Collections.addAll(pendingTags.tags, cases);
        }
    }

    @Override
    public final void trackProgramPlay(Service service, Program program) {
        logEvent(String.format(Locale.US, "%s_Ma_Selection_ProgrammeSuivi", Service.getTitle(service)));
    }

    @Override
    public final void trackProgramOpen(Service service, Program program) {
        logEvent(String.format(Locale.US, "%s_Ma_Selection_ProgrammeRecommande", Service.getTitle(service)));
    }

    @Override
    public final void trackMediaSelect(Service service, Media media) {
        logEvent(String.format(Locale.US, "%s_Ma_Selection_EpisodeSuivi", Service.getTitle(service)));
    }

    @Override
    public final void trackMediaDownload(Service service, Media media) {
        logEvent(String.format(Locale.US, "%s_Ma_Selection_RepriseLectureChoixEpisode", Service.getTitle(service)));
    }

    @Override
    public final void trackMediaOpen(Service service, Media media) {
        logEvent(String.format(Locale.US, "%s_Ma_Selection_EpisodeRecommande", Service.getTitle(service)));
    }

    @Override
    public final void trackFavoriteRemove() {
        // Trigger all pending tags
        pendingTags.flush(pendingTags.tags);
        // Clearing after the flush keeps the same tags from being logged again on the next flush;
        // an empty queue logs nothing.
        pendingTags.tags.clear();
    }

    @Override
    public final void trackProgramShareStart(Program program) {
        logEvent("Programme_TouteActualiteProgramme");
    }

    @Override
    public final void trackProgramView(Program program) {
        logEvent("Programme_VousAimerezAussi");
    }

    @Override
    public final void trackProgramRate(Program program) {
        logEvent("Programme");
    }

    @Override
    public final void trackProgramShare(Program program) {
        logEvent("Programme_Selection_Ajout");
    }

    @Override
    public final void trackProgramFavorite(Program program) {
        logEvent("Programme_Player");
    }

    @Override
    public final void trackProgramSelect(Service service, Program program) {
        logEvent(String.format(Locale.US,"%s_Rubrique_Navigation_Choix_Programme", Service.getTitle(service)));
    }

    @Override
    public final void trackProgramDetail(Program program) {
        logEvent("Programme_Selection_Suppression");
    }

    @Override
    public final void trackOnboardingEnd() {
        logEvent("Profil_Mes_Abonnements");
    }

    @Override
    public final void trackServiceEnter(Service service) {
        String serviceTitle = Service.getTitle(service);
        logEvent(String.format(Locale.US, "%s_Home_Page", serviceTitle));
    }

    @Override
    public final void trackServiceView(Service service) {
        String serviceTitle = Service.getTitle(service);
        logEvent(String.format(Locale.US, "%s_Home_Direct", serviceTitle));
    }

    @Override
    public final void trackServiceLeave(Service service) {
        String serviceTitle = Service.getTitle(service);
        logEvent(String.format(Locale.US, "6play_Home_Riviere_%s", serviceTitle));
    }

    @Override
    public final void trackHighlight(int index, Highlight highlight) {
        Service service = highlight.getRelatedService();
        String serviceTitle = Service.getTitle(service);
        // The index is zero-based, so index 0 logs a tag ending in "_Home_MEA_1".
        logEvent(String.format(Locale.US, "%s_Home_MEA_%d", serviceTitle, index + 1));
    }

    @Override
    public final void trackFolder(Folder folder) {
        // Tablets use "navRubrique" and every other device type uses "Floattingbutton" as the
        // middle part of the tag.
        String navLabel = DeviceConfig.DefaultConfigHolder.getConfig().isTablet() ? "navRubrique" : "Floattingbutton";

        Service service = folder.getService();
        String serviceTitle = Service.getTitle(service);
        String folderSlug = toFolderSlug(folder);
        logEvent(String.format(Locale.US, "%s_%s_%s", serviceTitle, navLabel, folderSlug));
    }

    @Override
    public final void trackFolderOpen(Service service, Folder folder) {
        String serviceTitle = Service.getTitle(service);
        // Unlike trackFolder and trackFolderClose, this tag uses the folder's display name rather
        // than toFolderSlug.
        logEvent(String.format(Locale.US, "%s_Rubrique_%s", serviceTitle, folder.getDisplayName()));
    }

    @Override
    public final void trackFolderClose(Service service, Folder folder) {
        String serviceTitle = Service.getTitle(service);
        String folderSlug = toFolderSlug(folder);
        logEvent(String.format(Locale.US, "%s_Overscroll_%s", serviceTitle, folderSlug));
    }

    public final String toFolderSlug(Folder folder) {
        // Known keys map to fixed slugs, for example "direct" to "En_Direct"; any other key gives
        // "Rubrique_" plus the folder name, and a null key throws NullPointerException in the
        // string switch.
        switch (folder.getKey()) {
            case "direct":
                return "En_Direct";
            case "accueil":
                return "Accueil";
            case "ma-selection":
                return "Ma_Selection";
            default:
                return String.format(Locale.US, "Rubrique_%s", folder.getName());
        }
    }

    /**
     * Tags are only queued, after any earlier deep-link tags, and are logged in that order on the
     * next trackFavoriteRemove.
     */
    @Override
    public final void trackEvents(String... tags) {
        // Queue the tags until the pending tags are triggered
        Collections.addAll(pendingTags.tags, tags);
    }

    public final void logEvent(String tag) {
        // The prefix is added before filtering, and the filter removes every character that is not
        // a Unicode letter, an ASCII digit or an underscore, so "a-b c" becomes "FA_abc".
        tag = String.format(Locale.getDefault(), "FA_%s", tag)
                .replaceAll("[^\\p{L}0-9_]", "");

        // Any exception from getting the instance or logging is swallowed, so a failed event never
        // reaches the caller.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.a.zzx(tag, null);
        } catch (Exception e) {
            // Logging failures are ignored
        }
    }
}
