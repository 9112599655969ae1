// Stand-in for Zendesk Support's RequestProvider (zendesk.support): created requests kept in memory.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestProvider {
    public final List<Request> requests = new ArrayList<>();

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        // Unlike the real provider, which sends the request to the Zendesk Support API, this stub
        // never contacts a server and checks the description itself.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (createRequest.getDescription() == null || createRequest.getDescription().isEmpty()) {
                callback.onError(new ErrorResponse("description is required"));
                return;
            }
            Request r = new Request(UUID.randomUUID().toString(), createRequest);
            synchronized (requests) { requests.add(r); }
            callback.onSuccess(r);
        });
    }
}
