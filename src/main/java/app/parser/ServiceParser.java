/*
 * Reads a service JSON object into a Service.ServiceBuilder, covering its identity, channels,
 * feature flags, purchase button, freemium offers and products, template and priority. readService
 * writes only the fields whose keys appear, so passing it an existing builder layers a second JSON
 * object over the first; ServiceListParser uses this for its per-code override, and parse uses it
 * for the root override. Nested objects are read inline on the same reader, and each branch must
 * consume exactly its value or the keys after it would be read out of place.
 */
package app.parser;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.data.AppConfig;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import fr.m6.m6replay.provider.BundleProvider;
import fr.m6.m6replay.feature.premium.data.api.PremiumContentParserHelperLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to parse an {@link Service} from its JSON representation.
 */
public final class ServiceParser extends ObjectParser {

    /**
     * JSON object that parse reads over the parsed service; null or empty means no override.
     */
    @Nullable
    public final String rootServiceOverride;

    /**
     * The setting is read from AppConfig once, when the parser is constructed, so a later change
     * to it is not seen by this instance.
     */
    public ServiceParser() {
        this(AppConfig.getInstance().getString("rootServiceOverride"));
    }

    public ServiceParser(@Nullable String rootServiceOverride) {
        this.rootServiceOverride = rootServiceOverride;
    }

