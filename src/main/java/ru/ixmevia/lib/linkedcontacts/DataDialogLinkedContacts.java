/*
 * Makes a SelectableItem parcelable by writing its id, text and checked state, then rebuilding it
 * through CREATOR by reading them back in the same order.
 */
package ru.ixmevia.lib.linkedcontacts;

import android.os.Parcel;
import android.os.Parcelable;

import app.list.SelectableItem;

public final class DataDialogLinkedContacts extends SelectableItem implements Parcelable
{
    public static final Creator<DataDialogLinkedContacts> CREATOR = new Creator<DataDialogLinkedContacts>() {
        @Override
        public DataDialogLinkedContacts createFromParcel(Parcel parcel) {
            return new DataDialogLinkedContacts(parcel);
        }
    
        @Override
        public DataDialogLinkedContacts[] newArray(int size) {
            return new DataDialogLinkedContacts[size];
        }
    };
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        // Only the plain characters of the spanned text are written, so styling spans do not
        // survive a round trip.
        parcel.writeString(getSpannedText().toString());
        parcel.writeByte((byte) (isChecked() ? 1 : 0));
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    private DataDialogLinkedContacts(Parcel parcel) {
        // Arguments are evaluated left to right, so the int, string and byte are read in the order
        // writeToParcel wrote them. Any nonzero byte means checked.
        super(parcel.readInt(), parcel.readString(), parcel.readByte() != 0);
    }
}
