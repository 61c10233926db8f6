/*
 * Base RecyclerView adapter that only keeps the given Context for subclasses to use.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContextAdapter extends RecyclerView.Adapter {
    protected final Context context;

    public ContextAdapter(Context context) {
        this.context = context;
    }
}
