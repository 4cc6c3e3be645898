/*
 * Reads clip JSON from a pull-style SimpleJsonReader and builds Clip objects key by key, handing
 * nested values (areas, assets, chapters, product, program, extra data) to helper methods.
 * parseClipList walks an array and calls parseClip for each element with one shared DateFormat.
 * After the object is read, parseClip filters assets through ReplayProvider, swaps in the caller's
 * Program, records a ClipTimecode in the caller's map and rebuilds chapter boundaries. Every
 * helper must consume exactly one JSON value so the enclosing loop lands on the next name. The
 * asset and extra-data helpers are also used by LiveInfoParser.
 */
package fr.m6.m6replay.parser.replay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import fr.m6.m6replay.model.account.ClipTimecode;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.ParsingHelper;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.provider.ReplayProvider;
import fr.m6.m6replay.util.IntArrayBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClipParser extends AbstractJsonPullParser<Clip> {
    /**
     * Expects the reader to be positioned on an array; elements for which parseClip returns null
     * (no resolvable type) are left out, so the result can be shorter than the array or empty.
     */
    public static List<Clip> parseClipList(SimpleJsonReader reader, @Nullable Program program,
                                           @Nullable LongSparseArray<ClipTimecode> timecodeMap) throws Exception {
        reader.beginArray();

        // Created once per list and passed to every parseClip call for product air dates.
        DateFormat dateFormat = ParsingHelper.createDefaultDateFormatWithoutTimeZone();
        List<Clip> clips = new ArrayList<>();
        while (reader.hasNext()) {
            Clip clip = parseClip(reader, dateFormat, program, timecodeMap);
            if (clip != null) {
                clips.add(clip);
            }
        }

        reader.endArray();
        return clips;
    }

    /**
     * Reads one clip object and then post-processes it; the caller's timecodeMap, when non-null,
     * gains an entry for this clip as a side effect.
     */
    public static Clip parseClip(SimpleJsonReader reader, DateFormat dateFormat, @Nullable Program program,
                                 @Nullable LongSparseArray<ClipTimecode> timecodeMap) throws Exception {
        Clip clip = new Clip();
        // A timecode is only collected when the caller supplied a map to receive it; otherwise the
        // id, duration and lasttcseen helpers ignore or skip it.
        ClipTimecode timecode = (timecodeMap != null) ? new ClipTimecode() : null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    parseId(clip, timecode, reader);
                    break;
                case "areas": {
                    int[] areas = parseAreas(reader);
                    if (areas != null) {
                        clip.setAreas(areas);
                    }
                    break;
                }
                case "images":
                    ParsingHelper.parseImages(reader, clip);
                    break;
                case "assets":
                    parseAssets(reader, clip);
                    break;
                case "chapters":
                    parseChapters(reader, clip);
                    break;
                case "program":
                    clip.setProgram(ProgramParser.parseProgram(reader));
                    break;
                case "code":
                    clip.setCode(reader.optString());
                    break;
                case "title":
                    clip.setTitle(reader.optString());
                    break;
                case "csa":
                    clip.setRating(ParsingHelper.parseContentRating(reader));
                    break;
                case "description":
                    clip.setDescription(reader.optString());
                    break;
                case "video_id":
                    clip.setMediaId(reader.optString());
                    break;
                case "type":
                    clip.setType(Clip.Type.fromCode(reader.optString()));
                    break;
                case "twitter_hashtags":
                    clip.setTwitterHashtag(reader.optString());
                    break;
                case "product":
                    parseProduct(reader, clip, dateFormat);
                    break;
                case "duration":
                    parseDuration(reader, clip, timecode);
                    break;
                case "lasttcseen":
                    parseLastTcSeen(reader, timecode);
                    break;
                case "advertising":
                    // Advertising is true only for the exact integer 1; a missing, zero or other
                    // value gives false.
                    clip.setAdvertising(reader.nextIntOrDefault(0) == 1);
                    break;
                case "extra_datas":
                    // Values nested under extra_datas go to the labels list, because keepPrevious
                    // is true; unknown top-level keys below go to badges.
                    parseExtraData(reader, clip.getExtraDataInfo(), true);
                    break;
                case "tc_opening_credits":
                    clip.setOpeningCreditsEndTimeCode(parseTimeCode(reader));
                    break;
                case "tc_ending_credits":
                    clip.setEndingCreditsStartTimeCode(parseTimeCode(reader));
                    break;
                default:
                    // Try to parse an potential extra data
                    parseExtraData(name, reader, clip.getExtraDataInfo(), false);
            }
        }
        reader.endObject();

        // Runs after the whole object is read, since assets may appear at any position among the
        // keys.
        filterAssets(clip);

        // The caller's program replaces the parsed one when the clip had none or both share an id;
        // a clip naming a different program keeps its own, e.g. parsed id 5 against passed id 7
        // stays 5.
        if (program != null && (clip.getProgram() == null || clip.getProgram().getId() == program.getId())) {
            clip.setProgram(program);
        }

        // A clip without an id (or id 0) is not recorded; a later clip with the same id replaces
        // the earlier entry in the LongSparseArray.
        if (timecode != null && timecode.getId() != 0) {
            timecodeMap.put(timecode.getId(), timecode);
        }

        // Needs the duration already set, because the last playlist chapter ends at the clip
        // duration.
        sanitizeChapters(clip);

        // A clip whose type code did not map to a Clip.Type is dropped, even though its timecode
        // was already stored above.
        return clip.getType() != null ? clip : null;
    }

    /**
     * Replaces the contents of the clip's own asset list in place; when the filter returns null
     * the list is left untouched.
     */
    public static void filterAssets(Clip clip) {
        List<Asset> filteredAssets = ReplayProvider.filter(clip.getAssets());
        if (filteredAssets != null) {
            clip.getAssets().clear();
            clip.getAssets().addAll(filteredAssets);
        }
    }

    /**
     * Copies the id to the timecode so the map entry is keyed by the clip id; a missing id becomes
     * 0.
     */
    public static void parseId(Clip clip, @Nullable ClipTimecode timecode, SimpleJsonReader reader) throws Exception {
        clip.setId(reader.nextLongOrDefault(0));
        if (timecode != null) {
            timecode.setId(clip.getId());
        }
    }

    /**
     * The JSON gives whole seconds, stored as milliseconds: 90 becomes 90000; the timecode gets
     * the same converted value.
     */
    public static void parseDuration(SimpleJsonReader reader, Clip clip, @Nullable ClipTimecode timecode) throws Exception {
        clip.setDuration(TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0)));
        if (timecode != null) {
            timecode.setDuration(clip.getDuration());
        }
    }

    /**
     * The last-seen position is in seconds and converted to milliseconds; without a timecode the
     * value is skipped so the reader stays aligned.
     */
    public static void parseLastTcSeen(SimpleJsonReader reader, @Nullable ClipTimecode timecode) throws Exception {
        if (timecode != null) {
            timecode.setTimecode(TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0)));
        } else {
            reader.skipValue();
        }
    }

    /**
     * Fractional seconds become milliseconds, truncated by the long cast: 12.5 gives 12500, 1.2349
     * gives 1234. A missing or negative value returns null.
     */
    public static Long parseTimeCode(SimpleJsonReader reader) throws Exception {
        double time = reader.nextDoubleOrDefault(-1);
        return time < 0 ? null : (long) (time * 1000);
    }

    /**
     * Collects the zone_id of each area object into an int array; returns null when optBeginArray
     * reports no array, so the caller keeps its existing areas.
     */
    public static int[] parseAreas(SimpleJsonReader reader) throws Exception {
        if (reader.optBeginArray()) {
            IntArrayBuilder builder = new IntArrayBuilder();
            while (reader.hasNext()) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "zone_id":
                            // -1 marks a missing zone id and is left out, so the array can be
                            // shorter than the area list.
                            int zoneId = reader.nextIntOrDefault(-1);
                            if (zoneId != -1) {
                                builder.add(zoneId);
                            }
                            break;
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
            }
            reader.endArray();

            return builder.build();
        }

        return null;
    }

    /**
     * Appends only assets that report isValid; when no array is present nothing is added.
     */
    public static void parseAssets(SimpleJsonReader reader, List<Asset> assets) throws Exception {
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                Asset asset = parseAsset(reader);
                if (asset.isValid()) {
                    assets.add(asset);
                }
            }
            reader.endArray();
        }
    }

    public static void parseAssets(SimpleJsonReader reader, Clip clip) throws Exception {
        parseAssets(reader, clip.getAssets());
    }

    /**
     * Never returns null; unknown keys are tried as extra data and stored in the asset's badges.
     */
    @NonNull
    public static Asset parseAsset(SimpleJsonReader reader) throws Exception {
        reader.beginObject();

        Asset asset = new Asset();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "physical":
                    asset.setPhysical(reader.optString());
                    break;
                case "full_physical_path":
                    asset.setFullPhysical(reader.optString());
                    break;
                case "type":
                    asset.setType(reader.optString());
                    break;
                case "video_quality":
                    asset.setQuality(Asset.Quality.fromCode(reader.optString()));
                    break;
                case "video_container":
                    asset.setVideoContainer(Asset.VideoContainer.fromCode(reader.optString()));
                    break;
                case "estat":
                    asset.setEStatInfo(EstatParser.parseEStatInfo(reader));
                    break;
                default:
                    parseExtraData(name, reader, asset.getExtraDataInfo(), false);
            }
        }

        reader.endObject();

        return asset;
    }

    /**
     * Keeps only PLAYLIST chapters and chains them so each ends where the next begins; if none are
     * playlist chapters, the list is left unchanged, other types included.
     */
    public static void sanitizeChapters(Clip clip) {
        List<Clip.Chapter> playlistChapters = new ArrayList<>();

        // Keep only playlist chapters
        for (Clip.Chapter chapter : clip.getChapters()) {
            if (chapter.getType() == Clip.Chapter.Type.PLAYLIST) {
                playlistChapters.add(chapter);
            }
        }

        // Example with duration 600000 and playlist tc_in 0, 120000, 300000: the chapters end at
        // 120000, 300000 and 600000.
        int chapterCount = playlistChapters.size();
        if (chapterCount > 0) {
            Clip.Chapter chapter = playlistChapters.get(0);
            // The first chapter is forced to start at 0 whatever tc_in the JSON gave.
            chapter.setTcIn(0);

            for (int i = 1; i < chapterCount; i++) {
                // Compute tcOut of the previous chapter
                Clip.Chapter nextChapter = playlistChapters.get(i);
                // Any tc_out read from the JSON is overwritten; chapters are assumed to be in play
                // order, since no sorting happens.
                chapter.setTcOut(nextChapter.getTcIn());

                chapter = nextChapter;
            }

            // Last chapter's tcOut is the clip duration
            chapter.setTcOut(clip.getDuration());

            // Clear and addAll keep the clip's own list instance rather than setting a new list.
            clip.getChapters().clear();
            clip.getChapters().addAll(playlistChapters);
        }
    }

    /**
     * Appends every chapter, whatever its type; sanitizeChapters later narrows and recomputes
     * them.
     */
    public static void parseChapters(SimpleJsonReader reader, Clip clip) throws Exception {
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                Clip.Chapter chapter = parseChapter(reader);
                clip.getChapters().add(chapter);
            }
            reader.endArray();
        }
    }

    public static Clip.Chapter parseChapter(SimpleJsonReader reader) throws Exception {
        reader.beginObject();

        Clip.Chapter chapter = new Clip.Chapter();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    chapter.setId(reader.nextLongOrDefault(0));
                    break;
                case "tc_in":
                    // Seconds as a double, converted to milliseconds and truncated; a missing
                    // value gives 0.
                    chapter.setTcIn((long) (reader.nextDoubleOrDefault(0) * 1000));
                    break;
                case "tc_out":
                    chapter.setTcOut((long) (reader.nextDoubleOrDefault(0) * 1000));
                    break;
                case "title":
                    chapter.setTitle(reader.optString());
                    break;
                case "chapter_type":
                    chapter.setType(Clip.Chapter.Type.fromValue(reader.optString()));
                    break;
                case "images":
                    ParsingHelper.parseImages(reader, chapter);
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        return chapter;
    }

    /**
     * Product dates are parsed with the shared DateFormat; unknown keys are skipped.
     */
    public static void parseProduct(SimpleJsonReader reader, Clip clip, DateFormat dateFormat) throws Exception {
        reader.beginObject();

        Clip.Product product = new Clip.Product();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    product.setId(reader.nextLongOrDefault(0));
                    break;
                case "title":
                    product.setTitle(reader.optString());
                    break;
                case "summary":
                    product.setSummary(reader.optString());
                    break;
                case "prid":
                    product.setPrid(reader.optString());
                    break;
                case "episode":
                    product.setEpisode(reader.nextIntOrDefault(0));
                    break;
                case "season":
                    product.setSeason(reader.nextIntOrDefault(0));
                    break;
                case "first_diffusion":
                    product.setFirstAirDate(ParsingHelper.parseDate(reader, dateFormat));
                    break;
                case "last_diffusion":
                    product.setLastAirDate(ParsingHelper.parseDate(reader, dateFormat));
                    break;
                case "copyright":
                    product.setCopyright(reader.optString());
                    break;
                default:
                    reader.skipValue();
            }
        }
        clip.setProduct(product);

        reader.endObject();
    }

    /**
     * Walks an object and routes each key through the name-based overload; nothing happens if
     * optBeginObject reports no object.
     */
    public static void parseExtraData(SimpleJsonReader reader, ExtraDataInfo info, boolean keepPrevious) throws Exception {
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                parseExtraData(name, reader, info, keepPrevious);
            }

            reader.endObject();
        }
    }

    /**
     * When no registered parser matches the key, the value is skipped so the reader moves past it.
     */
    public static void parseExtraData(String name, SimpleJsonReader reader, ExtraDataInfo info, boolean keepPrevious) throws Exception {
        // Try to parse an potential extra data
        if (!ExtraDataParserHelper.parseExtraData(info, name, reader, keepPrevious)) {
            reader.skipValue();
        }
    }
}