    /**
     * @param builder : currently parsed Service
     * @return ServiceBuilder
     */
    public static Service.ServiceBuilder readService(@NonNull SimpleJsonReader reader, Service.ServiceBuilder builder) throws Exception {
        reader.beginObject();
        // A null builder starts a new service; a given builder is filled in place and the same
        // object is returned, so the caller's reference sees every change.
        if (builder == null) {
            builder = new Service.ServiceBuilder();
        }
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "code":
                    // A code key in an override can change the service code itself, while
                    // ServiceListParser still keys the result by the override entry's name.
                    builder.service.code = reader.nextStringOrDefault("");
                    break;
                case "id":
                    builder.service.serviceId = reader.nextIntOrDefault(0);
                    break;
                case "title":
                    builder.service.title = reader.nextStringOrDefault("");
                    break;
                case "code_url":
                    builder.service.codeUrl = reader.nextStringOrDefault("");
                    break;
                // These keys are read and discarded only to advance the reader.
                case "url":
                case "facebook_id":
                case "twitter_hashtag":
                    reader.nextStringOrDefault("");
                    break;
                case "channels":
                    // A channels key replaces the whole list rather than adding to it, so an
                    // override that lists channels must list all of them.
                    List<Service.ServiceChannel> serviceChannels = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // An entry that fails the optBeginObject check adds null, so the list can
                        // hold nulls and keeps the array's positions.
                        Service.ServiceChannel serviceChannel = null;
                        // Each channel object gets its own ServiceChannelBuilder, so no field
                        // carries over from one channel to the next.
                        if (reader.optBeginObject()) {
                            Service.ServiceChannel.ServiceChannelBuilder builderChannel = new Service.ServiceChannel.ServiceChannelBuilder();
                            while (reader.hasNext()) {
                                switch (reader.nextName()) {
                                    case "id":
                                        int channelId = reader.nextIntOrDefault(0);
                                        // ensureChannel precedes every write to the channel, and
                                        // runs once more before the channel is taken.
                                        builderChannel.ensureChannel();
                                        builderChannel.channel.id = channelId;
                                        break;
                                    case "code":
                                        // Unlike id, the string fields here use nextString, with
                                        // no fallback value.
                                        String channelCode = reader.nextString();
                                        builderChannel.ensureChannel();
                                        builderChannel.channel.code = channelCode;
                                        break;
                                    case "title":
                                        String channelTitle = reader.nextString();
                                        builderChannel.ensureChannel();
                                        builderChannel.channel.name = channelTitle;
                                        break;
                                    case "code_url":
                                        String channelCodeUrl = reader.nextString();
                                        builderChannel.ensureChannel();
                                        builderChannel.channel.url = channelCodeUrl;
                                        break;
                                    case "code_civolution":
                                        // read but not stored
                                        reader.nextStringOrDefault("0");
                                        builderChannel.ensureChannel();
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            builderChannel.ensureChannel();
                            serviceChannel = builderChannel.channel;
                        }
                        serviceChannels.add(serviceChannel);
                    }
                    reader.endArray();
                    builder.service.channels = serviceChannels;
                    break;
                case "url_promo":
                    // url_promo is stored as the service label, and its optString result replaces
                    // any earlier label, including one from an earlier layer.
                    String promoLabel = reader.optString();
                    builder.service.label = promoLabel;
                    break;
                case "has_emc":
                    // Each has_ flag goes through readFlag with false as the fallback and sets one
                    // Service.Feature on the builder.
                    builder.setFeature(Service.Feature.EMC, JsonModelParsers.readFlag(reader, false));
                    break;
                case "has_live":
                    builder.setFeature(Service.Feature.LIVE, JsonModelParsers.readFlag(reader, false));
                    break;
                case "has_mea":
                    builder.setFeature(Service.Feature.MEA, JsonModelParsers.readFlag(reader, false));
                    break;
                case "has_replay":
                    builder.setFeature(Service.Feature.REPLAY, JsonModelParsers.readFlag(reader, false));
                    break;
                case "player_breakvertising":
                    // Only the integer 1 enables; 0, 2 or any other value sets enabled to false.
                    builder.service.enabled = reader.nextIntOrDefault(0) == 1;
                    break;
                case "purchaseButtonBottomRightCorner":
                    // When the value fails the optBeginObject check, nothing is read here and both
                    // logo URIs keep their earlier values.
                    if (reader.optBeginObject()) {
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "deeplink":
                                    String deeplink = reader.optString();
                                    // An empty or null deeplink leaves logoUri unchanged instead
                                    // of clearing it.
                                    if (!TextUtils.isEmpty(deeplink)) {
                                        Uri deeplinkUri = Uri.parse(deeplink);
                                        builder.service.logoUri = deeplinkUri;
                                    }
                                    break;
                                case "image":
                                    String image = reader.optString();
                                    if (!TextUtils.isEmpty(image)) {
                                        // The image is turned into a URI by BundleProvider, not by
                                        // Uri.parse as the deeplink is.
                                        Uri imageUri = BundleProvider.buildBundleUri(image);
                                        builder.service.bigLogoUri = imageUri;
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                    }
                    break;
                case "freemium_packs":
                    // Both freemium keys hand the reader to the helper from
                    // PremiumContentParserHelperLocator, which has to consume the whole value for
                    // the key loop to go on.
                    List<Offer> offers = PremiumContentParserHelperLocator.getPremiumContentParserHelper().convertFreemiumProducts(reader);
                    builder.service.premiumHelper.setOffers(offers);
                    break;
                case "freemium_products":
                    List<Product> products = PremiumContentParserHelperLocator.getPremiumContentParserHelper().getOffers(reader);
                    builder.service.premiumHelper.setProducts(products);
                    break;
                case "service_template":
                    // service_template uses beginObject rather than optBeginObject, so an object
                    // is required here; only its code key is used, through
                    // Service.Template.fromCode.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "code":
                                builder.service.template = Service.Template.fromCode(reader.optString());
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case "priority":
                    builder.service.order = reader.nextIntOrDefault(0);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder;
    }

    @Nullable
    @WorkerThread
    @Override
    public Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        // The main JSON is read first, then the root override is read over the same builder, so
        // its keys win and the keys it lacks keep the parsed values. A malformed override is not
        // caught here, so its exception reaches the caller, unlike in the list parser.
        Service.ServiceBuilder builder = readService(reader, null);
        if (rootServiceOverride != null && !rootServiceOverride.isEmpty()) {
            reader = SimpleJsonReaderFactory.INSTANCE.createFromString(rootServiceOverride);
            builder = ServiceParser.readService(reader, builder);
        }
        // Only the built Service is returned; the builder goes no further.
        return builder.service;
    }
}
