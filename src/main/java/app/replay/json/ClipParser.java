/*
 * Turns one clip JSON object into a Clip, or into null when the object yields no type. parseClip
 * reads the keys in one pass. Images, dates and content ratings go to JsonModelParsers, the nested
 * program goes to ProgramParser, each asset's estat object goes to EStatParser, and unknown keys
 * go through parseExtraData to the parsers that ExtraDataRegistry holds. After the object closes,
 * it keeps only the assets that ProgramAssets.playableAssets returns and attaches the parent
 * program. It also stores the playback CacheEntry and rebuilds the chapter list from playlist
 * chapters. LiveInfoParser reuses parseAssets and parseExtraData.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import profile.util.CacheEntry;
import android.util.LongSparseArray;
import app.data.ProgramAssets;
import fr.m6.m6replay.model.ExtraData;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.JsonParser;
import app.parser.ObjectParser;
import media.registry.ExtraDataRegistry;
import fr.m6.m6replay.util.IntArrayBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ClipParser extends ObjectParser {

    /**
     * Optional program that parse() hands to parseClip as the parent program; it can replace the
     * clip's own program once the object is read.
     */
    public Program program;

    public ClipParser() {
        this(null);
    }

    /**
     * @param program Optional program
     */
    public ClipParser(Program program) {
        this.program = program;
    }

    @Nullable
    @Override
    public final Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        Program programParam = program;

        // Each call gets a new date format and no cache map, so no CacheEntry is built and any
        // lasttcseen value is skipped.
        return parseClip(reader, JsonModelParsers.createDateFormat(), programParam, null);
    }

    /**
     * The reader must be at the start of an object, because beginObject runs with no check. The
     * reader ends just past that object, even when the result is null.
     */
    @Nullable
    public static Clip parseClip(@NonNull SimpleJsonReader reader, @NonNull DateFormat format, @Nullable Program parentProgram, @Nullable LongSparseArray<CacheEntry> cacheEntries) throws Exception {
        Clip clip = new Clip();
        CacheEntry entry = null;

        // An entry exists only when the caller passes a cache map. It collects the id, the
        // duration and the last seen position for that map.
        if (cacheEntries != null) {
            entry = new CacheEntry();
        }

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "id": {
                    // A missing or unreadable id gives 0, which keeps the entry out of the cache
                    // map below.
                    long id = reader.nextLongOrDefault(0);
                    clip.mediaId = id;

                    if (entry != null) {
                        entry.id = id;
                    }

                    break;
                }

                // Keys fill the fields listed in each case. For example, title fills summary,
                // video_id fills title, description fills url and code fills description.
                case "title": {
                    clip.summary = reader.optString();
                    break;
                }

                case "video_id": {
                    clip.title = reader.optString();
                    break;
                }

                case "description": {
                    clip.url = reader.optString();
                    break;
                }

                case "code": {
                    clip.description = reader.optString();
                    break;
                }

                case "tc_opening_credits": {
                    // The value is seconds as a double, stored as milliseconds, or null when it is
                    // absent or negative.
                    Long tc = parseTcCredits(reader);
                    clip.startDate = tc;
                    break;
                }

                case "tc_ending_credits": {
                    final Long tc = parseTcCredits(reader);
                    clip.endDate = tc;
                    break;
                }

                case "duration": {
                    // Seconds become milliseconds, so 90 becomes 90000. The same value later sets
                    // the end of the last playlist chapter.
                    long duration = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                    clip.duration = duration;

                    if (entry != null) {
                        entry.duration = duration;
                    }

                    break;
                }

                case "lasttcseen": {
                    // The position is read only when a cache map is present. Otherwise the value
                    // is skipped so that the next nextName() stays aligned.
                    if (entry != null) {
                        long lastTcSeen = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                        entry.position = lastTcSeen;
                    } else {
                        reader.skipValue();
                    }
                    break;
                }

                case "type": {
                    clip.type = Clip.Type.fromCode(reader.optString());
                    break;
                }

                case "images": {
                    JsonModelParsers.readImages(reader, clip);
                    break;
                }

                case "assets": {
                    parseAssets(reader, clip.assets);
                    break;
                }

                case "product": {
                    // An object is assumed here, because beginObject has no check. In this object,
                    // season fills quantity and episode fills price.
                    reader.beginObject();
                    Clip.Product product = new Clip.Product();
                    while (reader.hasNext()) {
                        name = reader.nextName();

                        switch (name) {
                            case "summary": {
                                product.summary = reader.optString();
                                break;
                            }

                            case "prid": {
                                product.label = reader.optString();
                                break;
                            }

                            case "title": {
                                product.name = reader.optString();
                                break;
                            }

                            case "copyright": {
                                product.description = reader.optString();
                                break;
                            }

                            case "season": {
                                product.quantity = reader.nextIntOrDefault(0);
                                break;
                            }

                            case "episode": {
                                product.price = reader.nextIntOrDefault(0);
                                break;
                            }

                            case "first_diffusion": {
                                long date = JsonModelParsers.readDate(reader, format);
                                product.startTime = date;
                                break;
                            }

                            case "last_diffusion": {
                                long date = JsonModelParsers.readDate(reader, format);
                                product.endTime = date;
                                break;
                            }

                            case "id": {
                                product.id = reader.nextLongOrDefault(0);
                                break;
                            }

                            default: {
                                reader.skipValue();
                                break;
                            }
                        }
                    }
                    // A Product is set even when the object had none of the known keys.
                    clip.product = product;
                    reader.endObject();
                    break;
                }

                case "csa": {
                    clip.contentRating = JsonModelParsers.readContentRating(reader);
                    break;
                }

                case "program": {
                    // The nested program may be replaced by parentProgram after the loop.
                    Program program = ProgramParser.parseProgram(reader);
                    clip.program = program;
                    break;
                }

                case "advertising": {
                    // Only the value 1 sets live to true. Any other number, or a missing or
                    // unreadable value, gives false through the default of 0.
                    clip.live = (reader.nextIntOrDefault(0) == 1);
                    break;
                }

                case "extra_datas": {
                    // Entries from extra_datas go to labels, not badges.
                    parseExtraDatas(reader, clip.extraData);
                    break;
                }

                case "twitter_hashtags": {
                    clip.category = reader.optString();
                    break;
                }

                case "chapters": {
                    // There is no beginArray() here. When optBeginArray() returns true, the loop
                    // reads the elements and endArray() closes the array. When it returns false,
                    // nothing else is read for this key.
                    if (reader.optBeginArray()) {
                        while (reader.hasNext()) {
                            // Chapters are appended to the list the Clip already holds. Every
                            // chapter is kept here, whatever its type, and filtered after the
                            // object closes.
                            List<Clip.Chapter> chapters = clip.chapters;

                            reader.beginObject();

                            Clip.Chapter chapter = new Clip.Chapter();
                            while (reader.hasNext()) {
                                name = reader.nextName();

                                switch (name) {
                                    case "id": {
                                        chapter.index = reader.nextLongOrDefault(0);
                                        break;
                                    }

                                    case "tc_in": {
                                        // Seconds become truncated milliseconds, so 12.345 becomes
                                        // 12345. Unlike most keys, nextDouble() has no default
                                        // here.
                                        chapter.startPosition = (long) (reader.nextDouble() * 1000);
                                        break;
                                    }

                                    case "tc_out": {
                                        chapter.endPosition = (long) (reader.nextDouble() * 1000);
                                        break;
                                    }

                                    case "chapter_type": {
                                        chapter.type = Clip.Chapter.Type.fromValue(reader.optString());
                                        break;
                                    }

                                    case "title": {
                                        chapter.title = reader.optString();
                                        break;
                                    }

                                    case "images": {
                                        JsonModelParsers.readImages(reader, chapter);
                                        break;
                                    }

                                    default: {
                                        reader.skipValue();
                                        break;
                                    }
                                }
                            }
                            reader.endObject();

                            chapters.add(chapter);
                        }
                        reader.endArray();
                    }

                    break;
                }

                case "areas": {
                    // Null comes back only when the value is not an array, and then flags keep
                    // their earlier value.
                    int[] zoneIds = parseAreas(reader);
                    if (zoneIds != null) {
                        clip.flags = zoneIds;
                    }
                    break;
                }

                default: {
                    // An unknown top-level key goes to badges when a registry parser exists for
                    // it, and is skipped otherwise.
                    parseExtraData(name, reader, clip.extraData, false);
                    break;
                }
            }
        }
        reader.endObject();

        // Remove no playable assets
        List<Asset> playableAssets = ProgramAssets.playableAssets(clip.assets);
        // When playableAssets returns null, the assets stay as parseAssets left them.
        if (playableAssets != null) {
            clip.assets.clear();
            clip.assets.addAll(playableAssets);
        }

        // Set program only if same program id or not set
        if (parentProgram != null && (clip.program == null || clip.program.programId == parentProgram.programId)) {
            clip.program = parentProgram;
        }

        // The entry is stored before the type check below, so a clip later dropped for having no
        // type still leaves its entry. An id of 0 is never stored, and a repeated id replaces the
        // earlier entry.
        if (entry != null && entry.id != 0L) {
            cacheEntries.put(entry.id, entry);
        }

        // Build clip chapters only from PLAYLIST chapters
        List<Clip.Chapter> clipChapters = new ArrayList<>();
        for (Clip.Chapter chapter : clip.chapters) {
            if (chapter.type == Clip.Chapter.Type.PLAYLIST) {
                clipChapters.add(chapter);
            }
        }

        // With no PLAYLIST chapter, clip.chapters stays as parsed, including chapters of other
        // types.
        int count = clipChapters.size();
        if (count > 0) {
            // Define end position for each playlist chapter (= start position of the next playlist chapter)
            Clip.Chapter current = clipChapters.get(0);
            // The first playlist chapter always starts at 0, whatever its tc_in was.
            current.startPosition = 0;
            for (int i = 1; i < count; i++) {
                Clip.Chapter next = clipChapters.get(i);
                // Take starts of 0, 30000 and 90000 with a duration of 120000. The ends become
                // 30000, 90000 and 120000, and any tc_out read earlier is overwritten.
                current.endPosition = next.startPosition;
                current = next;
            }
            // When the duration key was missing, the last chapter ends at 0.
            current.endPosition = clip.duration;

            // Replace initial clip chapters
            clip.chapters.clear();
            clip.chapters.addAll(clipChapters);
        }

        // no type force to be skipped
        if (clip.type == null) {
            // The clip becomes null only after all the side effects above, including the cache map
            // write.
            clip = null;
        }

        return clip;
    }

    /**
     * Nothing is read when the value is not an array. Each asset is added only when both url (from
     * the type key) and uri (from full_physical_path) are non-null. Unknown asset keys go to that
     * asset's badges.
     */
    public static void parseAssets(@NonNull SimpleJsonReader reader, List<Asset> assets) throws Exception {
        if (reader.optBeginArray()) {
            String name;

            while (reader.hasNext()) {
                reader.beginObject();
                Asset asset = new Asset();

                boolean allFieldsFilled = true;

                while (reader.hasNext()) {
                    name = reader.nextName();

                    switch (name) {
                        case "full_physical_path": {
                            asset.uri = reader.optString();
                            break;
                        }

                        case "video_quality": {
                            asset.quality = Asset.Quality.fromCode(reader.optString());
                            break;
                        }

                        case "physical": {
                            asset.name = reader.optString();
                            break;
                        }

                        case "type": {
                            asset.url = reader.optString();
                            break;
                        }

                        case "video_protection": {
                            asset.protection = Asset.Protection.fromCode(reader.optString());
                            break;
                        }

                        case "video_container": {
                            asset.videoContainer = Asset.VideoContainer.fromCode(reader.optString());
                            break;
                        }

                        case "estat": {
                            asset.statInfo = EStatParser.parseEStat(reader);
                            break;
                        }

                        default: {
                            parseExtraData(name, reader, asset.extraData, false);
                            break;
                        }
                    }
                }
                reader.endObject();

                // The flag starts true, so this single test decides whether the asset is added. An
                // asset with no type key is dropped.
                allFieldsFilled &= (asset.url != null && asset.uri != null);

                if (allFieldsFilled) {
                    assets.add(asset);
                }
            }
            reader.endArray();
        }
    }

    /**
     * Entries here go to labels, unlike unknown top-level keys, which go to badges. There is no
     * beginObject() here; when optBeginObject() is false, nothing is read.
     */
    public static void parseExtraDatas(@NonNull SimpleJsonReader reader, @NonNull ExtraDataInfo extraDataInfo) throws Exception {
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                parseExtraData(name, reader, extraDataInfo, true);
            }
            reader.endObject();
        }
    }

    /**
     * A registry parser found by the key name reads the value itself. Its non-null result is added
     * to labels when isLabel is true, or to badges otherwise. When that parser returns null,
     * nothing is added and the value is not skipped a second time. Keys that have no parser are
     * skipped.
     */
    public static void parseExtraData(@NonNull String name, @NonNull SimpleJsonReader reader, @NonNull ExtraDataInfo extraDataInfo, boolean isLabel) throws Exception {
        boolean parsed = false;

        JsonParser<? extends ExtraData> extraDataParser = ExtraDataRegistry.INSTANCE.getFactories().get(name);
        if (extraDataParser != null) {
            ExtraData extraData = extraDataParser.parse(reader, null);

            if (extraData != null) {
                List<ExtraData> extraData2List = isLabel ? extraDataInfo.labels : extraDataInfo.badges;
                extraData2List.add(extraData);
            }
            parsed = true;
        }

        if (!parsed) {
            reader.skipValue();
        }
    }

    /**
     * The result is null when the value is not an array. It is the shared EMPTY array when no
     * zone_id was collected. Otherwise it is a copy trimmed to the count, so objects
     * {zone_id:3},{},{zone_id:7} give [3, 7].
     */
    @Nullable
    public static int[] parseAreas(@NonNull SimpleJsonReader reader) throws Exception {
        int[] zoneIds = null;
        if (reader.optBeginArray()) {
            IntArrayBuilder builder = new IntArrayBuilder();
            while (reader.hasNext()) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "zone_id": {
                            // A missing zone_id, or one equal to -1, adds nothing.
                            int zoneId = reader.nextIntOrDefault(-1);
                            if (zoneId != -1) {
                                builder.add(zoneId);
                            }
                            break;
                        }

                        default: {
                            reader.skipValue();
                            break;
                        }
                    }
                }
                reader.endObject();
            }
            reader.endArray();

            int[] values = builder.values;
            zoneIds = values == null ? IntArrayBuilder.EMPTY : Arrays.copyOf(values, builder.size);
        }
        return zoneIds;
    }

    /**
     * Seconds become milliseconds, so 12.5 becomes 12500 and 0 gives 0. A missing or unreadable
     * value falls back to -1 and gives null.
     */
    @Nullable
    public static Long parseTcCredits(@NonNull SimpleJsonReader reader) throws Exception {
        double position = reader.nextDoubleOrDefault(-1);
        Long positionLong = null;
        if (!(position < 0)) {
            positionLong = (long) (position * 1000L);
        }
        return positionLong;
    }
}
