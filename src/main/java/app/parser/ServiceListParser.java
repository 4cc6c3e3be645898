/*
 * Parses a JSON array of services, optionally reshapes it with a JSON override string from
 * AppConfig, and returns the services as a sorted list. Each array element and each override entry
 * goes through ServiceParser.readService. Override entries merge into the builder with the same
 * code, and once an override is applied only the services it names remain.
 */
package app.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.data.AppConfig;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class used to parse a list of {@link Service} from its JSON representation.
 */
public final class ServiceListParser extends ObjectParser {

    @Nullable
    public final String serviceOverride;

    public ServiceListParser() {
        this(AppConfig.getInstance().getString("serviceOverride"));
    }

    public ServiceListParser(@Nullable String serviceOverride) {
        this.serviceOverride = serviceOverride;
    }

    @Nullable
    @WorkerThread
    @Override
    public Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        Map<String, Service.ServiceBuilder> serviceBuilderMap = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            Service.ServiceBuilder serviceBuilder = ServiceParser.readService(reader, null);
            // Services are keyed by code, so a duplicate code keeps the last one; only a null code
            // is dropped here, while an empty string is kept.
            if (serviceBuilder.service.code != null) {
                serviceBuilderMap.put(serviceBuilder.service.code, serviceBuilder);
            }
        }
        reader.endArray();

        if (serviceOverride != null) {
            try {
                if (!serviceOverride.isEmpty()) {
                    Map<String, Service.ServiceBuilder> overriddenMap  = new HashMap<>();
                    reader = SimpleJsonReaderFactory.INSTANCE.createFromString(serviceOverride);
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String serviceCode = reader.nextName();
                        // readService writes into the existing builder for that code, so override
                        // fields change the parsed service in place; an unknown code starts a new
                        // builder, which is kept only if the override gives it a non-empty code.
                        Service.ServiceBuilder serviceBuilder = ServiceParser.readService(reader, serviceBuilderMap.get(serviceCode));
                        if(!TextUtils.isEmpty(serviceBuilder.service.code)) {
                            overriddenMap.put(serviceCode, serviceBuilder);
                        }
                    }
                    reader.endObject();
                    // The map is replaced, not merged, so parsed services missing from the
                    // override are dropped. If an exception is thrown before this line, builders
                    // already passed to readService keep the changes made so far.
                    serviceBuilderMap = overriddenMap;
                }
            } catch (Exception exception) {
                // an unreadable override keeps the parsed services
            }
        }

        List<Service> services = new ArrayList<>();
        for (Service.ServiceBuilder serviceBuilder: serviceBuilderMap.values()){
            services.add(serviceBuilder.service);
        }
        // Sorting uses Service's own ordering, since values from a HashMap come in no fixed order.
        Collections.sort(services);
        return services;
    }
}
