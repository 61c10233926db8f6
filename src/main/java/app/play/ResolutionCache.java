package app.play;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionCache {
    private GoogleApiAvailabilityLight availability;
    private final SparseIntArray cache = new SparseIntArray();

    public ResolutionCache(GoogleApiAvailabilityLight item) {
        super();
        Preconditions.checkNotNull(item);
        this.availability = item;
    }

    public final int getCachedStatus(Context context, int status) {
        return this.cache.get(status, -1);
    }

    public final int resolveStatus(Context context, Api.Client value) {
        int cachedStatus = 0;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(value);
        if(!value.requiresGooglePlayServices()) {
            return 0;
        }

        int statusCode = value.getMinApkVersion();
        int cached = this.getCachedStatus(context, statusCode);
        if(cached == -1) {
            int i;
            for(i = 0; i < this.cache.size(); ++i) {
                int dataItem = this.cache.keyAt(i);
                if(dataItem > statusCode && this.cache.get(dataItem) == 0) {
                    break;
                }
            }

            // No higher version is cached as available, so ask the availability checker
            if(i >= this.cache.size()) {
                cachedStatus = -1;
            }

            if(cachedStatus == -1) {
                cached = this.availability.isGooglePlayServicesAvailable(context, statusCode);
            } else {
                cached = cachedStatus;
            }

            this.cache.put(statusCode, cached);
            return cached;
        }

        return cached;
    }

    public final void clear() {
        this.cache.clear();
    }
}
