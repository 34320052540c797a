/*
 * Gson maps a reply {"data": {"message", "resultCode", "user_data": [...]}} in which each epic in
 * user_data has a name and a "chapters" list, and each chapter has a number and its text.
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response wrapper of the epics. Every class is Serializable because the chapter lists go into
 * Bundles, and the inner classes carry this enclosing class.
 */
public class EpicsModel implements Serializable {

    public class Data implements Serializable {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("resultCode")
        @Expose
        private String resultCode;
        /**
         * Null when the reply leaves out "user_data"; otherwise Gson builds the list.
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

        @SerializedName("epic_id")
        @Expose
        private String epicId;
        @SerializedName("epic_name")
        @Expose
        private String epicName;
        /**
         * Null, not an empty list, when an epic has no "chapters" key.
         */
        @SerializedName("chapters")
        @Expose
        private List<Chapter> chapters = null;

        public String getEpicName() {
            return epicName;
        }

        public List<Chapter> getChapters() {
            return chapters;
        }

    }

    public class Chapter implements Serializable {

        /**
         * Kept as text, so sorting by it would put "10" before "2".
         */
        @SerializedName("chapter_no")
        @Expose
        private String chapterNo;
        /**
         * Text with "@@" paragraph markers, which Chapter_Fragment turns into breaks.
         */
        @SerializedName("chapter_description")
        @Expose
        private String chapterDescription;

        public String getChapterNo() {
            return chapterNo;
        }

        public String getChapterDescription() {
            return chapterDescription;
        }

    }

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
