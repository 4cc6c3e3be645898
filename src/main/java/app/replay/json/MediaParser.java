/*
 * Reads one media JSON object into a Media model through a streaming reader, switching on each
 * field name and skipping unknown ones, while nested programs, clips and related content go to
 * sibling parsers. Once the object is closed, a media without an "id" yields null. Otherwise the
 * optional program, the watch-position cache, the asset lifetime and the response status are
 * applied in that order, and a final freemium check can still discard the result. The instance
 * parse method goes through the static parseMedia using the program and config captured at
 * construction, and parseMediaWithCache is the full entry point that can also fill a position
 * cache keyed by clip media id.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.LongSparseArray;
import config.Config;
import app.data.ServerClock;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import app.util4.MediaPrograms;
import attribution.util.FreemiumFilter;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.HashtagsParser;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.feature.premium.data.api.PremiumContentParserHelperLocator;
import profile.util.CacheEntry;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapts the static parsing path to the generic ObjectParser contract by holding the config and
 * optional program that each parse call needs.
 */
public final class MediaParser extends ObjectParser<Media> {
    /**
     * Passed as originalProgram on every parse call and forwarded to clip parsing; null means no
     * program is attached to the parsed media.
     */
    @Nullable
    public Program mProgram;
    public Config mConfig;

    /**
     * Builds a parser with no program, so parsed media only get the program read from their own
     * "program" field.
     */
    public MediaParser(Config config) {
        this(config, null);
    }

    public MediaParser(Config config, @Nullable Program program) {
        mConfig = config;
        mProgram = program;
    }

    /**
     * Delegates with a null cache, so no watch-position entries are created or updated.
     */
    @Nullable
    public static Media parseMedia(SimpleJsonReader reader, @Nullable Program originalProgram, @Nullable ResponseHeaders continuation, @NonNull Config config) throws Exception {
        return parseMediaWithCache(reader, originalProgram, null, continuation, config);
    }

