/*
 * Handles a click on the pairing box page that HighlightsAdapter2 puts first in its pager: the
 * BellaVioReady state carried by the page's BellaVioHighlight supplies every argument for both the
 * deep link and the tracking call.
 */
package app.folder;

import android.view.View;

import app.analytics.ListenerBroadcaster;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady;
import fr.m6.m6replay.feature.bellavio.highlight.BellaVioHighlight;

/**
 * Opens the share deep link built from the ready pairing state, then reports the click with its
 * operator and box type.
 */
public final class BellaVioClickListener implements View.OnClickListener {
    public final BellaVioHighlight highlight;
    public final HighlightsAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        BellaVioReady bellaVioReady = this.highlight.getBellaVioReady();
        // The UriFactory is read through the adapter at click time, and the five state values go
        // to buildShareUri in this order.
        DeepLinkHandler.open(view.getContext(), this.adapter.deepLinkFactory.buildShareUri(bellaVioReady.getUid(), bellaVioReady.getNetwork(), bellaVioReady.getNetworkId(), bellaVioReady.getBoxType(), bellaVioReady.getBoxId()));
        ListenerBroadcaster.INSTANCE.trackLiveError(bellaVioReady.getNetwork(), bellaVioReady.getBoxType());
    }

    public BellaVioClickListener(HighlightsAdapter2 highlightsAdapter, BellaVioHighlight bellaVioHighlight) {
        this.adapter = highlightsAdapter;
        this.highlight = bellaVioHighlight;
    }
}
