/*
 * Immutable message record holding an ISO date string, the message text and a numeric form of that
 * date, passed between components as a Parcelable. Only the two strings are parceled. The parcel
 * constructor routes through the public one, so the null defaults are reapplied and dateNumber is
 * recomputed on read.
 */
package ru.ixmevia.lib.msguser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util2.DateTimeUtils;

public class MsgUserData implements Parcelable {
    private final String date;
    private final String message;
    private final int dateNumber;

    public String getDate() {
        return date;
    }

    public int getDateNumber() {
        return dateNumber;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("date = %s, msg = %s", date, message);
    }

    public static final Creator<MsgUserData> CREATOR =
            new Creator<MsgUserData>() {
                @Override
                public MsgUserData createFromParcel(Parcel source) {
                    return new MsgUserData(source);
                }

                @Override
                public MsgUserData[] newArray(int size) {
                    return new MsgUserData[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(message);
    }

    public MsgUserData(String dateIso, String message) {
        // A null or empty date falls back to a fixed default, so parseIsoDateToInt always receives
        // a non-empty string.
        this.date = TextUtils.isEmpty(dateIso) ? "1900-01-01" : dateIso;
        // A null message becomes the empty string, so toString and getMessage never yield null.
        this.message = message == null ? "" : message;
        this.dateNumber = DateTimeUtils.parseIsoDateToInt(this.date);
    }

    private MsgUserData(Parcel source) {
        // Two readString calls, in the order writeToParcel wrote them: date first, then message.
        this(source.readString(), source.readString());
    }
}
