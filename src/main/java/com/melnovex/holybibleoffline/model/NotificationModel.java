/*
 * Maps a Gson response for notifications. The root "data" key becomes Data, holding a message, a
 * resultCode and a "user_data" array whose elements become UserDatum records. Each record pairs an
 * application's id, name, change notes and creation time with a dharam gyan entry's id, title,
 * text, video URL, visiting URL, text-image URL, image URL and creation time. Every value is
 * stored as a raw string, and the classes do nothing but hold fields behind getters and setters.
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationModel {


    /**
     * Top-level "data" key; null when absent, so getData() callers must check it before going
     * further.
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

    /**
     * Same shape as the release response's Data: message and resultCode report the outcome of the
     * call as strings, and user_data carries the records.
     */
    public class Data {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
        /**
         * Remains null rather than an empty list when the response omits "user_data", so iterate
         * only after a null check.
         */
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

    /**
     * One notification record; any key missing from the JSON leaves its field null, so each getter
     * here may return null.
     */
    public class UserDatum implements Serializable {

        @SerializedName("application_id")
        @Expose
        private String applicationId;
        @SerializedName("application_name")
        @Expose
        private String applicationName;
        @SerializedName("dharam_gyan_id")
        @Expose
        private String dharamGyanId;
        @SerializedName("dharam_gyan_title")
        @Expose
        private String dharamGyanTitle;
        @SerializedName("dharam_gyan_text")
        @Expose
        private String dharamGyanText;
        /**
         * URL fields are stored as plain strings with no validation, so they may be empty or null
         * and must be checked before loading.
         */
        @SerializedName("dharam_gyan_video_url")
        @Expose
        private String dharamGyanVideoUrl;
        @SerializedName("dharam_gyan_visiting_url")
        @Expose
        private String dharamGyanVisitingUrl;
        @SerializedName("dharam_gyan_text_image_url")
        @Expose
        private String dharamGyanTextImageUrl;
        @SerializedName("dharam_gyan_image_url")
        @Expose
        private String dharamGyanImageUrl;
        /**
         * Declared as String, so this key must hold a JSON string; an array or object here would
         * make Gson fail to map the response.
         */
        @SerializedName("application_changes")
        @Expose
        private String applicationChanges;
        /**
         * Creation times stay strings; parsing, if needed, is left to the caller.
         */
        @SerializedName("app_created_on")
        @Expose
        private String appCreatedOn;
        @SerializedName("dharam_gyan_created_on ")
        @Expose
        private String dharamGyanCreatedOn;

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getDharamGyanId() {
            return dharamGyanId;
        }

        public void setDharamGyanId(String dharamGyanId) {
            this.dharamGyanId = dharamGyanId;
        }

        public String getDharamGyanTitle() {
            return dharamGyanTitle;
        }

        public void setDharamGyanTitle(String dharamGyanTitle) {
            this.dharamGyanTitle = dharamGyanTitle;
        }

        public String getDharamGyanText() {
            return dharamGyanText;
        }

        public void setDharamGyanText(String dharamGyanText) {
            this.dharamGyanText = dharamGyanText;
        }

        public String getDharamGyanVideoUrl() {
            return dharamGyanVideoUrl;
        }

        public void setDharamGyanVideoUrl(String dharamGyanVideoUrl) {
            this.dharamGyanVideoUrl = dharamGyanVideoUrl;
        }

        public String getDharamGyanVisitingUrl() {
            return dharamGyanVisitingUrl;
        }

        public void setDharamGyanVisitingUrl(String dharamGyanVisitingUrl) {
            this.dharamGyanVisitingUrl = dharamGyanVisitingUrl;
        }

        public String getDharamGyanTextImageUrl() {
            return dharamGyanTextImageUrl;
        }

        public void setDharamGyanTextImageUrl(String dharamGyanTextImageUrl) {
            this.dharamGyanTextImageUrl = dharamGyanTextImageUrl;
        }

        public String getDharamGyanImageUrl() {
            return dharamGyanImageUrl;
        }

        public void setDharamGyanImageUrl(String dharamGyanImageUrl) {
            this.dharamGyanImageUrl = dharamGyanImageUrl;
        }

        public String getApplicationChanges() {
            return applicationChanges;
        }

        public void setApplicationChanges(String applicationChanges) {
            this.applicationChanges = applicationChanges;
        }

        public String getAppCreatedOn() {
            return appCreatedOn;
        }

        public void setAppCreatedOn(String appCreatedOn) {
            this.appCreatedOn = appCreatedOn;
        }

        public String getDharamGyanCreatedOn() {
            return dharamGyanCreatedOn;
        }

        public void setDharamGyanCreatedOn(String dharamGyanCreatedOn) {
            this.dharamGyanCreatedOn = dharamGyanCreatedOn;
        }

    }


}
