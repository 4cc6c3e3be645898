/*
 * Builds one Box from a JSON object's boxid and boxtype fields, matched regardless of case; parse
 * delegates to the static parseBox, which BoxListParser also calls for each array element.
 */
package fr.m6.m6replay.feature.pairing.data.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.box.Box;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.MoshiSimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReader;

public class BoxParser extends AbstractJsonPullParser {
	@Nullable
	public static Box parseBox(@NonNull SimpleJsonReader reader) throws Exception {
		Box box = null;
		MoshiSimpleJsonReader jsonReader = (MoshiSimpleJsonReader) reader;
		if (jsonReader.optBeginObject()) {
			String id = null;
			String type = null;

			while (jsonReader.hasNext()) {
				// Lowercasing with Locale.ROOT lets "boxId" or "BOXTYPE" match the cases below
				// whatever the device locale.
				String name = jsonReader.nextName().toLowerCase(Locale.ROOT);
				switch (name) {
					case "boxid":
						id = jsonReader.optString();
						break;
					case "boxtype":
						type = jsonReader.optString();
						break;
					default:
						// Unknown fields are skipped so the reader stays aligned on the next name.
						jsonReader.reader.skipValue();
						break;
				}
			}

			jsonReader.reader.endObject();

			// Both fields are required: {"boxId":"a","boxType":"b"} gives Box("a","b"), while
			// {"boxId":"a"} gives null, which BoxListParser drops.
			if (id != null && type != null) {
				box = new Box(id, type);
			}
		}
		return box;
	}

	@Override
	public Object parse(@NonNull SimpleJsonReader reader, @NonNull ResponseHeaders response) throws Exception {
		return parseBox(reader);
	}
}
