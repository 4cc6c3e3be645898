/*
 * Describes a channel service and keeps a process-wide registry in static collections: services in
 * registration order, plus themes and operator channel groups keyed by service code. Lookups such
 * as findById, fromCode and filter scan the registry in that order. The static getters treat a
 * null service as defaultService, so defaultService must be set before they are called with null.
 * Equality and hashing use only serviceId, which is what deduplicates the registry and is all that
 * goes into a Parcel; reading a Parcel resolves the id back to the registered instance.
 */
package fr.m6.m6replay.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import bundle.BundleContent;

import app.platform.LiveServiceFilter;

import fr.m6.m6replay.drawable.BundleDrawable;
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import com.obnomex.feature.premium.domain.operator.OperatorsChannels;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.helper.PremiumContentHelper;
import fr.m6.m6replay.provider.BundleProvider;

import java.util.function.Predicate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.premium.subscription3.PremiumDependencies;

public class Service implements PremiumContent, Parcelable, Comparable
{
    public static final class ServiceChannel implements Comparable
    {
        public int id;
        public String name;
        public String code;
        public String url;

        public ServiceChannel()
        {
        }

        /**
         * Every pair compares equal, so a stable sort such as Collections.sort leaves channels in
         * their current order.
         */
        @Override
        public int compareTo(Object o)
        {
            // The cast still throws ClassCastException when the argument is not a channel.
            ServiceChannel that = (ServiceChannel) o;

            // Keep the current order
            return 0;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ServiceChannel)) {
                return false;
            }

            ServiceChannel channel = (ServiceChannel) o;

