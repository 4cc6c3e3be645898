package app.parser;

import java.util.List;
import java.util.Map;

/**
 * What a parser may read of the HTTP response besides its body: the header values by name and the
 * status code.
 */
public interface ResponseHeaders {

    /**
     * Header values by header name; a name sent several times keeps all its values, in order.
     */
    Map<String, List<String>> getParams();

    int getStatusCode();
}
