// Stand-in for me.dm7 barcodescanner's ZXingScannerView, a camera view: no camera; a Result handed to deliverResult()
// while the camera is started goes to the result handler once, as a scan would (resumeCameraPreview re-arms it).
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import java.util.List;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler { void handleResult(Result rawResult); }

    private ResultHandler handler;
    private List<BarcodeFormat> formats;
    private boolean started;

    public ZXingScannerView(Context context) { super(context); }
    public ZXingScannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setFormats(List<BarcodeFormat> formats) { this.formats = formats; }
    public void setResultHandler(ResultHandler handler) { this.handler = handler; }
    public void startCamera() { started = true; }
    public void stopCamera() { started = false; }
    public void resumeCameraPreview(ResultHandler handler) { this.handler = handler; }

    public boolean deliverResult(Result result) {
        ResultHandler h = handler;
        if (!started || h == null || (formats != null && !formats.contains(result.getBarcodeFormat()))) return false;
        handler = null;
        h.handleResult(result);
        return true;
    }
}
