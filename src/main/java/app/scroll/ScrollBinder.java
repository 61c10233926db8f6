package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FabCallbacks;

/**
 * Hides the host's floating action button while a list scrolls down and brings it back for the
 * current page when the list scrolls up.
 */
public abstract class ScrollBinder {

    public static void bind(RecyclerView recyclerView, final FabCallbacks host) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A positive dy scrolls down and a negative one scrolls up; dy 0, as on layout
                // passes, changes nothing.
                if (dy > 0) {
                    host.hideFab();
                } else if (dy < 0) {
                    host.updateFab();
                }
            }
        });
    }
}
