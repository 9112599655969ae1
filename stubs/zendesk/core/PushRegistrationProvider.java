// Stand-in for Zendesk Core's PushRegistrationProvider (zendesk.core): no push service, unregistering always succeeds.
package zendesk.core;

import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    public void unregisterDevice(ZendeskCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
}
