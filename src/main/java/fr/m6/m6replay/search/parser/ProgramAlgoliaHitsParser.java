package fr.m6.m6replay.search.parser;

import fr.m6.m6replay.model.replay.Program;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.replay.json.ProgramParser;

/**
 * A parser for the results returned by Algolia search returning Programs
 */
public class ProgramAlgoliaHitsParser extends AbstractAlgoliaHitsParser<Program> {
    @Override
    protected Program parseHit(SimpleJsonReader reader, ResponseHeaders response) throws Exception {
        // Programs are read from the reader alone; the response is not used.
        return ProgramParser.parseProgram(reader);
    }
}
