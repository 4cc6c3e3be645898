/*
 * Reads one JSON object of geolocation info into a new Geoloc, key by key, filling its time
 * offset, area ids, IP, country, ISP and ASN strings and anonymity flag. Unlisted keys are skipped
 * so the reader stays positioned on the next name. The areas array is sorted here so later lookups
 * can binary-search it.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.model.Geoloc;
import fr.m6.m6replay.util.IntArrayBuilder;

import java.util.Arrays;
import java.util.Locale;

public class GeolocParser extends AbstractJsonPullParser {
    @Override
    public Object parse(SimpleJsonReader reader, ResponseHeaders response) throws Exception {
        Geoloc geoloc = new Geoloc();

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "offset":
                    int lag;
                    try {
                        // The offset is read as text with "0" passed to optString as its default;
                        // text that Integer.parseInt rejects, such as "abc", leaves the lag at 0.
                        lag = Integer.parseInt(reader.optString("0"));
                    } catch (NumberFormatException e) {
                        lag = 0;
                    }
                    geoloc.mLag = lag;
                    break;
                case "areas":
                    reader.beginArray();

                    int[] sortedAreas = null;
                    int index = 0;

                    while (reader.hasNext()) {
                        int area = reader.nextInt();
                        // The buffer is created lazily with 10 slots and doubled when full, so
                        // reading an 11th area copies 10 values into a 20-slot array.
                        if (sortedAreas == null) {
                            sortedAreas = new int[10];
                        } else if (sortedAreas.length == index) {
                            sortedAreas = Arrays.copyOf(sortedAreas, index *2);
                        }

                        sortedAreas[index++] = area;
                    }

                    // Trims the buffer to the count actually read, e.g. 3 areas give a length-3
                    // array; an empty JSON array leaves the buffer null and yields
                    // IntArrayBuilder.EMPTY.
                    int[] areas = sortedAreas != null ? Arrays.copyOf(sortedAreas, index) : IntArrayBuilder.EMPTY;
                    if (areas == null) {
                        geoloc.mSortedAreas = Geoloc.EMPTY_AREAS;
                    } else {
                        Arrays.sort(areas);
                        geoloc.mSortedAreas = areas;
                    }

                    reader.endArray();
                    break;
                case "ip":
                    geoloc.mIp = reader.optString();
                    break;
                case "country_code":
                    // The device locale's country is used when the reader still yields null here.
                    String country = reader.optString("FR");
                    if (country == null) {
                        country = Locale.getDefault().getCountry();
                    }
                    geoloc.mCountry = country;
                    break;
                case "isp":
                    geoloc.mISP = reader.optString();
                    break;
                case "asn":
                    geoloc.mASN = reader.optString();
                    break;
                case "is_anonymous":
                    geoloc.isAnonymous = reader.nextBooleanOrDefault(false);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return geoloc;
    }
}
