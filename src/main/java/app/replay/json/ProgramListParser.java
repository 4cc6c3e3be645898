/*
 * Turns a JSON array of program objects into a list, dropping every entry that ProgramParser
 * rejects, such as one without a positive id; an empty array gives an empty list.
 */
package app.replay.json;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

public final class ProgramListParser extends ObjectParser<List<Program>> {
    @Override
    public final List<Program> parse(SimpleJsonReader reader, ResponseHeaders continuation)  throws Exception {
        List<Program> programs = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // Each call consumes one array element, so the loop stays aligned even when the
            // element is rejected.
            Program program = ProgramParser.parseProgram(reader);
            if (program != null) {
                programs.add(program);
            }
        }
        reader.endArray();

        return programs;
    }
}