            // Only id counts, so channels with the same id but different names or codes are equal;
            // hashCode returns the id to stay consistent with this.
            return id == channel.id;
        }

        @Override
        public int hashCode()
        {
            return id;
        }

        public static final class ServiceChannelBuilder
        {
            public ServiceChannel channel;

            /**
             * Creates the channel on the first call and keeps it afterwards, so repeated calls all
             * build into the same instance.
             */
            public final void ensureChannel()
            {
                if (channel == null) {
                    channel = new ServiceChannel();
                }
            }
        }
    }

    /**
     * Every builder fills its own new Service, whose feature set starts empty.
     */
    public static final class ServiceBuilder
    {
        public final Service service = new Service();

        /**
         * true adds the feature and false removes it; EnumSet ignores duplicates and absent
         * values, so repeating a call changes nothing more.
         */
        public ServiceBuilder setFeature(Feature feature, boolean value)
        {
            if (value) {
                service.features.add(feature);
            } else {
                service.features.remove(feature);
            }
            return this;
        }
    }

    /**
     * Defines features available
     */
    public enum Feature
    {
        MEA,
        AD_SKIN,
        EMC,
        LIVE,
        REPLAY
    }

    /**
     * Defines which template to apply
     */
    public enum Template
    {
        GENERIC("generic"),
        BROADCAST("broadcast"),
        DIGITAL("digital"),
        LIVE("live"),
        PARKING("parking"),
        RADIO("radio");

        private final String mCode;

        Template(String code)
        {
            mCode = code;
        }

        /**
         * Case-insensitive match on the code, so "Live" gives LIVE; an unknown or null code
         * returns null, and register refuses a service whose template is null.
         */
        public static Template fromCode(String template)
        {
            for (Template tpl : values()) {
                if (tpl.mCode.equalsIgnoreCase(template)) {
                    return tpl;
                }
            }

            return null;
        }
    }

    /**
     * Reads only the id and returns the registered service with that id, so the result is null
     * when no such service was registered in this process.
     */
    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>()
    {
        @Override
        public Service createFromParcel(Parcel source)
        {
            return Service.findById(source.readInt());
        }

        @Override
        public Service[] newArray(int size)
        {
            return new Service[size];
        }
    };

    /**
     * Accepts every template except GENERIC; a service with no template fails too, since an
     * EnumSet never contains null.
     */
    public static final TemplatePredicate templateFilter = new TemplatePredicate(EnumSet.complementOf(EnumSet.of(Template.GENERIC)));
    public static final LiveServiceFilter fallback = LiveServiceFilter.INSTANCE;
    /**
     * Kept in insertion order; since Service equality compares serviceId, the set holds at most
     * one service per id, and register synchronizes on it while adding.
     */
    public static final LinkedHashSet<Service> services = new LinkedHashSet<>();
    /**
     * Keyed by service code; registerThemes keeps the first theme stored for each code.
     */
    public static final HashMap<String, Theme> themes = new HashMap<>();
    /**
     * Keyed by service code; like themes, the first entry stored for a code is kept.
     */
    public static final HashMap<String, OperatorsChannels> operatorsChannels = new HashMap<String, OperatorsChannels>();
    /**
     * Every static getter below uses this when given null; while it is itself null, those getters
     * throw on a null argument.
     */
    public static Service defaultService;
    /**
     * The service that screens fall back on when none was given (the parking web page reads its url).
     */
    public static final Service UNKNOWN = new Service();

    // Infos
    public int serviceId;
    public String title;
    public String url;
    /**
     * Empty rather than null by default, so the case-insensitive lookups can call equalsIgnoreCase
     * on a service whose code was never set.
     */
    public String code = "";
    public String codeUrl = "";
    public String label;
    public Uri logoUri;
    public Uri bigLogoUri;
    /**
     * Sort key read by compareTo.
     */
    public int order;
    /**
     * Only the first entry is used by getChannelCode and getChannelName, through getFirstChannel.
     */
    public List<ServiceChannel> channels = new ArrayList<>();
    public Template template;

    public final PremiumContentHelper premiumHelper = new PremiumContentHelper();

    @Override
    public boolean isPremium()
    {
        return premiumHelper.hasPurchasedProduct();
    }

    @Override
    public boolean isSubscriptionRequired()
    {
        return premiumHelper.hasProducts();
    }

    @Override
    public List<Product> getProducts()
    {
        return premiumHelper.getProducts();
    }

    @Override
    public boolean isOfferRequired()
    {
        return premiumHelper.isPurchasable();
    }

    @Override
    public List<Offer> getOffers()
    {
        return premiumHelper.getOffers();
    }

    /**
     * Returns true at the first offer the purchasable use case accepts, fetching that use case
     * from PremiumDependencies on each pass; with no offers it returns false.
     */
    public final boolean hasPurchasableOffer()
    {
        Iterator iterator = premiumHelper.offers.iterator();

        while (iterator.hasNext())
        {
            Offer offer = (Offer)iterator.next();
            IsOfferPurchasableUseCase useCase = PremiumDependencies.INSTANCE.getIsOfferPurchasableUseCase();

            boolean isPurchasable = useCase.apply(offer);

            if (isPurchasable) {
                return true;
            }
        }

        return false;
    }



    public boolean enabled = false;

    /**
     * Starts empty; ServiceBuilder.setFeature is the only shown way to fill it.
     */
    public final EnumSet<Feature> features = EnumSet.noneOf(Feature.class);

    /**
     * Only fills codes that are absent or mapped to null, so the earlier theme wins: registering A
     * and then B for the same code keeps A.
     */
    public static void registerThemes(Map<String, Theme> themesMap)
    {
        for (String code : themesMap.keySet()) {
            Theme theme = themesMap.get(code);
            if (themes.get(code) == null) {
                themes.put(code, theme);
            }
        }
    }

    /**
     * The first operator channel group stored for a code wins; later maps cannot replace it.
     */
    public static void registerOperatorsChannels(final Map<String, OperatorsChannels> operatorsChsMap)
    {
        for (final String code : operatorsChsMap.keySet()) {
            final OperatorsChannels operatorsChs = operatorsChsMap.get(code);
            if (operatorsChannels.get(code) == null) {
                operatorsChannels.put(code, operatorsChs);
            }
        }
    }

    /**
     * A service without a template is refused with false. Any other returns true, whether it was
     * newly added or an instance with the same serviceId was already present, in which case that
     * earlier instance stays.
     */
    public static boolean register(Service service)
    {
        if (service.template == null) {
            // Template is null
            return false;
        }

        synchronized (services) {
            if (services.add(service)) {
                services.size();
            }
            return true;
        }
    }

    /**
     * Returns the first match in registration order, or null.
     */
    public static Service findById(int id)
    {
        for (Service service : services) {
            if (service.serviceId == id) {
                return service;
            }
        }

        return null;
    }

    /**
     * Case-insensitive match; a null code matches nothing and gives null.
     */
    public static Service fromCode(String code)
    {
        for (Service service : services) {
            if (service.code.equalsIgnoreCase(code)) {
                return service;
            }
        }

        return null;
    }

    public static Service findByCodeUrl(String codeUrl)
    {
        for (Service service : services) {
            if (service.codeUrl.equalsIgnoreCase(codeUrl)) {
                return service;
            }
        }

        return null;
    }

    /**
     * Searches every channel of every service in registration order, skipping null channel
     * entries.
     */
    public static Service findByChannelCode(String channelCode)
    {
        for (Service service : services) {
            for (ServiceChannel channel : service.channels) {
                if (channel != null && channel.code.equalsIgnoreCase(channelCode)) {
                    return service;
                }
            }
        }

        return null;
    }

    /**
     * Copies the matches into a new array in registry order; an empty registry or no match gives
     * an empty array, not null.
     */
    public static Service[] filter(Predicate<Service> predicate)
    {
        ArrayList<Service> list = new ArrayList<>(services.size());
        for (Service service : services) {
            if (predicate.test(service)) {
                list.add(service);
            }
        }
        return list.toArray(new Service[list.size()]);
    }

    /**
     * Like the getters below it, replaces a null service with defaultService before reading the
     * field.
     */
    public static String getCode(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return service.code;
    }

    public static String getCodeUrl(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return service.codeUrl;
    }

    public static String getTitle(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return service.title;
    }

    public static int getServiceId(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return service.serviceId;
    }

    /**
     * A null argument counts as default, since it becomes defaultService before the identity
     * check.
     */
    public static boolean isDefault(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return defaultService == service;
    }

    /**
     * A service whose jingle path is missing from the loaded bundle, or any service when no bundle
     * is loaded, gets the default service's jingle path instead; a null service skips the check
     * because getCodeUrl has already resolved it to the default.
     */
    public static String getBundlePath(Service service)
    {
        String jinglePath = BundlePath.getServiceJinglePath(getCodeUrl(service));

        if (service != null) {
            BundleContent bundle = BundleProvider.bundle;

            boolean containsPath = bundle != null && bundle.entries.containsKey(jinglePath);

            if (!containsPath) {
                // Fallback to default service jingle
                jinglePath = BundlePath.getServiceJinglePath(getCodeUrl(Service.defaultService));
            }
        }

        return jinglePath;
    }

    /**
     * Gives the code of the resolved service's first channel, or null when it has no channels.
     */
    public static String getChannelCode(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        String channelCode = null;
        if (service.getFirstChannel() != null) {
            channelCode = service.getFirstChannel().code;
        }
        return channelCode;
    }

    public static String getChannelName(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        String channelName = null;
        if (service.getFirstChannel() != null) {
            channelName = service.getFirstChannel().name;
        }
        return channelName;
    }

    /** The service whose logo the refresh splash shows: the default one, as a null service reads elsewhere here. */
    public static Service getDrawerService() {
        return defaultService;
    }

    public static String getBigLogoPath(Service service)
    {
        // A codeUrl of "x" gives images/services/x/logo_big.png.
        return "images/services/" + getCodeUrl(service) + "/logo_big.png";
    }

    public static String getLogoPath(Service service, BundlePath.LogoSize logoSize, ServiceIconType logoType)
    {
        return BundlePath.Companion.getServiceLogoPath(getCodeUrl(service), logoSize, logoType);
    }

    /**
     * Built the same way as getPlaceHolder, but at the smaller S24 logo size.
     */
    public static Drawable createIcon(Context context, Service service)
    {
        BundleDrawable.LogoBuilder builder = new BundleDrawable.LogoBuilder(context);
        builder.setService(service);
        builder.setLogoSize(BundlePath.LogoSize.S24);
        return builder.build();
    }

    /**
     * Shown while a program or media image loads: the service's logo on its theme colour (the
     * default service's when service is null, as getLogoPath and getTheme resolve it).
     */
    public static Drawable getPlaceHolder(Context context, Service service)
    {
        BundleDrawable.LogoBuilder builder = new BundleDrawable.LogoBuilder(context);
        builder.setService(service);
        builder.setLogoSize(BundlePath.LogoSize.S36);
        return builder.build();
    }

    public static Template getTemplate(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        return service.template;
    }

    /**
     * Themes are looked up by the resolved service's code, so services sharing a code share a
     * theme.
     */
    public static Theme getTheme(Service service)
    {
        if (service == null) {
            service = defaultService;
        }
        Theme theme = themes.get(service.code);

        if (theme == null) {
            // Fall back to the default theme
            theme = Theme.DEFAULT_THEME;
        }
        return theme;
    }

    /**
     * @return the first channel of this service, or null if it has none
     */
    public ServiceChannel getFirstChannel()
    {
        if (channels.isEmpty()) {
            return null;
        } else {
            return channels.get(0);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so a subclass instance never equals a Service, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Service service = (Service) o;

        return serviceId == service.serviceId;
    }

    @Override
    public int hashCode()
    {
        return serviceId;
    }

    @Override
    public int compareTo(Object o)
    {
        Service that = (Service) o;
        // Ascending by order: 3 against 5 gives -2, so the service with order 3 sorts first.
        return this.order - that.order;
    }

    @Override
    public String toString()
    {
        return "Service{" +
                "mId=" + serviceId +
                ", mTitle='" + title + '\'' +
                ", mCode='" + code + '\'' +
                ", mCodeUrl='" + codeUrl + '\'' +
                '}';
    }

    // region Parcelable

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the id is written; CREATOR rebuilds the service from the registry, so it must be
        // registered in the receiving process to come back as more than null.
        dest.writeInt(serviceId);
    }

    // endregion

    public static final class TemplatePredicate implements Predicate<Service> {
        public final EnumSet<Template> templates;

        public TemplatePredicate(EnumSet<Template> templates) {
            this.templates = templates;
        }

        @Override
        public boolean test(Service service) {
            return templates.contains(service.template);
        }
    }
}
