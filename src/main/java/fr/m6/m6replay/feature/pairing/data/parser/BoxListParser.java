/*
 * Reads a JSON array of box objects into a list of Box, passing each element to BoxParser.parseBox
 * and keeping only the non-null results. When optBeginArray returns false, the empty list is
 * returned.
 */
package fr.m6.m6replay.feature.pairing.data.parser;

import androidx.annotation.NonNull;

import app.box.Box;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.MoshiSimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

public class BoxListParser extends AbstractJsonPullParser {
	@Override
	public Object parse(@NonNull SimpleJsonReader reader, @NonNull ResponseHeaders response) throws Exception {
		List<Box> list = new ArrayList<>();
		MoshiSimpleJsonReader jsonReader = (MoshiSimpleJsonReader) reader;
		if (jsonReader.optBeginArray()) {
			while (jsonReader.hasNext()) {
				Box box = BoxParser.parseBox(jsonReader);
				if (box != null) {
					list.add(box);
				}
			}
			// Consumes the closing bracket so the reader ends up past the whole array.
			jsonReader.getReader().endArray();
		}
		return list;
	}
}
