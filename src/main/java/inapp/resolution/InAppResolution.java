/*
 * Builds in-app message resolution events and records them through Urban Airship analytics.
 * createResolution makes a typed event whose extras hold a details map from buildDetails, while
 * the caller fills the public campaigns, reportingContext and layoutContext fields before
 * recordEvent. recordEvent assembles the payload in a fixed order: an id shaped by the message
 * source, the source and conversion data, a context map, the locale and finally the extras. It
 * wraps the result in a ResolutionEvent and adds it to the analytics. equals and hashCode both use
 * all eight fields.
 */
package inapp.resolution;

import com.urbanairship.android.layout.reporting.FormInfo;
import com.urbanairship.android.layout.reporting.LayoutData;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.ResolutionInfo;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import androidx.core.util.ObjectsCompat;

import com.urbanairship.analytics.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * In-App resolution event.
 *
 */
public final class InAppResolution {

    /**
     * Returned by ResolutionEvent.getType; the two-argument constructor fixes it to
     * in_app_resolution.
     */
    public final String type;
    public final String messageId;
    /**
     * Decides the shape of the id in recordEvent and whether the source is reported as
     * app-defined.
     */
    public final String messageSource;
    /**
     * Null for events made with the two-argument constructor, in which case no locale entry is
     * written.
     */
    public final Map<String, JsonValue> locale;

    /**
     * Set by createResolution to hold the resolution details; when null, nothing is merged at the
     * end of recordEvent.
     */
    public JsonMap extras;
    /**
     * Read only for remote-data sources, where it sits next to message_id inside the id.
     */
    public JsonValue campaigns;
    public JsonValue reportingContext;
    public LayoutData layoutContext;

    /**
     * Creates a generic {@code in_app_resolution} event.
     *
     * @param messageId The message ID.
     * @param messageSource The message source.
     */
    public InAppResolution(String messageId, String messageSource) {
        this.type = "in_app_resolution";
        this.messageId = messageId;
        this.messageSource = messageSource;
        this.locale = null;
    }

    /**
     * Creates an event of the given type for a message, taking the source and locale from the message.
     *
     * @param type The resolution event type.
     * @param messageId The message ID.
     * @param message The message.
     */
    public InAppResolution(String type, String messageId, InAppMessage message) {
        this.type = type;
        this.messageId = messageId;
        this.messageSource = message.v;
        this.locale = message.w;
    }

    /**
     * Creates a {@code in_app_resolution} event with the "resolution" field.
     *
     * @param messageId The message ID.
     * @param message The InAppMessage.
     * @param displayTime The display time.
     * @param resolution The resolution event to mark the resolution as.
     * @return An {@link InAppResolution} instance.
     */
    public static InAppResolution createResolution(String messageId, InAppMessage message, long displayTime, ResolutionInfo resolution) {
        InAppResolution resolutionEvent = new InAppResolution("in_app_resolution", messageId, message);
        Map<String, JsonValue> extras = new HashMap<>();
        JsonValue details = buildDetails(resolution, displayTime).toJsonValue();

        // The details are stored under resolution unless they serialize to JSON null.
        if (details.isNull()) {
            extras.remove("resolution");
        } else {
            extras.put("resolution", details);
        }

        resolutionEvent.extras = new JsonMap(extras);

        return resolutionEvent;
    }

    public static JsonMap buildDetails(ResolutionInfo r, long displayTime) {
        // Zero and negative times both become 0; e.g. -250 ms is reported as 0 seconds.
        if (displayTime <= 0) {
            // Non-positive display times are reported as 0
            displayTime = 0;
        }

        // Type and display time are always written, with the time converted from milliseconds to a
        // seconds string.
        JsonMap.Builder builder = JsonMap.newBuilder()
                                        .put("type", r.getType())
                                        .put("display_time", Event.millisecondsToSecondsString(displayTime));

        // Button id and label text are added only for button_click resolutions that carry button
        // info.
        if ("button_click".equals(r.getType()) && r.getButtonInfo() != null) {
            String buttonId = r.getButtonInfo().getId();
            String buttonDescription = r.getButtonInfo().getLabel().getText();
            builder.put("button_id", buttonId)
                   .put("button_description", buttonDescription);
        }

        return builder.build();
    }

