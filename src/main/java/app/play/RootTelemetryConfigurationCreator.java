/*
 * Decodes a RootTelemetryConfiguration from a SafeParcel-layout parcel. It reads field headers up
 * to the object's end, keeping known fields and skipping unknown ones, before building the object.
 */
package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        // Fields absent from the parcel keep these defaults: both flags false and all ints 0.
        int batchPeriodMillis = 0;
        int maxMethodInvocationsInBatch = 0;
        int version = 0;

        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Field 1 is the version, which the constructor takes first; fields 2 to 5
                    // follow in argument order.
                    version = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    methodInvocationTelemetryEnabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 3:
                    methodTimingTelemetryEnabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 4:
                    batchPeriodMillis = SafeParcelReader.readInt(in, header);
                    break;
                case 5:
                    maxMethodInvocationsInBatch = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    // Skipping by encoded size keeps the loop aligned on the next header.
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // Fails if reading did not end exactly at end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new RootTelemetryConfiguration(version, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, batchPeriodMillis, maxMethodInvocationsInBatch);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array for Parcelable.Creator.
        return new RootTelemetryConfiguration[size];
    }
}
