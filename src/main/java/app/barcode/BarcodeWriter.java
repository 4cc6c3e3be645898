/*
 * Encodes a string as a barcode BitMatrix by choosing an encoder for the requested BarcodeFormat.
 * It then passes the same data, format and hints to that encoder. A new encoder is made on every
 * call, so the writer keeps no state between calls. A format with no case throws
 * IllegalArgumentException before any encoding, and a WriterException from the chosen encoder
 * passes to the caller.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import aztec.AztecEncoder;
import com.google.zxing.common.BitMatrix;
import datamatrix.DataMatrixEncoder;
import oned.CodabarEncoder;
import oned.Code128Encoder;
import oned.Code39Encoder;
import oned.Code93Encoder;
import oned.Ean13Encoder;
import oned.Ean8Encoder;
import oned.ItfEncoder;
import oned.UpcAEncoder;
import oned.UpcEEncoder;
import pdf417.Pdf417Encoder;
import qrcode.QrCodeEncoder;

/**
 * This is a factory class which finds the appropriate encoder for the BarcodeFormat
 * requested and encodes the barcode with the supplied contents.
 */
public final class BarcodeWriter implements BarcodeEncoder {

    @Override
    public BitMatrix encode(String data,
                            BarcodeFormat format,
                            Map hints) throws WriterException {

        // Every listed case sets this and the default throws, so it is always set when the final
        // encode runs.
        BarcodeEncoder writerHint;

        // A null format throws NullPointerException here, because switching on an enum reads its
        // ordinal.
        switch (format) {
            case EAN_8:
                writerHint = new Ean8Encoder();
                break;
            case EAN_13:
                writerHint = new Ean13Encoder();
                break;
            case UPC_A:
                writerHint = new UpcAEncoder();
                break;
            case QR_CODE:
                writerHint = new QrCodeEncoder();
                break;
            case CODE_39:
                writerHint = new Code39Encoder();
                break;
            case CODE_93:
                writerHint = new Code93Encoder();
                break;
            case CODE_128:
                writerHint = new Code128Encoder();
                break;
            case ITF:
                writerHint = new ItfEncoder();
                break;
            case PDF_417:
                writerHint = new Pdf417Encoder();
                break;
            case CODABAR:
                writerHint = new CodabarEncoder();
                break;
            case DATA_MATRIX:
                writerHint = new DataMatrixEncoder();
                break;
            case AZTEC:
                writerHint = new AztecEncoder();
                break;
            case UPC_E:
                writerHint = new UpcEEncoder();
                break;
            // Reached by any BarcodeFormat constant not listed above, with the format's name in
            // the message.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The hints map goes to the encoder unchanged, so the encoder decides which keys it uses.
        return writerHint.encode(data, format, hints);
    }

}
