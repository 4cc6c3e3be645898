/*
 * Gives one shared Consumer per kind, and each formats a message with the number of keys a loaded
 * config source delivered. Kinds 0 and 5 match no case and do nothing, so EMPTY_LOGGER acts as a
 * no-op hook, such as the subscribe callback ActionHandler passes in.
 */
package app.config.sources;

import app.customizer.CustomizerResponse;

import java.util.Locale;
import java.util.Map;

public final class ConfigLoadLogger implements io.reactivex.functions.Consumer {

    public static final ConfigLoadLogger NOOP_LOGGER = new ConfigLoadLogger(0);
    public static final ConfigLoadLogger PROFILE_LOGGER = new ConfigLoadLogger(1);
    public static final ConfigLoadLogger USER_LOGGER = new ConfigLoadLogger(2);
    public static final ConfigLoadLogger LOCAL_LOGGER = new ConfigLoadLogger(3);
    public static final ConfigLoadLogger DEVICE_LOGGER = new ConfigLoadLogger(4);
    public static final ConfigLoadLogger EMPTY_LOGGER = new ConfigLoadLogger(5);
    public final int kind;

    @Override
    public void accept(Object obj) {
        // The messages are formatted but never emitted.
        switch (kind) {
            case 1:
                CustomizerResponse profileResponse = (CustomizerResponse) obj;
                // Locale.US keeps the %d count in ASCII digits whatever the device locale.
                // getResponse() must be non-null here, or size() throws NullPointerException.
                String.format(Locale.US, "Loaded config from profile customizer (%d keys)", profileResponse.getResponse().size());
                break;
            case 2:
                CustomizerResponse userResponse = (CustomizerResponse) obj;
                String.format(Locale.US, "Loaded config from user customizer (%d keys)", userResponse.getResponse().size());
                break;
            case 3:
                // The local source arrives as a plain map rather than a CustomizerResponse, so its
                // size is read directly.
                Map<String, ?> localConfig = (Map<String, ?>) obj;
                String.format(Locale.US, "Loaded local config (%d keys)", localConfig.size());
                break;
            case 4:
                CustomizerResponse deviceResponse = (CustomizerResponse) obj;
                String.format(Locale.US, "Loaded config from device customizer (%d keys)", deviceResponse.getResponse().size());
                break;
        }
    }

    public ConfigLoadLogger(int kind) {
        this.kind = kind;
    }
}
