/*
 * Caches Google Play services availability per minimum APK version. resolveStatus returns 0 for
 * clients that do not need Play services, and otherwise uses the cached status for the client's
 * version. Failing that, it reuses success from any higher cached version, or else asks the
 * availability checker; the answer is stored under that version.
 */
package app.play;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionCache {
    private GoogleApiAvailabilityLight availability;
    private final SparseIntArray cache = new SparseIntArray();

    public ResolutionCache(GoogleApiAvailabilityLight availability) {
        super();
        Preconditions.checkNotNull(availability);
        this.availability = availability;
    }

    public final int getCachedStatus(Context context, int status) {
        // Context is unused; -1 means no entry for this version.
        return this.cache.get(status, -1);
    }

    public final int resolveStatus(Context context, Api.Client client) {
        int cachedStatus = 0;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        if(!client.requiresGooglePlayServices()) {
            return 0;
        }

        int minApkVersion = client.getMinApkVersion();
        int cached = this.getCachedStatus(context, minApkVersion);
        if(cached == -1) {
            int i;
            for(i = 0; i < this.cache.size(); ++i) {
                int version = this.cache.keyAt(i);
                // A higher version cached as 0 counts as available: with 12451000 cached as 0, a
                // request for 12000000 gets 0 without calling the checker.
                if(version > minApkVersion && this.cache.get(version) == 0) {
                    break;
                }
            }

            // No higher version is cached as available, so ask the availability checker
            if(i >= this.cache.size()) {
                cachedStatus = -1;
            }

            if(cachedStatus == -1) {
                cached = this.availability.isGooglePlayServicesAvailable(context, minApkVersion);
            } else {
                cached = cachedStatus;
            }

            // Cached even when the check reports a failure status.
            this.cache.put(minApkVersion, cached);
            return cached;
        }

        return cached;
    }

    public final void clear() {
        this.cache.clear();
    }
}
