package backup;

import android.content.Context;

import defaults.DefaultLogger;

import app.query.SetSource;

/**
 * A table-backed preference source that can also create its own storage.
 */
public interface DataPrefSource extends SetSource {
    DefaultLogger createStorage(Context context);
}
