package fr.m6.m6replay.parser.replay;

import fr.m6.m6replay.model.account.ClipTimecode;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class parser to extract the Collection of Clip contained in a Program from a json string.
 */
public class ClipsParser extends AbstractJsonPullParser<List<Clip>> {
    private Program mProgram;

    public ClipsParser(Program program) {
        mProgram = program;
    }

    /**
     * @param jsonReader   JSON reader
     * @param responseMeta response meta
     * @return the List of Clip objects represented by the json String.
     * @throws Exception
     */
    @Override
    public List<Clip> parse(SimpleJsonReader jsonReader, ResponseHeaders responseMeta) throws Exception {
        // Clips are linked to mProgram and parsed without a timecode map.
        return parseClipList(jsonReader, mProgram);
    }

    /**
     * Builds the complex object graph of Clips contained in a ClipCollection encoded in json format.
     *
     * @param jsonReader JSON reader
     * @param program    program that contains the clips list
     * @return the corresponding List of Clip DTO objects of the ClipCollection encoded in json format.
     * @throws Exception
     */
    public static List<Clip> parseClipList(SimpleJsonReader jsonReader, Program program) throws Exception {
        // Passing a null map means no viewing timecodes are attached to the clips.
        return parseClipList(jsonReader, program, null);
    }

    /**
     * Builds the complex object graph of Clips contained in a ClipCollection encoded in json format.
     *
     * @param jsonReader         JSON reader
     * @param program            program that contains the clips list
     * @param clipTimecodeByClip Map containing the timecode of the Clip currently viewed by the user. Keys are the Id of the clip.
     * @return the corresponding List of Clip DTO objects of the ClipCollection encoded in json format.
     * @throws Exception
     */
    public static List<Clip> parseClipList(SimpleJsonReader jsonReader, Program program, Map<Long, ClipTimecode> clipTimecodeByClip) throws Exception {
        // The reader must be positioned at the start of a JSON array. An empty array gives an
        // empty list, never null.
        jsonReader.beginArray();
        List<Clip> clips = new ArrayList<>();
        while (jsonReader.hasNext()) {
            Clip clip = ClipParser.parseClip(jsonReader, program, clipTimecodeByClip);
            // Entries that ClipParser rejects are dropped, so the list can be shorter than the
            // array. For example, 5 entries with 1 rejected give 4 clips.
            if (clip != null) {
                clips.add(clip);
            }
        }
        // This consumes the closing bracket, so the caller's reader sits just after the array.
        jsonReader.endArray();
        return clips;
    }
}
