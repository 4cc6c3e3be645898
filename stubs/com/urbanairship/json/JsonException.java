// Stand-in for JsonException of the Airship (Urban Airship) Android SDK, which no registry here
// serves: a value that is not valid JSON.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
