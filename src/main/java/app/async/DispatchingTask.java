/*
 * The constructor stores three objects and a kind. run() casts the objects to the types that kind
 * expects, so pairing the wrong values with a kind fails with ClassCastException only when the
 * task runs. The kinds cover a database query callback, forwarding a DRM error to its listener,
 * setting up and writing to RTSP channels, hand-offs of Firebase performance sessions, gauges and
 * metrics, an Airship web view call, a media fragment's configuration change, and delivering an
 * HTTP response or a cancellation. Any kind above 9 takes the HTTP path.
 */
package app.async;

import android.content.Context;
import android.content.res.Configuration;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.urbanairship.webkit.AirshipWebView;

import app.integration.CallbackAdapter2Others;
import app.sqlite.SqlBindable;
import events.EventSource;
import fr.m6.m6replay.media.MediaFragment;
import http.ApiCallback;
import http.ApiResponse;
import http.ForwardingCallback;
import orientation.ConfigOrientationManager;
import fr.m6.m6replay.media.helper.orientation.OrientationManager;
import player.PlayerOverlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on up to three captured values.
 */
public final class DispatchingTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object secondArgument;

    @Override
    public final void run() {
        switch (kind) {

            // Reads the statement's SQL and the bind list, then calls onQuery() on the query
            // callback with no arguments.
            case 0:

                MediaLoadData loadData = (MediaLoadData) this.target;
                SqlBindable program = (SqlBindable) this.argument;
                Layout2 list = (Layout2) this.secondArgument;
                RoomDatabase.QueryCallback container = loadData.queryCallback;

                program.getSql();

                ArrayList bindArgs = list.bindArgs;

                container.onQuery();

                return;
            // Forwards a DRM session manager error to the listener, along with the window index
            // and media period id held by the dispatcher.
            case 1:

                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher origin = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.drm.DrmSessionEventListener parent = (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.argument;
                Exception exception = (Exception) this.secondArgument;

                parent.onDrmSessionManagerError(origin.windowIndex, origin.mediaPeriodId, exception);

                return;
            // The load's event listener must be a CallbackAdapter2Others whose target is the RTP
            // load info. The string argument is stored into that load info as the transport.
            case 2:

                com.google.android.exoplayer2.source.rtsp.RtpDataLoadable rtspCallback = (com.google.android.exoplayer2.source.rtsp.RtpDataLoadable) this.target;
                String requestUrl = (String) this.argument;
                com.google.android.exoplayer2.source.rtsp.RtpDataChannel response = (com.google.android.exoplayer2.source.rtsp.RtpDataChannel) this.secondArgument;

                com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod.RtpLoadInfo fragmentListener = (com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod.RtpLoadInfo) ((CallbackAdapter2Others) rtspCallback.eventListener).target;

                // The transport is stored before the listener is checked, so maybeSetupTracks() runs with it set in
                // both branches.
                fragmentListener.transport = requestUrl;

                com.google.android.exoplayer2.source.rtsp.RtspMessageChannel.InterleavedBinaryDataListener headers = response.getInterleavedBinaryDataListener();

                // Only a channel with an interleaved listener registers it under its local port and sets isUsingRtpTcp. maybeSetupTracks()
                // runs either way.
                if (headers != null) {
                    com.google.android.exoplayer2.source.rtsp.RtspClient dataSource = fragmentListener.this$0.rtspClient;
                    int sessionId = response.getLocalPort();
                    // The channel's local port serves as the number under which the RTSP client
                    // registers the interleaved listener.
                    dataSource.registerInterleavedDataChannel(sessionId, headers);

                    fragmentListener.this$0.isUsingRtpTcp = true;
                }

                fragmentListener.this$0.maybeSetupTracks();

                return;
            // Sends one packet on the sender's output stream. secondArgument is not read in this
            // case.
            case 3:

                com.google.android.exoplayer2.source.rtsp.RtspMessageChannel.Sender webView = (com.google.android.exoplayer2.source.rtsp.RtspMessageChannel.Sender) this.target;
                byte[] packet = (byte[]) this.argument;

                // A failed write is swallowed. Only when the channel is not closed is its messageListener checked for null.
                try {
                    webView.outputStream.write(packet);
                } catch (Exception ex) {
                    if (!webView.this$0.closed) {
                        Objects.requireNonNull(webView.this$0.messageListener);
                    }
                }

                return;
            // Hands the session manager, context and session, in that order, to a static
            // SessionManager call.
            case 4:

                SessionManager vm = (SessionManager) this.target;
                Context context = (Context) this.argument;
                PerfSession session = (PerfSession) this.secondArgument;

                SessionManager.i(vm, context, session);

                return;
            // Hands the gauge manager, session id and process state, in that order, to a static
            // GaugeManager call.
            case 5:

                GaugeManager manager = (GaugeManager) this.target;
                String sessionId = (String) this.argument;
                ApplicationProcessState state = (ApplicationProcessState) this.secondArgument;

                GaugeManager.c(manager, sessionId, state);

                return;
            // Creates a PerfMetric builder and passes it through the static and builder calls
            // shown together with the gauge metric. It then hands the builder and the process
            // state to transportManager.
            case 6:

                TransportManager transportManager = (TransportManager) this.target;
                GaugeMetric metric = (GaugeMetric) this.argument;
                ApplicationProcessState state2 = (ApplicationProcessState) this.secondArgument;

                AndroidLogger logger;

                Objects.requireNonNull(transportManager);

                logger = TransportManager.F;

                PerfMetric.Builder builder = PerfMetric.J();

                builder.t();

                PerfMetric.E((PerfMetric) builder.p, metric);

                transportManager.h(builder, state2);

                return;
            // Only checks that the source has a listener. A null listener throws
            // NullPointerException, and nothing else runs.
            case 7:

                final EventSource source = (EventSource) this.target;

                Objects.requireNonNull(source.listener);

                return;
            // Hands the web view, channel id and map, in that order, to a static AirshipWebView
            // call.
            case 8:

                AirshipWebView webViewClient = (AirshipWebView) this.target;
                String channelId = (String) this.argument;
                Map addressBook = (Map) this.secondArgument;

                AirshipWebView.a(webViewClient, channelId, addressBook);

                return;
            case 9:

                MediaFragment fragment = (MediaFragment) this.target;
                OrientationManager orientationManager = (OrientationManager) this.argument;
                Configuration config = (Configuration) this.secondArgument;

                Objects.requireNonNull(fragment);

                // The manager must be a ConfigOrientationManager, or this cast throws.
                ConfigOrientationManager m10OrientationManager = (ConfigOrientationManager) orientationManager;

                m10OrientationManager.currentConfig.setTo(config);

                int orientationBefore = m10OrientationManager.previousConfig.orientation;

                int orientationAfter = m10OrientationManager.currentConfig.orientation;

                // Example: a portrait previous configuration and a landscape new one call
                // onOrientationChanged(landscape). A second landscape configuration calls nothing.
                if (orientationBefore != orientationAfter) {
                    m10OrientationManager.onOrientationChanged(orientationAfter);
                }

                // Runs after the comparison, so the next call compares against this configuration.
                // Running it first would make every comparison equal.
                m10OrientationManager.previousConfig.setTo(m10OrientationManager.currentConfig);

                PlayerOverlay overlay = fragment.getPlayerOverlay();

                // A fragment with no overlay still updates orientation but forwards no
                // configuration.
                if (overlay != null) {
                    overlay.onConfigurationChanged(config);
                }

                return;
            default:
            {
                ForwardingCallback response1 = (ForwardingCallback) this.target;
                ApiCallback callback = (ApiCallback) this.argument;
                ApiResponse response2 = (ApiResponse) this.secondArgument;

                // Cancellation is checked at delivery time. A call cancelled after its response
                // arrived reports onFailure with IOException("Canceled") instead of onResponse.
                if (response1.outer.delegate.isCanceled()) {
                    callback.onFailure(response1.outer, new IOException("Canceled"));
                } else {
                    callback.onResponse(response1.outer, response2);
                }
            }
        }
    }

    // Constructors

    public DispatchingTask(Object target, Object argument, Object secondArgument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }
}
