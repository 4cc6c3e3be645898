/*
 * Underlined clickable span for the terms text in a subscription section's footer. On click it
 * reads the footer link of the section at the stored index from the settings fragment's pending
 * items. It parses that link as JSON into a DeepLink and opens the link's URI through
 * DeepLinkOpener, passing the link's enabled flag.
 */
package app.programlist;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.deeplink.DeepLink;
import app.deeplink2.DeepLinkOpener;
import app.parser.DeepLinkParser;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import app.subscription.SectionFooter;
import app.subscription.SubscriptionSection;

import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;

public final class TermsClickableSpan extends ClickableSpan {
    public final SubscriptionsAdapter owner;
    public final int position;

    public TermsClickableSpan(SubscriptionsAdapter subscriptionsAdapter, int i) {
        this.owner = subscriptionsAdapter;
        this.position = i;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        SubscriptionsAdapter.SubscriptionsListener subscriptionsListener = this.owner.listener;
        if (subscriptionsListener != null) {
            int i = this.position;
            // The cast expects the listener to be a SettingsSubscriptionsFragment; any other
            // listener type throws ClassCastException.
            SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) subscriptionsListener;
            ArrayList arrayList = settingsSubscriptionsFragment.pendingItems;
            if (arrayList != null) {
                SectionFooter footer = ((SubscriptionSection) arrayList.get(i)).footer;
                Context context = settingsSubscriptionsFragment.getContext();
                String str = footer.link;
                DeepLink deepLink = null;
                // A null or empty link skips parsing. Any parse exception is swallowed, so
                // deepLink stays null and the click opens nothing.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        SimpleJsonReader reader = SimpleJsonReaderFactory.INSTANCE.createFromString(str);
                        deepLink = new DeepLinkParser().parse(reader);
                    } catch (Exception unused) {
                        // an unparsable link leaves nothing to open
                    }
                }
                if (deepLink != null) {
                    DeepLinkOpener.open(context, deepLink.uri, deepLink.enabled);
                }
            }
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // super is not called, so the text keeps its normal colour instead of taking the link
        // colour; only the underline is added.
        textPaint.setUnderlineText(true);
    }
}
