package app.parser;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Reads an ISO-8601 date-time with an offset, such as "2020-01-31T10:15:30+01:00" or
 * "2020-01-31T10:15:30Z". Text in any other form throws java.time.format.DateTimeParseException.
 */
public final class DateParser {

    private DateParser() {
    }

    public static Date parse(String text) {
        return Date.from(OffsetDateTime.parse(text).toInstant());
    }
}
