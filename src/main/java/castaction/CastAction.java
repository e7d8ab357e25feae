/*
 * Parcelable description of what to cast: url, title, headers and type strings. The constructor's
 * mask can leave any of them null. The parcel round trip writes the four strings in field order
 * and reads them back in that same order with mask 0.
 */
package castaction;

import android.os.Parcel;
import android.os.Parcelable;

// What to cast; the sender's callback fills the fields.
public class CastAction implements Parcelable {
    public String url;
    public String title;
    public String headers;
    public String type;

    // Bits 0-3 of mask leave the matching argument at its default (null).
    public CastAction(String url, String title, String headers, String type, int mask) {
        // Example: mask 5 (bits 0 and 2) keeps title and type but leaves url and headers null;
        // mask 0 keeps all four.
        this.url = (mask & 1) != 0 ? null : url;
        this.title = (mask & 2) != 0 ? null : title;
        this.headers = (mask & 4) != 0 ? null : headers;
        this.type = (mask & 8) != 0 ? null : type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(headers);
        dest.writeString(type);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<CastAction> CREATOR = new Creator<CastAction>() {
        @Override
        public CastAction createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order; mask 0 keeps every value read, including
            // nulls that were written.
            return new CastAction(in.readString(), in.readString(), in.readString(), in.readString(), 0);
        }

        @Override
        public CastAction[] newArray(int size) {
            return new CastAction[size];
        }
    };
}
