/*
 * Walks a JSON reader token by token to append Interest models to a list the caller provides.
 * parse loops over the array and fills one Interest per object by field name. It hands the nested
 * type object to parseType and the images to JsonModelParsers. Each object is closed with
 * endObject before the next one is read, and the array is closed with endArray.
 */
package parser.viewinfo;

import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.List;

/**
 * Reads a program's "interests" array into the given list: each object's "id", "label",
 * "position", "type" ({"id", "code", "name"}) and "images". Other fields are skipped; when the
 * value is not an array nothing is added.
 */
public final class InterestParser {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private InterestParser() {
    }

    public static void parse(SimpleJsonReader reader, List<Interest> interests) throws Exception {
        // Items are only appended, so anything already in the list is kept.
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                if (reader.optBeginObject()) {
                    Interest interest = new Interest();
                    while (reader.hasNext()) {
                        // Field order does not matter, a repeated name overwrites the earlier
                        // value, and unknown names are skipped so the reader stays in step.
                        switch (reader.nextName()) {
                            case "id":
                                interest.interestId = reader.nextLongOrDefault(0);
                                break;
                            case "label":
                                interest.label = reader.optString();
                                break;
                            case "position":
                                interest.position = reader.nextIntOrDefault(0);
                                break;
                            case "type":
                                interest.type = parseType(reader);
                                break;
                            case "images":
                                JsonModelParsers.readImages(reader, interest);
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    // An interest is added only after its whole object has been read and closed.
                    interests.add(interest);
                }
            }
            reader.endArray();
        }
    }

    private static Interest.Type parseType(SimpleJsonReader reader) throws Exception {
        // When "type" is not an object, the interest's type is left null.
        if (!reader.optBeginObject()) {
            return null;
        }
        Interest.Type type = new Interest.Type.TypeHolder().type;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    type.typeId = reader.nextLongOrDefault(0);
                    break;
                case "code":
                    type.code = reader.optString();
                    break;
                case "name":
                    type.name = reader.optString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return type;
    }
}
