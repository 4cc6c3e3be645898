/*
 * Builds an email chooser intent that lets a user report a receipt check to a configured address.
 * createIntent takes the recipient from config, a subject naming the offer and a body from
 * getPreFilledMessage. That body fills a string resource with the app name, the current time, the
 * signed-in user's id and email, and a tab-indented dump from getCheckReceiptInfo. The user
 * helpers look up the current user through UserManagerLocator on each call, and both date helpers
 * format with the same pattern.
 */
package fr.m6.m6replay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ShareCompat$IntentBuilder;

import config.Config;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.model.OfferExtKt;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.user.User;
import fr.m6.m6replay.user.UserManagerLocator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EmailInAppHelper {

    public static Intent createIntent(Activity activity,
                                      Config appConfig,
                                      Offer offer,
                                      ReceiptCheckResponse response) {
        // The recipient comes from the config key checkReceiptUnknownMailReceiver. A null offer
        // puts an empty name in the subject instead of failing.
        String authorizedEmailAddress = ConfigProvider.getInstance().get("checkReceiptUnknownMailReceiver");
        String emailSubject = activity.getString(R.string.premium_checkReceiptUnknownEmailSubject_text_android,
                                                 offer != null ? offer.getName() : "");
        String emailBody = getPreFilledMessage(activity, appConfig, response);

        ShareCompat$IntentBuilder intentBuilder = ShareCompat$IntentBuilder.from(activity);
        // The message/rfc822 type steers the chooser toward email apps. The chooser title is
        // passed as a resource id for the builder to resolve.
        intentBuilder.setType("message/rfc822");
        intentBuilder.addEmailTo(authorizedEmailAddress);
        intentBuilder.setSubject(emailSubject);
        intentBuilder.setText(emailBody);
        intentBuilder.setChooserTitle(R.string.chooser_email_title);

        return intentBuilder.createChooserIntent();
    }

    /**
     * The format resource takes five arguments in this order: app name, timestamp, user id, email,
     * receipt info. Reordering them here changes which value lands in each placeholder.
     */
    public static String getPreFilledMessage(Context context, Config appConfig, ReceiptCheckResponse response) {
        return context.getString(R.string.premium_checkReceiptUnknownEmailBody_text,
                                 // App name
                                 context.getString(R.string.all_appDisplayName),
                                 // %s Date
                                 getUTC(),
                                 // %s Uid
                                 getUid(),
                                 // %s Email
                                 getEmail(),
                                 // %s Receipt check info
                                 getCheckReceiptInfo(appConfig, response));
    }

    /**
     * Formats the current instant in the device's default time zone, because no zone is set on the
     * formatter. Z appends a signed four-digit offset such as +0200.
     */
    public static String getUTC() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return dateFormat.format(new Date());
    }

    /**
     * Returns an empty string rather than null when no user is signed in, so a signed-out state
     * fills the placeholder with nothing; getEmail follows the same rule.
     */
    public static String getUid() {
        User user = UserManagerLocator.getUserManager().getUser();
        return user != null ? user.getId() : "";
    }

    public static String getEmail() {
        User user = UserManagerLocator.getUserManager().getUser();
        return user != null ? user.getEmail() : "";
    }

    /**
     * response must be non-null, since its error is read first, and valid is true exactly when
     * that error is null. Contract lines are added only when both a subscription and its current
     * contract exist; otherwise just the first line and a trailing indent remain. A missing due or
     * expiration date prints as a dash.
     */
    public static String getCheckReceiptInfo(Config appConfig, ReceiptCheckResponse response) {
        StringBuilder builder = new StringBuilder();
        builder.append("\t\t").append("valid = ").append(response.getError() == null).append("\n");
        builder.append("\t\t");

        Subscription subscription = response.getSubscription();
        if (subscription != null && subscription.getCurrentContract() != null) {
            String inAppSku = OfferExtKt.getInAppSku(subscription.getOffer(), appConfig);
            builder.append("product_id: ").append(inAppSku).append("\n");

            builder.append("\t\t").append("status: \"unknown\"").append("\n");
            builder.append("\t\t").append("owner: ").append("true").append("\n");
            builder.append("\t\t").append("store_code: ").append(subscription.getCurrentContract().getStoreCode()).append("\n");
            builder.append("\t\t").append("order_id: ").append(subscription.getCurrentContract().getOrderId()).append("\n");
            builder.append("\t\t").append("renew_at :")
                    .append(subscription.getCurrentContract().getDueDate() != null
                                    ? timeToString(subscription.getCurrentContract().getDueDate()) : "-")
                    .append("\n");
            builder.append("\t\t").append("expires_at :")
                    .append(subscription.getCurrentContract().getExpirationDate() != null
                                    ? timeToString(subscription.getCurrentContract().getExpirationDate()) : "-")
                    .append("\n");
            builder.append("\t\t").append("last_purchase_at: ")
                    .append(timeToString(subscription.getCurrentContract().getStartDate()))
                    .append("\n\n");
        }
        return builder.toString();
    }

    /**
     * time is in milliseconds since the epoch, as Date takes it. Creating a new formatter on each
     * call means no SimpleDateFormat instance is shared between threads.
     */
    public static String timeToString(long time) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return dateFormat.format(new Date(time));
    }
}
