// Stand-in for Zendesk Support's UploadProvider (zendesk.support): uploads kept in memory, each answered with a token.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UploadProvider {
    public final List<UploadResponse> uploads = new ArrayList<>();

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!file.isFile()) { callback.onError(new ErrorResponse("no such file: " + file)); return; }
            // The token is a random UUID made on the device, whereas the real provider gets its
            // token back from the Zendesk server after the upload.
            UploadResponse r = new UploadResponse(UUID.randomUUID().toString(), new Attachment(fileName, mimeType, file.length()));
            synchronized (uploads) { uploads.add(r); }
            callback.onSuccess(r);
        });
    }
}
