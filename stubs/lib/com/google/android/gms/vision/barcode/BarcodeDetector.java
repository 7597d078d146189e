// Stand-in for the Mobile Vision BarcodeDetector (play-services-vision is served only built on androidx): finds the
// QR codes in a frame's luminance plane with ZXing (com.google.zxing:core).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeDetector {

    /**
     * Only QR codes are found here, while the Mobile Vision detector by default finds every
     * supported format.
     */
    private final QRCodeMultiReader mReader = new QRCodeMultiReader();
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);

    private BarcodeDetector() {
        mHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * The codes found, keyed by their order of detection; empty when there are none.
     */
    public SparseArray<Barcode> detect(Frame frame) {
        final SparseArray<Barcode> barcodes = new SparseArray<>();
        final int width = frame.getWidth();
        final int height = frame.getHeight();
        final byte[] luminance = frame.getGrayscaleImageData().array();

        final BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));

        try {
            final Result[] results = mReader.decodeMultiple(bitmap, mHints);

            for (int i = 0; i < results.length; i++)
                barcodes.put(i, new Barcode(results[i].getText()));
        } catch (NotFoundException e) {
            // No code in this frame.
        } finally {
            mReader.reset();
        }

        return barcodes;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
