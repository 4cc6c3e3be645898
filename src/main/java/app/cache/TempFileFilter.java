package app.cache;

import java.io.File;
import java.io.FileFilter;

import text.search.b0_2;

/**
 * Provides a file filter for temp files
 */

public final class TempFileFilter implements FileFilter {
    public static final TempFileFilter instance = new TempFileFilter();

    @Override
    public boolean accept(final File file) {
        String name = file.getName();
        // Matches only when b0_2.U returns exactly "tmp"; case-sensitive, and a null result is
        // rejected.
        return "tmp".equals(b0_2.U(name, ""));
    }
}
