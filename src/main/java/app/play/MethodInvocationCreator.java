/*
 * Decodes a MethodInvocation from a parcel in the SafeParcel layout. It reads the object header to
 * find where the object ends, then reads field headers until that position. Each known field id is
 * stored into a local and unknown ids are skipped, while fields absent from the parcel keep their
 * defaults.
 */
package app.play;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.MethodInvocation;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String methodKey = null;
        String serviceId = null;
        int managerProtocolVersion = 0;
        int serviceProtocolVersion = 0;
        int statusCode = 0;
        int consumerId = 0;
        // Unlike the other ints, field 9 defaults to -1 when it is absent.
        int serviceId2 = -1;
        long statusMessage = 0L;
        long dataSource = 0L;

        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            // Ids 1 to 9 map in order to the constructor's arguments, so field 6 feeds serviceId
            // and field 7 feeds methodKey.
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    managerProtocolVersion = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    serviceProtocolVersion = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    statusMessage = SafeParcelReader.readLong(in, header);
                    break;
                case 5:
                    dataSource = SafeParcelReader.readLong(in, header);
                    break;
                case 6:
                    serviceId = SafeParcelReader.createString(in, header);
                    break;
                case 7:
                    methodKey = SafeParcelReader.createString(in, header);
                    break;
                case 8:
                    consumerId = SafeParcelReader.readInt(in, header);
                    break;
                case 9:
                    serviceId2 = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields do not break
                    // decoding.
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // Fails if reading stopped anywhere but exactly at end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new MethodInvocation(managerProtocolVersion, serviceProtocolVersion, statusCode, statusMessage, dataSource, serviceId, methodKey, consumerId, serviceId2);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array form required by Parcelable.Creator for typed arrays.
        return new MethodInvocation[size];
    }
}
