// Stand-in for Zendesk Belvedere's MediaResult (zendesk.belvedere): a picked file's uri.
package zendesk.belvedere;

import android.net.Uri;

public class MediaResult {
    private final Uri uri;
    public MediaResult(Uri uri) { this.uri = uri; }
    public Uri getUri() { return uri; }
}
