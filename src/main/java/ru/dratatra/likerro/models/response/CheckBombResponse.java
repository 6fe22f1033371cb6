/*
 * Holds an availability result with a message map, a count and a list of named photo URLs, and
 * carries it between Android components as a Parcelable. A Map has no direct Parcel form, so
 * writeToParcel writes its size and then each key and value. The Parcel constructor reads them
 * back in that order into a HashMap. Photos travel as a typed list of PhotoData, each a name and
 * URL pair.
 */
package ru.dratatra.likerro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckBombResponse implements Parcelable {
    public boolean available;
    public Map<String, String> messages;
    public int count;
    public List<PhotoData> photos;

    /**
     * A name and URL pair. Both strings are written and read in the same order, and Parcel strings
     * may be null.
     */
    public static class PhotoData implements Parcelable{
        public String name;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        public PhotoData() {
        }

        protected PhotoData(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
            @Override
            public PhotoData createFromParcel(Parcel source) {
                return new PhotoData(source);
            }

            @Override
            public PhotoData[] newArray(int size) {
                return new PhotoData[size];
            }
        };

        @Override
        public String toString() {
            return "PhotoData{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    public CheckBombResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        // The size goes first so the reader knows how many key and value pairs follow.
        dest.writeInt(this.messages.size());
        for (Map.Entry<String, String> entry : this.messages.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.count);
        dest.writeTypedList(this.photos);
    }

    protected CheckBombResponse(Parcel in) {
        this.available = in.readByte() != 0;
        int messagesSize = in.readInt();
        // Sized from the count just read and filled pair by pair. The result is a HashMap whatever
        // map type was written.
        this.messages = new HashMap<String, String>(messagesSize);
        for (int i = 0; i < messagesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.messages.put(key, value);
        }
        this.count = in.readInt();
        // PhotoData.CREATOR is the counterpart of writeTypedList. A null list written there comes
        // back as null.
        this.photos = in.createTypedArrayList(PhotoData.CREATOR);
    }

    public static final Creator<CheckBombResponse> CREATOR = new Creator<CheckBombResponse>() {
        @Override
        public CheckBombResponse createFromParcel(Parcel source) {
            return new CheckBombResponse(source);
        }

        @Override
        public CheckBombResponse[] newArray(int size) {
            return new CheckBombResponse[size];
        }
    };

    /**
     * Meant for logging. Nested photos print through PhotoData's own toString.
     */
    @Override
    public String toString() {
        return "CheckBombResponse{" +
                "available=" + available +
                ", messages=" + messages +
                ", count=" + count +
                ", photos=" + photos +
                '}';
    }
}
