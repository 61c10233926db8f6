package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean byteAudioNormalized = false;
        boolean intAudioNormalized = false;
        int formatId = 0;
        int intFormat = 0;
        int intNormalized = 0;

        while(in.dataPosition() < end) {
            int dataMax = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(dataMax)) {
                case 1:
                    intNormalized = SafeParcelReader.readInt(in, dataMax);
                    break;
                case 2:
                    byteAudioNormalized = SafeParcelReader.readBoolean(in, dataMax);
                    break;
                case 3:
                    intAudioNormalized = SafeParcelReader.readBoolean(in, dataMax);
                    break;
                case 4:
                    formatId = SafeParcelReader.readInt(in, dataMax);
                    break;
                case 5:
                    intFormat = SafeParcelReader.readInt(in, dataMax);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, dataMax);
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new RootTelemetryConfiguration(intNormalized, byteAudioNormalized, intAudioNormalized, formatId, intFormat);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
