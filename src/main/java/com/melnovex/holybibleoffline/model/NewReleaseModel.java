/*
 * Holds the Gson-mapped response for a new-release listing. The root's "data" key maps to Data,
 * which carries a message, a resultCode and the "user_data" array. Each element of that array
 * becomes a UserDatum with an id, name, image URL, link, description and creation time. Every
 * value, ids and dates included, is kept as the string that arrived, and getters and setters read
 * and replace fields with no checks.
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an instance can be placed in a Bundle or Intent; every object reachable from the
 * root must also be Serializable, which is why Data and UserDatum implement it too.
 */
public class NewReleaseModel implements Serializable {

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

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<UserDatum> getUserData() {
            return userData;
        }

        public void setUserData(List<UserDatum> userData) {
            this.userData = userData;
        }

    }

    public class UserDatum implements Serializable {

        @SerializedName("nr_id")
        @Expose
        private String nrId;
        @SerializedName("nr_name")
        @Expose
        private String nrName;
        @SerializedName("nr_image_url")
        @Expose
        private String nrImageUrl;
        @SerializedName("nr_url")
        @Expose
        private String nrUrl;
        @SerializedName("nr_description")
        @Expose
        private String nrDescription;
        /**
         * Kept as a raw string; no date parsing happens here, so its format is whatever the server
         * sends.
         */
        @SerializedName("created_on")
        @Expose
        private String createdOn;

        public String getNrId() {
            return nrId;
        }

        public void setNrId(String nrId) {
            this.nrId = nrId;
        }

        public String getNrName() {
            return nrName;
        }

        public void setNrName(String nrName) {
            this.nrName = nrName;
        }

        public String getNrImageUrl() {
            return nrImageUrl;
        }

        public void setNrImageUrl(String nrImageUrl) {
            this.nrImageUrl = nrImageUrl;
        }

        public String getNrUrl() {
            return nrUrl;
        }

        public void setNrUrl(String nrUrl) {
            this.nrUrl = nrUrl;
        }

        public String getNrDescription() {
            return nrDescription;
        }

        public void setNrDescription(String nrDescription) {
            this.nrDescription = nrDescription;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

    }

    /**
     * Top-level "data" key; it stays null when the response lacks it, so getData() callers must
     * check it before reading the message or list.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
