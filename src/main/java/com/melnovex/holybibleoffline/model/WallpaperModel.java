/*
 * Gson fills data and then its message, result code and user_data list of wallpapers; each
 * wallpaper carries an id, a name and an image file name, and only the image name has a getter.
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response wrapper of the wallpaper list, in the form of NewReleaseModel.
 */
public class WallpaperModel implements Serializable {

    public class Data implements Serializable {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
        /**
         * Null rather than empty when the reply has no "user_data" key.
         */
        @SerializedName("user_data")
        @Expose
        private List<UserDatum> userData = null;

        public String getMessage() {
            return message;
        }

        public String getResultCode() {
            return resultCode;
        }

        public List<UserDatum> getUserData() {
            return userData;
        }

    }

    public class UserDatum implements Serializable {

        @SerializedName("wallpaper_id")
        @Expose
        private String wallpaperId;
        @SerializedName("wallpaper_name")
        @Expose
        private String wallpaperName;
        /**
         * File name under App.UPLOADS_URL.
         */
        @SerializedName("wallpaper_image")
        @Expose
        private String wallpaperImage;

        /**
         * WallpaperAdapter joins this to App.UPLOADS_URL with a slash to build the image URL.
         */
        public String getWallpaperImage() {
            return wallpaperImage;
        }

    }

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
