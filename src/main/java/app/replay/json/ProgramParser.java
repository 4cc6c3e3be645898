/*
 * Streams one program JSON object into a Program, writing top-level fields directly and creating
 * Program.Extra through ensureExtra only when a field stored there appears. Nested arrays of
 * services, sub-categories, upcoming broadcasts and links are parsed inline, filtered per element,
 * and then sorted so consumers get them in order. parseProgram is static so the media and
 * program-list parsers call it directly, and the instance parse is the ObjectParser entry point,
 * which ignores the response headers.
 */
package app.replay.json;

import androidx.annotation.Nullable;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import parser.viewinfo.InterestParser;

import java.text.DateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses one program object. Returns null if optBeginObject fails or the parsed id is not positive.
 */
public final class ProgramParser extends ObjectParser<Program> {
    /**
     * Works on a single value at the reader's position; when that value is an object, the reader
     * is left after its closing brace whether or not a Program is returned.
     */
    @Nullable
    public static Program parseProgram(SimpleJsonReader reader) throws Exception {
        Program program = null;
        String name;

        // One date format is shared by every broadcast and link date inside this program.
        DateFormat dateFormat = JsonModelParsers.createDateFormat();
        if (reader.optBeginObject()) {
            program = new Program();
            Set<Program.Extra.FunctionalityRight> functionalityRights = null;

            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "title":
                        program.title = reader.optString();
                        break;
                    case "description":
                        program.description = reader.optString();
                        break;
                    case "code":
                        program.code = reader.optString();
                        break;
                    case "summary":
                        program.summary = reader.optString();
                        break;
                    case "service_display":
                        program.service = JsonModelParsers.readService(reader);
                        break;
                    // Each element is an object whose "id" is resolved through Service.findById,
                    // with a missing id read as 0; ids that resolve to null are dropped, and
                    // results are appended to extra.services, so a repeated key adds entries.
                    case "services":
                        ensureExtra(program);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            List<Service> services = program.extra.services;
                            reader.beginObject();
                            Service service = null;
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "id":
                                        service = Service.findById(reader.nextIntOrDefault(0));
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }

                            if (service != null) {
                                services.add(service);
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                        break;
                    // Every sub-category object is kept, even one with no recognised fields, and a
                    // missing sort_index gives it the largest int as rank.
                    case "program_subcats":
                        ensureExtra(program);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            List<Program.Extra.SubCategory> subCategories = program.extra.subCategories;
                            reader.beginObject();
                            Program.Extra.SubCategory subCategory = new Program.Extra.SubCategory();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "title":
                                        subCategory.name = reader.optString();
                                        break;
                                    case "id":
                                        subCategory.subCategoryId = reader.nextLongOrDefault(0);
                                        break;
                                    case "description":
                                        subCategory.description = reader.optString();
                                        break;
                                    case "sort_index":
                                        subCategory.rank = reader.nextIntOrDefault(Integer.MAX_VALUE);
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            subCategories.add(subCategory);

                            reader.endObject();
                        }
                        // Sorting runs on the whole extra list after each array, using
                        // SubCategory's own ordering, so entries from an earlier occurrence of the
                        // key are re-sorted together with the new ones.
                        Collections.sort(program.extra.subCategories);
                        reader.endArray();
                        break;
                    case "copyright":
                        program.copyright = reader.optString();
                        break;
                    // The value is an object mapping right names to flags; a recognised name with
                    // value exactly 1 grants the right, any other number is ignored, and unknown
                    // names are skipped; starting from the existing set merges repeated keys.
                    case "functionality_right":
                        ensureExtra(program);
                        functionalityRights = program.extra.functionalityRights;
                        if (functionalityRights == null) {
                            functionalityRights = new HashSet<>();
                        }

                        reader.beginObject();
                        while (reader.hasNext()) {
                            name = reader.nextName();
                            Program.Extra.FunctionalityRight right = Program.Extra.FunctionalityRight.fromName(name);
                            if (right != null) {
                                int value = reader.nextIntOrDefault(0);
                                if (value == 1) {
                                    functionalityRights.add(right);
                                }
                            } else {
                                reader.skipValue();
                            }
                        }
                        // The field is replaced with a fresh copy holding the earlier rights plus
                        // the ones granted here.
                        program.extra.functionalityRights = new HashSet<>(functionalityRights);
                        reader.endObject();
                        break;
                    // A broadcast is kept only when its channel code resolves to a service and its
                    // start timestamp is positive, and both fields may arrive in any order inside
                    // the object.
                    case "next_diffusions":
                        ensureExtra(program);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            List<Program.Extra.Broadcast> nextBroadcasts = program.extra.broadcasts;
                            reader.beginObject();
                            Program.Extra.Broadcast nextBroadcast = new Program.Extra.Broadcast();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "start_date":
                                        nextBroadcast.timestamp = JsonModelParsers.readDate(reader, dateFormat);
                                        break;
                                    case "channel":
                                        nextBroadcast.service = Service.findByChannelCode(reader.optString());
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            if (nextBroadcast.service != null && nextBroadcast.timestamp > 0) {
                                nextBroadcasts.add(nextBroadcast);
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                        // Orders broadcasts by ascending timestamp, so 300 and 100 become 100 then
                        // 300; Long.compare avoids the overflow an int cast of a subtraction could
                        // cause.
                        Collections.sort(program.extra.broadcasts, (first, second) -> Long.compare(first.timestamp, second.timestamp));
                        break;
                    // Both image keys feed the same reader, so whichever appears later can add to
                    // or overwrite images from the earlier one.
                    case "images":
                        JsonModelParsers.readImages(reader, program);
                        break;
                    case "program_has_images":
                        JsonModelParsers.readImages(reader, program);
                        break;
                    case "id":
                        // A missing or non-numeric id becomes 0, which makes the final check
                        // reject the program.
                        program.programId = reader.nextLongOrDefault(0);
                        break;
                    case "facebook_id":
                        program.facebookId = reader.optString();
                        break;
                    case "twitter_hashtag":
                        program.twitterHashtag = reader.optString();
                        break;
                    // Keys "vc", "vi" and "playlist" set the clip, media and playlist counts;
                    // ensureCount runs per key, so a count object exists only if at least one
                    // recognised key appeared, and missing numbers read as 0.
                    case "count":
                        ensureExtra(program);
                        reader.beginObject();
                        while (reader.hasNext()) {
                            name = reader.nextName();
                            switch (name) {
                                case "vc": {
                                    int clipCount = reader.nextIntOrDefault(0);
                                    program.extra.ensureCount();
                                    program.extra.count.clipCount = clipCount;
                                    break;
                                }
                                case "vi": {
                                    int mediaCount = reader.nextIntOrDefault(0);
                                    program.extra.ensureCount();
                                    program.extra.count.mediaCount = mediaCount;
                                    break;
                                }
                                case "playlist": {
                                    int playlistCount = reader.nextIntOrDefault(0);
                                    program.extra.ensureCount();
                                    program.extra.count.playlistCount = playlistCount;
                                    break;
                                }
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        break;
                    case "interests":
                        ensureExtra(program);
                        // Interests are written into the existing extra.interests collection
                        // rather than into a returned value.
                        InterestParser.parse(reader, program.extra.interests);
                        break;
                    case "advertising_pack":
                        ensureExtra(program);
                        program.extra.advertisingPack = reader.optString();
                        break;
                    case "advertising_share":
                        ensureExtra(program);
                        program.extra.advertisingShare = reader.optString();
                        break;
                    // Each link is checked only after its whole object has been read, because role
                    // and images can come in any order; accepted links are then sorted with Link's
                    // own ordering once the array closes.
                    case "links":
                        ensureExtra(program);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            List<Program.Extra.Link> links = program.extra.links;
                            reader.beginObject();
                            Program.Extra.Link link = new Program.Extra.Link();
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "title":
                                        link.title = reader.optString();
                                        break;
                                    case "deeplink":
                                        link.deeplink = reader.optString();
                                        break;
                                    case "date_start":
                                        link.startTime = JsonModelParsers.readDate(reader, dateFormat);
                                        break;
                                    case "date_end":
                                        link.endTime = JsonModelParsers.readDate(reader, dateFormat);
                                        break;
                                    case "role":
                                        link.role = Program.Extra.Link.Role.fromName(reader.optString());
                                        break;
                                    case "id":
                                        link.linkId = reader.nextIntOrDefault(0);
                                        break;
                                    case "images":
                                        JsonModelParsers.readImages(reader, link);
                                        break;
                                    case "url":
                                        link.url = reader.optString();
                                        break;
                                    case "sort_index":
                                        link.order = reader.nextIntOrDefault(0);
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }

                            // Only related links that have an image are kept
                            if (link.role == Program.Extra.Link.Role.CONNEXE && link.getMainImage() != null) {
                                links.add(link);
                            }
                            reader.endObject();
                        }
                        reader.endArray();
                        Collections.sort(program.extra.links);
                        break;
                    case "related_links_position":
                        // Unrecognised codes are resolved by LinksPosition.fromCode, not here.
                        program.linksPosition = Program.LinksPosition.fromCode(reader.optString());
                        break;
                    case "instagram_link":
                        program.instagramLink = reader.optString();
                        break;
                    case "pinterest_link":
                        program.pinterestLink = reader.optString();
                        break;
                    case "parent_context":
                        // Only "highlighted" is read, and only the value 1 sets true; any other
                        // number, or a missing value read as 0, sets false.
                        if (reader.optBeginObject()) {
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                switch (name) {
                                    case "highlighted":
                                        boolean isHighlighted = reader.nextIntOrDefault(0) == 1;
                                        program.highlighted = isHighlighted;
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }

            // The object is closed before the id check, so rejecting the program still leaves the
            // reader positioned after it.
            reader.endObject();

            // Programs with a missing, zero or negative id, for example -5, are discarded and null
            // is returned.
            if (program.programId <= 0) {
                program = null;
            }
        }

        return program;
    }

    /**
     * Creates Extra only when absent, so data stored by earlier keys survives later calls.
     */
    public static void ensureExtra(Program program) {
        if (program.extra == null) {
            program.extra = new Program.Extra();
        }
    }

    @Override
    public final Program parse(SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        return parseProgram(reader);
    }
}
