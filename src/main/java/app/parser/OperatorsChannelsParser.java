/*
 * Turns a JSON array of per-service objects into a map from service code to OperatorsChannels.
 * parse walks the array and opens each object, buildPair reads that object's fields, and
 * readOperatorsChannels reads the nested operatorsChannels object and its channels list into
 * Operator entries. All three methods share one forward reader, so each must consume exactly the
 * tokens it opens: every beginObject or beginArray has a matching end call, and unknown keys are
 * passed over with skipValue.
 */
package app.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.SimpleJsonReader;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class used to parse the operators channels of each service from their JSON representation.
 */
public final class OperatorsChannelsParser extends ObjectParser<Map<String, OperatorsChannels>> {

    @WorkerThread
    @Override
    public Map<String, OperatorsChannels> parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        // pair is reassigned for each array element; the put runs after endObject, so the object
        // is fully consumed before the next element is read.
        Pair<String, OperatorsChannels> pair;
        Map<String, OperatorsChannels> operatorsChannelsMap = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            pair = buildPair(reader);
            reader.endObject();

            // Keys are service codes, so a later object with the same code replaces an earlier
            // one; a missing service_code gives a null key, which HashMap accepts as one more
            // entry.
            operatorsChannelsMap.put(pair.first, pair.second);
        }
        reader.endArray();
        return operatorsChannelsMap;
    }

    @NonNull
    private Pair<String, OperatorsChannels> buildPair(@NonNull SimpleJsonReader reader) throws Exception {
        // serviceCode stays null when the object has no service_code key, and operatorsChannels
        // starts as an empty instance, so an object without operatorsChannels still maps to a
        // non-null value.
        String serviceCode = null;
        OperatorsChannels operatorsChannels = new OperatorsChannels();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "service_code":
                    serviceCode = reader.nextStringOrDefault(Service.getCode(Service.defaultService));
                    break;
                case "operatorsChannels":
                    // readOperatorsChannels returns null when the value fails its optBeginObject
                    // check, and that null replaces the empty default.
                    operatorsChannels = readOperatorsChannels(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        return new Pair<>(serviceCode, operatorsChannels);
    }


    /**
     * Returns null when the optBeginObject check fails, and the built OperatorsChannels otherwise.
     */
    @Nullable
    public static OperatorsChannels readOperatorsChannels(@NonNull SimpleJsonReader reader) throws Exception {
        OperatorsChannels operatorsChannels = null;
        if (reader.optBeginObject()) {
            String caption = null;
            String image = null;
            // The empty list stands when the object has no channels key; a channels key replaces
            // it with a new ArrayList that the operators are added to.
            List<OperatorsChannels.Operator> operator = Collections.emptyList();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "image":
                        image = reader.optString();
                        break;
                    case "caption":
                        caption = reader.optString();
                        break;
                    case "channels":
                        reader.beginArray();
                        operator = new ArrayList<>();
                        while (reader.hasNext()) {
                            // Each channel object gets fresh locals, so a field missing from one
                            // channel is null there rather than carried over from the previous
                            // channel.
                            OperatorsChannels.Operator operatorParsed;
                            String description = null;
                            String title = null;
                            String path = null;
                            String link = null;
                            reader.beginObject();
                            while (reader.hasNext()) {
                                switch (reader.nextName()) {
                                    case "title":
                                        title = reader.optString();
                                        break;
                                    case "path":
                                        path = reader.optString();
                                        break;
                                    case "link":
                                        link = reader.optString();
                                        break;
                                    case "description":
                                        description = reader.optString();
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            // The constructor takes description first, then title, path and link,
                            // which is not the order of the JSON cases above.
                            operatorParsed = new OperatorsChannels.Operator(description, title, path, link);
                            operator.add(operatorParsed);
                        }
                        reader.endArray();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            operatorsChannels = new OperatorsChannels(caption, image, operator);
        }
        return operatorsChannels;
    }
}
