package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * Common interface for all classes which handle turning an arbitrary string into a
 * barcode matrix.
 */
public interface BarcodeEncoder {

    /**
     * Turns data into a BitMatrix for the given format; hints may tune encoding, and failure is
     * signalled by WriterException.
     */
    public BitMatrix encode(String data,
                            BarcodeFormat format,
                            Map hints)
            throws WriterException;
}
