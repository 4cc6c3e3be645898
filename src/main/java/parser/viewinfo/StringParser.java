package parser.viewinfo;

import app.parser.ResponseHeaders;
import app.parser.ResponseParser;

import okio.BufferedSource;

/**
 * Reads a whole response body as UTF-8 text (the notify calls' answers in ProgramCache).
 */
public final class StringParser implements ResponseParser<String> {

    @Override
    public String parse(BufferedSource source, ResponseHeaders headers) throws Exception {
        try {
            return source.readUtf8();
        } finally {
            source.close();
        }
    }
}
