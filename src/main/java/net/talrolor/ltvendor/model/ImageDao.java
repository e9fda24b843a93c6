/*
 * Wraps a single image path, keyed Img in JSON, and implements Parcelable so that lists of it,
 * like those given to ImageListener.loadImages, can be passed between Android components.
 */
package net.talrolor.ltvendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDao implements Parcelable {

    @SerializedName("Img")
    @Expose
    private String Img;

    /**
     * An empty image, whose path is set with setImg.
     */
    public ImageDao() {
    }

    /**
     * Reads the path back from a Parcel.
     */
    protected ImageDao(Parcel in) {
        Img = in.readString();
    }

    public static final Creator<ImageDao> CREATOR = new Creator<ImageDao>() {
        @Override
        public ImageDao createFromParcel(Parcel in) {
            return new ImageDao(in);
        }

        @Override
        public ImageDao[] newArray(int size) {
            return new ImageDao[size];
        }
    };

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        this.Img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the one string the Parcel constructor reads back, so a null path survives as null;
     * any added field must be written and read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Img);
    }
}
