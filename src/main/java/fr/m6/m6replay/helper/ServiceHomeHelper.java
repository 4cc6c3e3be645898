/*
 * Chooses the folder navigation style for each service template and returns the known services as
 * an array.
 */
package fr.m6.m6replay.helper;

import fr.m6.m6replay.model.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceHomeHelper {

    public static String getFoldersNavigation(final Service service) {
        // Only the PARKING template gets single-folder navigation; every other template gets the
        // pager.
        switch (Service.getTemplate(service)) {

            case PARKING:
                return "SINGLE_FOLDER_NAVIGATION";

            default:
                return "PAGER_FOLDERS_NAVIGATION";

        }
    }

    /**
     * Each call copies Service.services into a new array, so changing the array leaves the shared
     * collection untouched.
     */
    public static Service[] getPagerServices() {
        Service[] services;
        final List<Service> serviceList = new ArrayList<>(Service.services);

        services = new Service[serviceList.size()];
        serviceList.toArray(services);
        return services;
    }
}
