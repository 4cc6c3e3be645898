/*
 * Keeps the latest accepted Geoloc in a BehaviorSubject, so readers get the last published value
 * and subscribers see updates. fetch downloads and parses the geoInfo endpoint under a dedicated
 * lock. It publishes the result only when it has a country, at least one area and an IP, and
 * reports start, end or error events around the attempt. canAccessAreas and getTimeZone read the
 * published value.
 */
package fr.m6.m6replay.provider;

import android.text.TextUtils;


import fr.m6.m6replay.analytics.TaggingPlanSet;
import fr.m6.m6replay.model.Geoloc;
import fr.m6.m6replay.parser.GeolocParser;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.TimeZone;

import okhttp3.Request;

public class GeolocProvider {
    public static final BehaviorSubject<Geoloc> sGeoloc = BehaviorSubject.create();
    // Dedicated lock for fetch()
    public static final Object sGeolocSync = new Object();

    public static boolean canAccessAreas(int[] areas) {
        if (areas == null || areas.length == 0) {
            // Null or empty area means bypass
            return true;
        }

        Geoloc geoloc = getGeoloc();
        for (int area : areas) {
            // Binary search relies on mSortedAreas being sorted, which GeolocParser ensures; e.g.
            // areas {3, 7} against {1, 7, 12} misses 3, finds 7 and returns true.
            if (Arrays.binarySearch(geoloc.mSortedAreas, area) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static Geoloc getGeoloc() {
        return sGeoloc.getValue();
    }

    public static Geoloc fetch() {
        // Serializes concurrent calls so only one download-and-publish runs at a time.
        synchronized (sGeolocSync) {
            // Send geoloc start event
            TaggingPlanSet.INSTANCE.reportGeolocStartEvent();

            Geoloc geoloc = null;
            DataProvider.Response<Geoloc> response = null;
            // Download or parse failures are swallowed, leaving response null so the error event
            // carries code -1.
            try {
                response = downloadAndParseGeoloc();
            } catch (Exception e) {
            }

            if (response != null) {
                geoloc = response.data;
            }

            if (geoloc != null
                    && (!TextUtils.isEmpty(geoloc.mCountry) && geoloc.mSortedAreas.length > 0 && !TextUtils.isEmpty(
                    geoloc.mIp))) {
                sGeoloc.onNext(geoloc);

                // Send geoloc end event
                TaggingPlanSet.INSTANCE.reportGeolocEndEvent();
            } else {
                geoloc = null;
                TaggingPlanSet.INSTANCE.reportGeolocError(response != null ? response.code : -1);
            }

            return geoloc;
        }
    }

    public static DataProvider.Response<Geoloc> downloadAndParseGeoloc() throws Exception {
        String url = String.format("%s/geoInfo/", ConfigProvider.sConfig.get("geoblockingBaseUrl"));
        return DataProvider.downloadAndParseResponse(new Request.Builder().url(url).get().build(), new GeolocParser());
    }

    public static TimeZone getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        // mLag is treated as hours: an offset of 2 gives a raw offset of 7200000 ms.
        timeZone.setRawOffset((int) (getGeoloc().mLag * 3600000));
        return timeZone;
    }
}
