package inapp.resolution;

import com.urbanairship.android.layout.reporting.c_2;
import com.urbanairship.android.layout.reporting.d_2;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.e_2;
import com.urbanairship.json.JsonValue;

import em.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * In-App resolution event.
 *
 */
public final class InAppResolution {

    /**
     * Becomes the analytics event type in recordEvent; the generic constructor fixes it to
     * "in_app_resolution".
     */
    public final String type;
    public final String messageId;
    public final String messageSource;
    /**
     * Left null by the generic constructor, in which case recordEvent writes no "locale" key.
     */
    public final Map<String, JsonValue> locale;

    /**
     * These four fields are set after construction and take part in equals and hashCode, so
     * changing them changes the hash of an instance already held in a hash-based collection.
     */
    public un.b_2 extras;
    public JsonValue campaigns;
    public JsonValue reportingContext;
    public d_2 layoutContext;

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
    public static InAppResolution createResolution(String messageId, InAppMessage message, long displayTime, e_2 resolution) {
        // Each call builds fresh extras, so anything meant to accompany the resolution must be
        // added to this map, not set on the event beforehand.
        InAppResolution resolutionEvent = new InAppResolution("in_app_resolution", messageId, message);
        Map<String, JsonValue> extras = new HashMap<>();
        JsonValue details = buildDetails(resolution, displayTime).q();

        // The "resolution" key is written only when F() is false on the details value.
        if (details.F()) {
            extras.remove("resolution");
        } else {
            extras.put("resolution", details);
        }

        resolutionEvent.extras = new un.b_2(extras);

        return resolutionEvent;
    }

    /**
     * Builds the "type" and "display_time" details; the button fields are added only for a
     * "button_click" resolution whose r.p is non-null.
     */
    public static un.b_2 buildDetails(e_2 r, long displayTime) {
        if (displayTime <= 0) {
            // Non-positive display times are reported as 0
            displayTime = 0;
        }

        un.b_2.a_2 builder = un.b_2.e()
                                        .e("type", r.o)
                                        .e("display_time", l_2.g(displayTime));

        if ("button_click".equals(r.o) && r.p != null) {
            String buttonId = r.p.p;
            String buttonDescription = r.p.o.o;
            builder.e("button_id", buttonId)
                   .e("button_description", buttonDescription);
        }

        return builder.a();
    }

    /**
     * Records the event.
     *
     * @param analytics An Analytics instance.
     */
    public final void recordEvent(em.b_2 analytics) {
        // Only the "app-defined" source is reported as such; every other source, including
        // unrecognised ones, is reported as "urban-airship".
        boolean appDefinedMessage = "app-defined".equals(messageSource);

        un.b_2.a_2 newExtras = un.b_2.e();

        JsonValue eventId;
        // A switch on a String throws NullPointerException when messageSource is null, so callers
        // of the generic constructor must pass a non-null source.
        switch (messageSource) {
            case "remote-data":
                eventId = JsonValue.V(un.b_2.e()
                                                           .e("message_id", messageId)
                                                           .f("campaigns", campaigns)
                                                           .a());
                break;

            case "legacy-push":
                eventId = JsonValue.V(messageId);
                break;

            case "app-defined":
                eventId = JsonValue.V(un.b_2.e().e("message_id", messageId).a());
                break;

            // Unrecognised sources still get an "id" entry, set to JsonValue.p.
            default:
                eventId = JsonValue.p;
        }

        newExtras.f("id", eventId);
        newExtras.e("source", appDefinedMessage ? "app-defined" : "urban-airship")
                   .i("conversion_send_id", analytics.s)
                   .i("conversion_metadata", analytics.t);

        d_2 context = this.layoutContext;
        JsonValue reportingContext = this.reportingContext;

        un.b_2.a_2 contextBuilder = un.b_2.e();
                                                 contextBuilder.f("reporting_context", reportingContext);
        if (context != null) {
            c_2 formInfo = context.a;
            if (formInfo != null) {
                contextBuilder.f("form", un.b_2.e()
                                                  .e("identifier", formInfo.a)
                                                  .g("submitted", Boolean.TRUE.equals(formInfo.d))
                                                  .e("response_type", formInfo.b)
                                                  .e("type", formInfo.c)
                                                  .a());
            }

            com.urbanairship.android.layout.reporting.e_2 pagerInfo = context.b;
            if (pagerInfo != null) {
                contextBuilder.f("pager", un.b_2.e()
                                                   .e("identifier", pagerInfo.a)
                                                   .c("count", pagerInfo.d)
                                                   .c("page_index", pagerInfo.b)
                                                   .e("page_identifier", pagerInfo.c)
                                                   .g("completed", pagerInfo.e)
                                                   .a());
            }

            String buttonId = context.c;
            if (buttonId != null) {
                contextBuilder.f("button", un.b_2.e()
                                                    .e("identifier", buttonId)
                                                    .a());
            }
        }

        un.b_2 contextData = contextBuilder.a();
        // An empty context is passed as null so that no empty object is attached.
        newExtras.f("context", contextData.isEmpty() ? null : contextData);

        if (locale != null) {
            newExtras.i("locale", locale);
        }

        // The extras are merged after all of the built-in keys have been written.
        if (extras != null) {
            newExtras.h(extras);
        }

        analytics.i(new ResolutionEvent(type, newExtras.a()));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InAppResolution other = (InAppResolution) o;
        // Compares the same eight fields that hashCode combines; keep both lists in step.
        return n2.b_2.a(type, other.type) &&
                n2.b_2.a(messageId, other.messageId) &&
                n2.b_2.a(messageSource, other.messageSource) &&
                n2.b_2.a(locale, other.locale) &&
                n2.b_2.a(campaigns, other.campaigns) &&
                n2.b_2.a(reportingContext, other.reportingContext) &&
                n2.b_2.a(layoutContext, other.layoutContext) &&
                n2.b_2.a(extras, other.extras);
    }

    @Override
    public final int hashCode() {
        return n2.b_2.b(type, messageId, messageSource, locale, campaigns, reportingContext, layoutContext, extras);
    }

    /**
     * Carries the type and data exactly as given; e() returns the type and c() returns the data.
     */
    public static final class ResolutionEvent extends l_2 {

        public final String type;
        public final un.b_2 data;

        public ResolutionEvent(String type, un.b_2 data) {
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
        public final un.b_2 c() {
            return data;
        }

        @Override
        public final String e() {
            return type;
        }

    }

    public static final class PageViewData implements un.e_2 {

        public final int pageIndex;
        public final String pageIdentifier;
        public final long displayTime;

        public PageViewData(int pageIndex, String pageIdentifier, long displayTime) {
            this.pageIndex = pageIndex;
            this.pageIdentifier = pageIdentifier;
            this.displayTime = displayTime;
        }

        /**
         * Unlike buildDetails, this does not clamp displayTime, so a negative value is passed to
         * l_2.g as it is.
         */
        @Override
        public final JsonValue q() {
            return JsonValue.V(un.b_2.e()
                           .e("page_identifier", pageIdentifier)
                           .c("page_index", pageIndex)
                           .e("display_time", l_2.g(displayTime))
                           .a());
        }

    }
}
