package app.parser;

import com.squareup.moshi.JsonReader;

import fr.m6.m6replay.parser.MoshiSimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReader;

import okio.BufferedSource;

/**
 * A response parser for JSON bodies: subclasses read the value from a SimpleJsonReader.
 */
public abstract class ObjectParser<T> implements ResponseParser<T>, JsonParser<T> {

    @Override
    public T parse(BufferedSource source, ResponseHeaders headers) throws Exception {
        // The reader, and with it the source, is closed after parsing, even when parse throws.
        try (SimpleJsonReader reader = new MoshiSimpleJsonReader(JsonReader.of(source))) {
            return parse(reader, headers);
        }
    }

    @Override
    public abstract T parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception;
}
