package app.cache;

import java.io.File;
import java.io.FileFilter;

import kotlin.io.FilesKt;

/**
 * Provides a file filter for temp files
 */

public final class TempFileFilter implements FileFilter {
    public static final TempFileFilter instance = new TempFileFilter();

    @Override
    public boolean accept(final File file) {
        // Matches only when the extension (after the last dot) is exactly "tmp"; case-sensitive.
        return "tmp".equals(FilesKt.getExtension(file));
    }
}
