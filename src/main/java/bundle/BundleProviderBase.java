/*
 * Serves the entries of the BundleContent that getBundle returns through the ContentProvider file
 * and query calls, finding each entry by the uri's encoded path without its leading slash. Stored
 * entries are handed out as a descriptor on their byte range inside the zip file. Compressed ones
 * are inflated into a pipe by writeDataToPipe, which openPipeHelper runs off the calling thread,
 * and which opens one ZipFile per path and keeps it in the bundle's zipFiles map. query answers
 * with a cursor describing the entry, and the write calls change nothing.
 */
package bundle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A read-only ContentProvider that serves the entries of the BundleContent that subclasses
 * give, by the path of the uri.
 */
public abstract class BundleProviderBase extends ContentProvider
        implements ContentProvider.PipeDataWriter<BundleContent.Entry> {

    /**
     * Default query columns, each filled from one Entry field: path, name, compression method,
     * compressed length and uncompressed length, with _id always 0.
     */
    public static final String[] ALL_FIELDS = {"_id", "ZPFN", "ZFIL", "ZMOD", "ZCOL", "ZUNL"};

    /**
     * Called on every lookup; a null bundle makes findEntry return null, so the file calls throw
     * FileNotFoundException and query returns an empty cursor.
     */
    public abstract BundleContent getBundle();

    @Override
    public boolean onCreate() {
        return true;
    }

    private BundleContent.Entry findEntry(Uri uri) {
        BundleContent content = getBundle();
        if (content == null) {
            return null;
        }
        String path = uri.getEncodedPath();
        if (path == null) {
            return null;
        }
        // For example, an encoded path of /images/a.png is looked up as the entry name
        // images/a.png.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return content.entries.get(path);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        BundleContent.Entry entry = findEntry(uri);
        if (entry == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // A stored entry is served straight from the archive; getFile gives null when the zip file
        // cannot be opened, which becomes FileNotFoundException here.
        if (entry.compressionMethod == 0) {
            AssetFileDescriptor file = entry.getFile();
            if (file == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return file;
        }
        // A compressed entry has no readable byte range in the archive, so its data is streamed
        // through a pipe whose length is reported as unknown.
        ParcelFileDescriptor pipe = openPipeHelper(uri, getType(uri), null, entry, this);
        return new AssetFileDescriptor(pipe, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Goes through openAssetFile, so the same lookup and FileNotFoundException cases apply
        // here.
        AssetFileDescriptor file = openAssetFile(uri, mode);
        return file.getParcelFileDescriptor();
    }

    @Override
    public void writeDataToPipe(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opts,
                                BundleContent.Entry entry) {
        BundleContent content = getBundle();
        try (OutputStream out = new FileOutputStream(output.getFileDescriptor())) {
            ZipFile zipFile;
            // The map's own lock lets pipe writes that run at the same time share one ZipFile per
            // path; once opened, a ZipFile stays in the map for later reads.
            synchronized (content.zipFiles) {
                zipFile = content.zipFiles.get(entry.path);
                if (zipFile == null) {
                    zipFile = new ZipFile(new File(entry.path), ZipFile.OPEN_READ);
                    content.zipFiles.put(entry.path, zipFile);
                }
            }
            ZipEntry zipEntry = zipFile.getEntry(entry.name);
            // An entry missing from the zip file ends the write with nothing sent, so the reader
            // sees an empty stream.
            if (zipEntry == null) {
                return;
            }
            try (InputStream in = zipFile.getInputStream(zipEntry)) {
                // Copies in 8 KB chunks until read returns -1; closing the output stream
                // afterwards is what ends the pipe for the reader.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // The reader sees the pipe closed early.
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports this same type, whatever the entry's name.
        return "vnd.android.cursor.item/asset";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        BundleContent.Entry entry = findEntry(uri);
        // With no projection all ALL_FIELDS columns are returned; a requested column outside that
        // list gets a null cell.
        String[] columns = projection != null ? projection : ALL_FIELDS;
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        // A uri with no matching entry yields a cursor with the columns and no rows, not null.
        if (entry == null) {
            return cursor;
        }
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            switch (columns[i]) {
                case "_id": row[i] = 0; break;
                case "ZPFN": row[i] = entry.path; break;
                case "ZFIL": row[i] = entry.name; break;
                case "ZMOD": row[i] = entry.compressionMethod; break;
                case "ZCOL": row[i] = entry.compressedLength; break;
                case "ZUNL": row[i] = entry.uncompressedLength; break;
                default: row[i] = null; break;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    /** The bundle is read-only. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** The bundle is read-only. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The bundle is read-only. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
