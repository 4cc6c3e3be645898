/*
 * Reads a JSON array of menu entries into NavigationItems, in array order. Each object gives
 * position, label and a nested link object. Unknown keys at either level are skipped, and a
 * missing key leaves that field as NavigationItem sets it.
 */
package app.replay.json;

import android.net.Uri;

import app.deeplink2.DeepLinkTarget;
import app.deeplink2.NavigationItem;

import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "myProfileMenu" config (the entries that feature.settings.model.SettingsConfigEntry describes:
 * position, label and a link with url and openInApp) into the menu items of the home's profile menu.
 */
public final class ProfileMenuParser {

    public static List<NavigationItem> parse(SimpleJsonReader reader) throws Exception {
        List<NavigationItem> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            NavigationItem item = new NavigationItem();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "position":
                        item.index = reader.nextInt();
                        break;
                    case "label":
                        item.title = reader.optString();
                        break;
                    case "link":
                        // A new target is built for each "link" key, so a repeated key replaces
                        // the earlier target.
                        item.target = new DeepLinkTarget();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String name = reader.nextName();
                            if ("url".equals(name)) {
                                item.target.uri = Uri.parse(reader.optString());
                            } else if ("openInApp".equals(name)) {
                                // openInApp is read as a strict boolean.
                                item.target.enabled = reader.nextBoolean();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Added even when the object had none of the known keys.
            items.add(item);
        }
        reader.endArray();
        return items;
    }
}