    /**
     * Returns null when the next value is not an object, when the object has no "id" field, or
     * when the freemium filter returns true; cache may be null, which skips the position step.
     */
    @Nullable
    public static Media parseMediaWithCache(SimpleJsonReader reader, @Nullable Program originalProgram, LongSparseArray<CacheEntry> cache, @Nullable ResponseHeaders continuation, @NonNull Config config) throws Exception {
        Media media = null;

        DateFormat dateFormat = JsonModelParsers.createDateFormat();
        if (reader.optBeginObject()) {
            media = new Media();

            // The id stays in a local until the whole object is read, so a media lacking an id can
            // be rejected without being half-populated.
            String mediaId = null;
            // Watch position in milliseconds, where 0 means none was sent; it is only used to
            // update the cache below.
            long lastTcSeen = 0;
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                switch (name) {
                    case "title":
                        media.title = reader.optString();
                        break;
                    case "description":
                        media.summary = reader.optString();
                        break;
                    case "service_display":
                        media.mainService = JsonModelParsers.readService(reader);
                        break;
                    // Services are collected into a temporary list and appended to the existing
                    // media.services after the array closes, so null results from readService are
                    // dropped and a repeated key adds to rather than replaces the list.
                    case "services":
                        List<Service> listTmp = media.services;
                        reader.beginArray();
                        List<Service> servicesTmp = new ArrayList<>();
                        while (reader.hasNext()) {
                            Service service = JsonModelParsers.readService(reader);
                            if (service != null) {
                                servicesTmp.add(service);
                            }
                        }
                        reader.endArray();
                        listTmp.addAll(servicesTmp);
                        break;
                    case "csa":
                        media.rating = JsonModelParsers.readContentRating(reader);
                        break;
                    case "type":
                        media.type = Media.Type.findByCode(reader.optString());
                        break;
                    case "publication_date":
                        JsonModelParsers.readDate(reader, dateFormat);
                        break;
                    case "duration":
                        // The server sends seconds and the model stores milliseconds, for example
                        // 90 becomes 90000; a missing or non-numeric value defaults to 0.
                        long initialDuration = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                        media.totalDuration = initialDuration;
                        break;
                    case "program":
                        media.program = ProgramParser.parseProgram(reader);
                        break;
                    // Each clip is parsed with its own date format plus the original program and
                    // cache, null clips are dropped, and the survivors are appended to media.clips
                    // after the array is closed.
                    case "clips":
                        List<Clip> clips = media.clips;
                        reader.beginArray();
                        DateFormat clipDateFormat = JsonModelParsers.createDateFormat();
                        List<Clip> clipsTmp = new ArrayList<>();
                        while (reader.hasNext()) {
                            Clip clip = ClipParser.parseClip(reader, clipDateFormat, originalProgram, cache);
                            if (clip != null) {
                                clipsTmp.add(clip);
                            }
                        }
                        reader.endArray();
                        clips.addAll(clipsTmp);
                        break;
                    case "tags":
                        media.hashtags = HashtagsParser.parseTags(reader);
                        break;
                    case "code":
                        media.code = reader.optString();
                        break;
                    case "id":
                        mediaId = reader.optString();
                        break;
                    case "images":
                        JsonModelParsers.readImages(reader, media);
                        break;
                    case "display_image":
                        JsonModelParsers.readImage(reader, media.getImages(), false);
                        break;
                    case "lasttcseen":
                        // Converted from seconds, for example 754 becomes 754000 ms; the value 0
                        // later disables the cache update.
                        lastTcSeen = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                        break;
                    case "freemium_products":
                        List<Product> products = PremiumContentParserHelperLocator.getPremiumContentParserHelper().getOffers(reader);
                        media.premiumHelper.setProducts(products);
                        break;
                    case "freemium_packs":
                        List<Offer> offers = PremiumContentParserHelperLocator.getPremiumContentParserHelper().convertFreemiumProducts(reader);
                        media.premiumHelper.setOffers(offers);
                        break;
                    case "related_content":
                        media.relatedContent = RelatedContentParser.RelatedContentDecoder.decode(reader, continuation, config);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }

            // Closing the object before the id check means the reader sits past this object even
            // when null is returned, which lets list parsers continue with the next element.
            reader.endObject();

            if (mediaId == null) {
                return null;
            }

            media.mediaId = mediaId;

            if (originalProgram != null) {
                MediaPrograms.setProgramIfNewer(media, originalProgram);
            }

            // A cache entry is written only for a single-clip media with a positive position,
            // keyed by that clip's mediaId; an existing entry is reused and only its position is
            // overwritten, so the duration recorded when it was first created is kept.
            if (cache != null) {
                // Add to cache
                if (media.clips.size() == 1 && lastTcSeen > 0) {
                    Clip clip = media.getFirstClip();
                    if (clip != null) {
                        CacheEntry cacheEntry = cache.get(clip.mediaId, null);
                        if (cacheEntry == null) {
                            cacheEntry = new CacheEntry(clip.mediaId, clip.duration);
                            cache.put(clip.mediaId, cacheEntry);
                        }
                        cacheEntry.position = lastTcSeen;
                    }
                }
            }
            // The lifetime is in seconds and counts from the server clock, not the device clock;
            // for example 3600 sets endTime to server now plus 3,600,000 ms, while 0 or a negative
            // value leaves endTime untouched.
            long assetTTL = config.getLong("assetLifeSpanInSec");
            if (assetTTL > 0) {
                long serverConnectionTimeMillis = ServerClock.currentTimeMillis();
                long assetExpirationTimeMillis = serverConnectionTimeMillis + TimeUnit.SECONDS.toMillis(assetTTL);
                media.endTime = assetExpirationTimeMillis;
            }
            // Only status 206 makes the media unplayable and only 410 makes it invisible, and any
            // other status sets both flags true; with no headers both flags keep their model
            // defaults.
            if (continuation != null) {
                media.playable = continuation.getStatusCode() != 206;
                media.visible = continuation.getStatusCode() != 410;
            }

            // The filter runs last so it sees the fully built media, including offers, products
            // and status flags; when it returns true the caller receives null.
            if (FreemiumFilter.isFreemiumEnabled(media, config)) {
                media = null;
            }
        }

        return media;
    }

    @Override
    public final Media parse(SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        return parseMedia(reader, mProgram, continuation, mConfig);
    }
}
