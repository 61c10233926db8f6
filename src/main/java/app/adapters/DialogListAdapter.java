/*
 * ItemAdapter subclass that adds nothing; it passes the context and items straight through.
 */
package app.adapters;

import android.content.Context;

import java.util.List;

import app.ui.adapter.ItemAdapter;

public class DialogListAdapter extends ItemAdapter {
    public DialogListAdapter(Context context, List items) {
        super(context, items);
    }
}
