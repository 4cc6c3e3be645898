/*
 * Three unrelated static helpers: an int-based non-null check, writing a JSON value followed by a
 * name, and reading the content_description string from a DataObject.
 */
package app.util3;

import java.io.IOException;

import app.util4.CoreUtils;

import data.DataObject;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

public final class ViewUtils {
    /**
     * Treats zero as "absent" and throws NullPointerException with a message built from name;
     * CoreUtils trims the exception's stack trace before it is thrown.
     */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(CoreUtils.buildNullParamMessage(name));
            CoreUtils.trimStackTrace(nullPointerException, CoreUtils.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * The int is boxed when passed to the adapter, and name is emitted on the writer only after
     * the value has been written.
     */
    public static void writeNamedValue(int value, JsonAdapter jsonAdapter, JsonWriter writer, String name) throws IOException {
        jsonAdapter.toJson(writer, value);
        writer.name(name);
    }

    public static String getContentDescription(DataObject node) {
        return node.get("content_description").getAsString();
    }
}
