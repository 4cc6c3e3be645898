/*
 * Orders on-air programs before all others and treats programs of the same on-air state as equal.
 */
package app.folder;

import fr.m6.m6replay.model.replay.Program;

import java.util.Comparator;

public final class ProgramAvailabilityComparator implements Comparator<Program> {

    @Override
    public int compare(Program lhs, Program rhs) {
        return lhs.isOnAir == rhs.isOnAir ? 0 : lhs.isOnAir ? -1 : 1;
    }
}
