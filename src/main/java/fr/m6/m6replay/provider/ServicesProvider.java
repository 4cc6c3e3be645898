/*
 * Loads the customer's services from the middleware and registers them in the shared Service
 * registry. init first fetches the default service, registers it and makes it
 * Service.defaultService. It then fetches the priority-sorted list of services and registers each
 * non-null entry. Both requests put the customer parameter in the path and ask for channels and
 * freemium packs in the query.
 */
package fr.m6.m6replay.provider;


import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.Service;
import app.parser.ServiceParser;
import app.parser.ServiceListParser;

import java.util.List;

import okhttp3.Request;

public class ServicesProvider {

    /**
     * Exceptions from the download or parse propagate to the caller; init catches them.
     */
    public static DataProvider.Response<Service> getDefaultService() throws Exception {
        String strUrl = String.format("%1$s/platforms/%2$s/services/%3$s?with=channels,freemiumpacks",
                WebServices.getMiddlewareBaseUrl(),
                WebServices.getPlatform(),
                WebServices.sCustomerParameter);
        Request.Builder builder = new Request.Builder();
        builder.url(strUrl);
        builder.get();

        ServiceParser parser = new ServiceParser();
        return DataProvider.downloadAndParseResponse(builder.build(), parser);
    }

    public static DataProvider.Response<List<Service>> getService() throws Exception {
        String strUrl = String.format("%1$s/platforms/%2$s/services/%3$s/services?with=channels,freemiumpacks&sort=priority",
                WebServices.getMiddlewareBaseUrl(),
                WebServices.getPlatform(),
                WebServices.sCustomerParameter);
        Request.Builder builder = new Request.Builder();
        builder.url(strUrl);
        builder.get();

        ServiceListParser parser = new ServiceListParser();
        return DataProvider.downloadAndParseResponse(builder.build(), parser);
    }

    /**
     * Returns true only when both the default service and the list came back with data. If the
     * default loads but the list does not, the default stays registered and set while false is
     * returned. An exception ends the attempt with false and keeps whatever was registered before
     * it.
     */
    public static boolean init() {
        try {
            DataProvider.Response<Service> defaultServiceResponse = getDefaultService();
            Service defaultService = defaultServiceResponse.data;
            if (defaultService != null) {
                // Locking Service.services makes the add and the default assignment one step for
                // other code that locks the same object.
                synchronized (Service.services) {
                    Service.register(defaultService);
                    Service.defaultService = defaultService;
                }
                DataProvider.Response<List<Service>> response = getService();
                if (response.data != null) {
                    // Registering the whole list under one lock keeps other code that locks
                    // Service.services from seeing it half-filled.
                    synchronized (Service.services) {
                        for (Service service : response.data) {
                            if (service != null) {
                                Service.register(service);
                            }
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        return false;
    }
}
