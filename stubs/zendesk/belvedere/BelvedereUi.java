// Stand-in for Zendesk Belvedere's BelvedereUi (zendesk.belvedere): one ImageStream per activity; showPopup opens no
// system picker, it tells the activity's stream that it is visible.
package zendesk.belvedere;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Map;
import java.util.WeakHashMap;

public class BelvedereUi {
    private static final Map<AppCompatActivity, ImageStream> streams = new WeakHashMap<>();

    public static ImageStream install(AppCompatActivity activity) {
        ImageStream s = streams.get(activity);
        if (s == null) streams.put(activity, s = new ImageStream());
        return s;
    }

    public static ImageStreamBuilder imageStream(Context context) { return new ImageStreamBuilder(); }

    public static class ImageStreamBuilder {
        /**
         * Both arguments are ignored here, while the real builder adds a document picker for that
         * type.
         */
        public ImageStreamBuilder withDocumentIntent(String contentType, boolean allowMultiple) { return this; }
        public void showPopup(AppCompatActivity activity) { install(activity).show(); }
    }
}
