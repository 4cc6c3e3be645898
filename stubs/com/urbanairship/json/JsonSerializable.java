// Stand-in for JsonSerializable of the Airship Android SDK, which no registry here serves.
package com.urbanairship.json;

public interface JsonSerializable {
    JsonValue toJsonValue();
}
