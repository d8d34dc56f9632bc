package com.meltatec.sdk.bean;

import android.net.Uri;

/**
 * One row of a question's chat, built on the device: a text, a server picture (pic) or a picture
 * the player just sent (imageUri). userType 0 is the player, anything else the support side.
 */
public class OMChatBean {

    public String message;
    public int userType;
    public Uri imageUri;
    public String pic;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
