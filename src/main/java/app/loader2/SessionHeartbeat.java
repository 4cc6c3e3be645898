package app.loader2;

/**
 * The loader of a generic heartbeat session, given by ids rather than by a channel's current
 * program: like LiveLoader, its source opens the session and its requests report the views.
 */
public final class SessionHeartbeat extends ContentLoader<GenericSource, GenericRequest> {
    public final String mediaId;
    public final String mediaType;
    public final String channelName;
    public final String link;
    public final String token;

    public SessionHeartbeat(GenericSource source, String mediaId, String mediaType, String channelName, String link, String token) {
        super(source, null);
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.channelName = channelName;
        this.link = link;
        this.token = token;
    }

    @Override
    public final GenericSource createSource() {
        return new GenericSource(mediaId, mediaType, channelName, link, token);
    }

    @Override
    public final GenericRequest createRequest(GenericSource source, int requestCounter, long position, long elapsed, long seekPosition, long timeShiftOffset) {
        return new GenericRequest(channelName, source, mediaId, mediaType, requestCounter, position, elapsed, token, seekPosition, timeShiftOffset);
    }
}
