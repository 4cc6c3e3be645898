package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

/**
 * Reads the cloud time reply, a JSON object whose "timestamp" key holds the server time in
 * milliseconds. Gives null when the key is missing.
 */
public class TimeParser extends AbstractJsonPullParser<Long> {
    @Override
    public Long parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        Long timestamp = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if ("timestamp".equals(reader.nextName())) {
                timestamp = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return timestamp;
    }
}
