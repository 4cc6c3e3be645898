// Stand-in for FileUtils of the Airship Android SDK, which no registry here serves: downloads a URL
// into a file, over a plain HTTP connection.
package com.urbanairship.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class FileUtils {
    private FileUtils() {
    }

    public static final class DownloadResult {
        public final boolean isSuccess;
        public final int statusCode;

        public DownloadResult(boolean isSuccess, int statusCode) {
            this.isSuccess = isSuccess;
            this.statusCode = statusCode;
        }
    }

    /**
     * Writes the body of a 2xx answer to the file (through a temporary file beside it); any other
     * status leaves the file as it was and is returned unsuccessful.
     */
    public static DownloadResult downloadFile(URL url, File file) throws IOException {
        URLConnection connection = url.openConnection();
        try {
            int status = 200;
            if (connection instanceof HttpURLConnection) {
                status = ((HttpURLConnection) connection).getResponseCode();
                if (status / 100 != 2) return new DownloadResult(false, status);
            }
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                throw new IOException("Unable to move " + temp + " to " + file);
            }
            return new DownloadResult(true, status);
        } finally {
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }
}
