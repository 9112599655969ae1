// Stand-in for Zendesk Support's RequestListActivity (zendesk.support.requestlist): show() opens no screen; it keeps
// the configurations it was shown with.
package zendesk.support.requestlist;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import zendesk.configurations.Configuration;

public class RequestListActivity {
    public static final List<List<Configuration>> shown = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        public void show(Context context, Configuration... configs) { shown.add(Arrays.asList(configs)); }
    }
}
