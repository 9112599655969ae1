// Stand-in for Zendesk Belvedere's ImageStream (zendesk.belvedere): the picker attached to an activity. No picker UI;
// media handed to select() reach the listeners as a pick would.
package zendesk.belvedere;

import java.util.ArrayList;
import java.util.List;

public class ImageStream {
    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) { listeners.add(listener); }

    void show() { for (Listener l : new ArrayList<>(listeners)) l.onVisible(); }

    public void select(List<MediaResult> media) {
        for (Listener l : new ArrayList<>(listeners)) l.onMediaSelected(media);
        for (Listener l : new ArrayList<>(listeners)) l.onDismissed();
    }

    public interface Listener {
        void onDismissed();
        void onVisible();
        void onMediaSelected(List<MediaResult> mediaResults);
        void onMediaDeselected(List<MediaResult> mediaResults);
    }
}
