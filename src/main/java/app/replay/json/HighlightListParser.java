/*
 * Reads a JSON array of highlight objects into a list. Each object is read field by field, its
 * video through MediaParser and its program through ProgramParser. The action type is then
 * decided, and the program's logo and the program itself are copied onto the highlight and its
 * media. The config held by the parser goes to both MediaParser and FreemiumFilter.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import config.Config;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.model.Highlight;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import fr.m6.m6replay.feature.premium.data.api.PremiumContentParserHelperLocator;
import attribution.util.FreemiumFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses the highlight array. It drops items that have no action type, or that
 * FreemiumFilter.isFreemiumEnabled rejects for this config.
 */
public final class HighlightListParser extends ObjectParser<List<Highlight>> {

    /**
     * Passed to MediaParser.parseMedia for each video and to FreemiumFilter for each highlight.
     */
    public Config config;

    public HighlightListParser(Config config) {
        this.config = config;
    }

    @NonNull
    @Override
    public final List<Highlight> parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        final Config localConfig = config;

        reader.beginArray();
        List<Highlight> highlightList = new ArrayList<>();
        while (reader.hasNext()) {
            reader.beginObject();
            Highlight highlight = new Highlight();
            // The action type is kept in a local until the object is fully read, because whether
            // it is applied depends on the filter below.
            Highlight.ActionType actionType = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "service": {
                        highlight.service = JsonModelParsers.readService(reader);
                        break;
                    }

                    case "program": {
                        highlight.program = ProgramParser.parseProgram(reader);
                        break;
                    }

                    case "video": {
                        // No parent program is given here. Linking the program to the media
                        // happens after the object closes, so key order does not matter.
                        Media media = MediaParser.parseMedia(reader, null, continuation, localConfig);
                        highlight.media = media;
                        break;
                    }

                    case "title": {
                        highlight.shortTitle = reader.optString();
                        break;
                    }

                    case "subtitle": {
                        highlight.subtitle = reader.optString();
                        break;
                    }

                    case "subtitle_long": {
                        highlight.description = reader.optString();
                        break;
                    }

                    case "title_long": {
                        highlight.title = reader.optString();
                        break;
                    }

                    case "display_image": {
                        JsonModelParsers.readImage(reader, highlight.getImages(), true);
                        break;
                    }

                    case "display_service": {
                        highlight.relatedService = JsonModelParsers.readService(reader);
                        break;
                    }

                    // Keys fill fields as each case shows. For example, url fills actionValue,
                    // action_label fills url, deeplink fills actionLabel and mea_id fills
                    // timestamp.
                    case "url": {
                        highlight.actionValue = reader.optString();
                        break;
                    }

                    case "action_label": {
                        highlight.url = reader.optString();
                        break;
                    }

                    case "action_type": {
                        actionType = Highlight.ActionType.fromType(reader.optString());
                        break;
                    }

                    case "deeplink": {
                        highlight.actionLabel = reader.optString();
                        break;
                    }

                    case "mea_id": {
                        highlight.timestamp = reader.nextIntOrDefault(0);
                        break;
                    }

                    case "freemium_products": {
                        // The service from PremiumContentParserHelperLocator reads this value. The
                        // products and the packs go into premiumHelper separately.
                        List<Product> products = PremiumContentParserHelperLocator.getPremiumContentParserHelper().getOffers(reader);
                        highlight.premiumHelper.setProducts(products);
                        break;
                    }

                    case "freemium_packs": {
                        List<Offer> offers = PremiumContentParserHelperLocator.getPremiumContentParserHelper().convertFreemiumProducts(reader);
                        highlight.premiumHelper.setOffers(offers);
                        break;
                    }

                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();

            // Setup action
            if (actionType != null) {
                // An item with an action type is kept only when isFreemiumEnabled returns false. A
                // missing or unrecognized action type also drops the item.
                if (!FreemiumFilter.isFreemiumEnabled(highlight, localConfig)) {
                    // Action type
                    highlight.actionType = actionType;
                } else {
                    highlight = null;
                }
            } else {
                highlight = null;
            }

            if (highlight != null) {
                Program program = highlight.program;
                if (program != null) {
                    Map<Image.Role, Image> images = program.getImages();
                    Image.Role role = Image.Role.LOGO;
                    // A LOGO image from the program replaces any LOGO entry already on the
                    // highlight, for example one read from display_image.
                    if (images.containsKey(role)) {
                        highlight.getImages().put(role, images.getOrDefault(role, null));
                    }

                    Media media = highlight.media;
                    // The media gets the highlight's program only when it has no program of its
                    // own.
                    if (media != null && media.program == null) {
                        media.program = program;
                    }
                }
            }

            if (highlight != null) {
                highlightList.add(highlight);
            }
        }
        reader.endArray();

        // Dropped items are left out, so the list can be empty but is never null.
        return highlightList;
    }

}
