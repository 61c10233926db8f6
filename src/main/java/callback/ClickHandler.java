package callback;

import android.view.View;

/**
 * Click listener of the data bindings: hands a click on to its binding together with the id of the
 * clicked source, so one binding method serves all its clickable views.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The fixed source id lets one ClickCallback tell apart every view it listens to, using a
        // single method.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
