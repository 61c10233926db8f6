package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        boolean byteAudioNormalized = false;
        boolean intAudioNormalized = false;
        int formatId = 0;
        int intFormat = 0;
        int intNormalized = 0;

        while(in.dataPosition() < end) {
            int dataMax = ParcelReader.readHeader(in);
            switch(ParcelReader.getFieldId(dataMax)) {
                case 1:
                    intNormalized = ParcelReader.readInt(in, dataMax);
                    break;
                case 2:
                    byteAudioNormalized = ParcelReader.readBoolean(in, dataMax);
                    break;
                case 3:
                    intAudioNormalized = ParcelReader.readBoolean(in, dataMax);
                    break;
                case 4:
                    formatId = ParcelReader.readInt(in, dataMax);
                    break;
                case 5:
                    intFormat = ParcelReader.readInt(in, dataMax);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, dataMax);
            }
        }

        ParcelReader.ensureAtEnd(in, end);
        return new RootTelemetryConfiguration(intNormalized, byteAudioNormalized, intAudioNormalized, formatId, intFormat);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
