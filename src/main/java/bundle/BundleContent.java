package bundle;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The entries of one or more zip files, read once, by entry name. Stored (uncompressed)
 * entries are read straight from the archive; others through a ZipFile kept in zipFiles.
 */
public class BundleContent {

    /** Offset of the name length in a zip local file header. */
    private static final int LOCAL_HEADER_NAME_LENGTH_OFFSET = 26;
    private static final int LOCAL_HEADER_SIZE = 30;

    public final HashMap<String, Entry> entries = new HashMap<>();
    public final HashMap<String, ZipFile> zipFiles = new HashMap<>();

    public BundleContent(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    public void addPatchFile(String zipFileName) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(zipFileName, "r");
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(new File(zipFileName), ZipFile.OPEN_READ);
        } catch (IOException e) {
            raf.close();
            throw e;
        }
        try {
            // Read once, at the first stored entry: where each entry's local header starts.
            HashMap<String, Long> localHeaderOffsets = null;
            Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry zipEntry = zipEntries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                Entry entry = new Entry(zipFileName, zipEntry.getName());
                entry.compressionMethod = zipEntry.getMethod() == ZipEntry.STORED ? 0 : zipEntry.getMethod();
                entry.compressedLength = zipEntry.getCompressedSize();
                entry.uncompressedLength = zipEntry.getSize();
                if (entry.compressionMethod == 0) {
                    if (localHeaderOffsets == null) {
                        localHeaderOffsets = readLocalHeaderOffsets(raf);
                    }
                    entry.offset = findDataOffset(raf, localHeaderOffsets, zipEntry);
                }
                entries.put(entry.name, entry);
            }
        } finally {
            zipFile.close();
            raf.close();
        }
    }

    /** Finds where the data of a stored entry starts, past its local file header. */
    private static long findDataOffset(RandomAccessFile raf, HashMap<String, Long> localHeaderOffsets, ZipEntry zipEntry) throws IOException {
        Long headerOffset = localHeaderOffsets.get(zipEntry.getName());
        if (headerOffset == null) {
            throw new IOException("Entry not found: " + zipEntry.getName());
        }
        raf.seek(headerOffset + LOCAL_HEADER_NAME_LENGTH_OFFSET);
        int nameLength = Short.reverseBytes(raf.readShort()) & 0xffff;
        int extraLength = Short.reverseBytes(raf.readShort()) & 0xffff;
        return headerOffset + LOCAL_HEADER_SIZE + nameLength + extraLength;
    }

    /** Reads the central directory: each entry's name and the offset of its local header. */
    private static HashMap<String, Long> readLocalHeaderOffsets(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        // End of central directory record: signature 0x06054b50, at least 22 bytes from the end.
        long eocd = -1;
        long minPos = Math.max(0, length - 22 - 0xffff);
        for (long pos = length - 22; pos >= minPos; pos--) {
            raf.seek(pos);
            if (Integer.reverseBytes(raf.readInt()) == 0x06054b50) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            throw new IOException("Not a zip file");
        }
        raf.seek(eocd + 10);
        int count = Short.reverseBytes(raf.readShort()) & 0xffff;
        raf.seek(eocd + 16);
        long cdOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        HashMap<String, Long> offsets = new HashMap<>();
        long pos = cdOffset;
        for (int i = 0; i < count; i++) {
            raf.seek(pos + 28);
            int nameLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            int extraLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            int commentLength = Short.reverseBytes(raf.readShort()) & 0xffff;
            raf.seek(pos + 42);
            long localOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
            byte[] name = new byte[nameLength];
            raf.readFully(name);
            offsets.putIfAbsent(new String(name, "UTF-8"), localOffset);
            pos += 46 + nameLength + extraLength + commentLength;
        }
        return offsets;
    }

    public Entry getEntry(String name) {
        return entries.get(name);
    }

    public static final class Entry {
        /** Path of the zip file that holds this entry. */
        public final String path;
        /** Name of the entry inside the zip file. */
        public final String name;
        /** 0 for stored entries, else the zip compression method. */
        public int compressionMethod;
        public long offset;
        public long compressedLength;
        public long uncompressedLength;

        Entry(String path, String name) {
            this.path = path;
            this.name = name;
        }

        /** A descriptor on the bytes of a stored entry, or null for a compressed one. */
        public AssetFileDescriptor getFile() {
            if (compressionMethod != 0) {
                return null;
            }
            try {
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(pfd, offset, uncompressedLength);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
