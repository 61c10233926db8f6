package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;
import com.google.android.gms.common.internal.MethodInvocation;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        String methodKey = null;
        String serviceId = null;
        int managerProtocolVersion = 0;
        int serviceProtocolVersion = 0;
        int statusCode = 0;
        int consumerId = 0;
        int serviceId2 = -1;
        long statusMessage = 0L;
        long dataSource = 0L;

        while(in.dataPosition() < end) {
            int pendingIntent = ParcelReader.readHeader(in);
            switch(ParcelReader.getFieldId(pendingIntent)) {
                case 1:
                    managerProtocolVersion = ParcelReader.readInt(in, pendingIntent);
                    break;
                case 2:
                    serviceProtocolVersion = ParcelReader.readInt(in, pendingIntent);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(in, pendingIntent);
                    break;
                case 4:
                    statusMessage = ParcelReader.readLong(in, pendingIntent);
                    break;
                case 5:
                    dataSource = ParcelReader.readLong(in, pendingIntent);
                    break;
                case 6:
                    serviceId = ParcelReader.createString(in, pendingIntent);
                    break;
                case 7:
                    methodKey = ParcelReader.createString(in, pendingIntent);
                    break;
                case 8:
                    consumerId = ParcelReader.readInt(in, pendingIntent);
                    break;
                case 9:
                    serviceId2 = ParcelReader.readInt(in, pendingIntent);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, pendingIntent);
            }
        }

        ParcelReader.ensureAtEnd(in, end);
        return new MethodInvocation(managerProtocolVersion, serviceProtocolVersion, statusCode, statusMessage, dataSource, serviceId, methodKey, consumerId, serviceId2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MethodInvocation[size];
    }
}
