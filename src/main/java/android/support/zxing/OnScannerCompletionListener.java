package android.support.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Told on the main thread when ScannerView has read a code.
 */
public interface OnScannerCompletionListener {

    /**
     * barcode is a grey picture of the frame the code was read from.
     */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
