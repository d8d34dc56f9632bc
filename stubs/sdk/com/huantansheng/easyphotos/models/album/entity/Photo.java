/*
 * Keeps and parcels only the Uri and MIME type, whereas EasyPhotos' Photo also carries the
 * picture's name, path, size and dimensions.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for EasyPhotos' photo entry: the picture's content Uri and its MIME type.
 */
public class Photo implements Parcelable {
    public Uri uri;
    public String type;

    public Photo(Uri uri, String type) {
        this.uri = uri;
        this.type = type;
    }

    protected Photo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
