/*
 * Gson fills it by the @SerializedName keys from JSON of the shape {"data": {"message",
 * "resultCode", "user_data": [...]}}; ApiClient's default Gson ignores @Expose. The classes are
 * Serializable so that the song list can travel in a Bundle, which MusicPlayerFragment reads from
 * "array_list".
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response wrapper of the audio list, in the form of NewReleaseModel.
 */
public class BhajanModel implements Serializable {

    public class Data implements Serializable {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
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

        @SerializedName("bhajan_aarti_id")
        @Expose
        private String bhajanAartiId;
        /**
         * The name is also the download title and the base of the file name ".<name>.mp3" that
         * MusicPlayerFragment plays.
         */
        @SerializedName("bhajan_aarti_name")
        @Expose
        private String bhajanAartiName;
        /**
         * MusicPlayerFragment passes it through BhajanAdapter.getSongUrl before enqueueing the
         * download.
         */
        @SerializedName("bhajan_aarti_url")
        @Expose
        private String bhajanAartiUrl;
        /**
         * Whether the song's mp3 is in Downloads; BhajanAdapter sets it on each bind.
         */
        @SerializedName("download_status")
        @Expose
        private boolean download_status;

        public String getBhajanAartiName() {
            return bhajanAartiName;
        }

        public String getBhajanAartiUrl() {
            return bhajanAartiUrl;
        }

        public boolean isDownload_status() {
            return download_status;
        }

        public void setDownload_status(boolean download_status) {
            this.download_status = download_status;
        }

    }

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
