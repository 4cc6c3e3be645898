package app.parser;

import okio.BufferedSource;

/**
 * Turns the body of a response into a value. headers is null when the body does not come from an
 * HTTP response (a file, a string).
 */
public interface ResponseParser<T> {

    T parse(BufferedSource source, ResponseHeaders headers) throws Exception;
}