    /**
     * Records the event.
     *
     * @param analytics An Analytics instance.
     */
    public final void recordEvent(com.urbanairship.analytics.Analytics analytics) {
        // Any source other than app-defined, including unknown ones, is reported as urban-airship.
        boolean appDefinedMessage = "app-defined".equals(messageSource);

        JsonMap.Builder newExtras = JsonMap.newBuilder();

        JsonValue eventId;
        // messageSource must not be null, since a switch on a null String throws
        // NullPointerException. remote-data gives a map of message_id and campaigns, legacy-push
        // the bare id, and app-defined a map with message_id only.
        switch (messageSource) {
            case "remote-data":
                eventId = JsonValue.wrap(JsonMap.newBuilder()
                                                           .put("message_id", messageId)
                                                           .put("campaigns", campaigns)
                                                           .build());
                break;

            case "legacy-push":
                eventId = JsonValue.wrap(messageId);
                break;

            case "app-defined":
                eventId = JsonValue.wrap(JsonMap.newBuilder().put("message_id", messageId).build());
                break;

            // Unrecognised sources still get an "id" entry, set to JsonValue.NULL.
            default:
                eventId = JsonValue.NULL;
        }

        newExtras.put("id", eventId);
        // The conversion send id and metadata are read from the analytics instance at record time.
        newExtras.put("source", appDefinedMessage ? "app-defined" : "urban-airship")
                   .putOpt("conversion_send_id", analytics.getConversionSendId())
                   .putOpt("conversion_metadata", analytics.getConversionMetadata());

        LayoutData context = this.layoutContext;
        JsonValue reportingContext = this.reportingContext;

        // Starts with the reporting context, then adds form, pager and button entries only for the
        // parts the layout data provides.
        JsonMap.Builder contextBuilder = JsonMap.newBuilder();
                                                 contextBuilder.put("reporting_context", reportingContext);
        if (context != null) {
            FormInfo formInfo = context.getFormInfo();
            if (formInfo != null) {
                // A null submitted flag is reported as false.
                contextBuilder.put("form", JsonMap.newBuilder()
                                                  .put("identifier", formInfo.getIdentifier())
                                                  .put("submitted", Boolean.TRUE.equals(formInfo.getFormSubmitted()))
                                                  .put("response_type", formInfo.getFormResponseType())
                                                  .put("type", formInfo.getFormType())
                                                  .build());
            }

            com.urbanairship.android.layout.reporting.PagerData pagerInfo = context.getPagerData();
            if (pagerInfo != null) {
                // The pager entry carries the count, current index, page id and completion flag.
                contextBuilder.put("pager", JsonMap.newBuilder()
                                                   .put("identifier", pagerInfo.getIdentifier())
                                                   .put("count", pagerInfo.getCount())
                                                   .put("page_index", pagerInfo.getIndex())
                                                   .put("page_identifier", pagerInfo.getPageId())
                                                   .put("completed", pagerInfo.isCompleted())
                                                   .build());
            }

            String buttonId = context.getButtonIdentifier();
            if (buttonId != null) {
                contextBuilder.put("button", JsonMap.newBuilder()
                                                    .put("identifier", buttonId)
                                                    .build());
            }
        }

        JsonMap contextData = contextBuilder.build();
        // An empty context map is written as null rather than as an empty object.
        newExtras.put("context", contextData.isEmpty() ? null : contextData);

        if (locale != null) {
            newExtras.putOpt("locale", locale);
        }

        if (extras != null) {
            // Added after everything else, so extras keys replace generated ones such as id or
            // context.
            newExtras.putAll(extras);
        }

        // The data is built once here; the event keeps it and returns it from getEventData.
        analytics.addEvent(new ResolutionEvent(type, newExtras.build()));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InAppResolution other = (InAppResolution) o;
        return ObjectsCompat.equals(type, other.type) &&
                ObjectsCompat.equals(messageId, other.messageId) &&
                ObjectsCompat.equals(messageSource, other.messageSource) &&
                ObjectsCompat.equals(locale, other.locale) &&
                ObjectsCompat.equals(campaigns, other.campaigns) &&
                ObjectsCompat.equals(reportingContext, other.reportingContext) &&
                ObjectsCompat.equals(layoutContext, other.layoutContext) &&
                ObjectsCompat.equals(extras, other.extras);
    }

    @Override
    public final int hashCode() {
        // Hashes the same eight fields that equals compares, keeping the two consistent.
        return ObjectsCompat.hash(type, messageId, messageSource, locale, campaigns, reportingContext, layoutContext, extras);
    }

    /**
     * Event whose type and data are fixed at construction and handed unchanged to analytics.
     */
    public static final class ResolutionEvent extends Event {

        public final String type;
        public final JsonMap data;

        public ResolutionEvent(String type, JsonMap data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public final String toString() {
            return "AnalyticsEvent{" +
                    "type='" + type + '\'' +
                    ", data=" + data +
                    '}';
        }

        @Override
        public final JsonMap getEventData() {
            return data;
        }

        @Override
        public final String getType() {
            return type;
        }

    }

    /**
     * Serializes one page view as its index, identifier and display time, with the time converted
     * from milliseconds to a seconds string.
     */
    public static final class PageViewData implements com.urbanairship.json.JsonSerializable {

        public final int pageIndex;
        public final String pageIdentifier;
        public final long displayTime;

        public PageViewData(int pageIndex, String pageIdentifier, long displayTime) {
            this.pageIndex = pageIndex;
            this.pageIdentifier = pageIdentifier;
            this.displayTime = displayTime;
        }

        @Override
        public final JsonValue toJsonValue() {
            return JsonValue.wrap(JsonMap.newBuilder()
                           .put("page_identifier", pageIdentifier)
                           .put("page_index", pageIndex)
                           .put("display_time", Event.millisecondsToSecondsString(displayTime))
                           .build());
        }

    }
}
