/*
 * Adds to SetSource a factory for the Logger each data-preference spec supplies.
 */
package backup;

import android.content.Context;

import app.logging.Logger;

import app.query.SetSource;

public interface DataPrefSource extends SetSource {
    Logger createStorage(Context context);
}
