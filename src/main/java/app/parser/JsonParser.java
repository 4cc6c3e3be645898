package app.parser;

import fr.m6.m6replay.parser.SimpleJsonReader;

/**
 * Reads a value from a JSON reader positioned on it. headers is null when the JSON does not come
 * from an HTTP response.
 */
public interface JsonParser<T> {

    T parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception;
}
