/*
 * Holds only the inner UserDatum, whose single field Gson fills from "season_name" and which is
 * read through getSeasonName.
 */
package com.melnovex.holybibleoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Child rows of the home menu.
 */
public class EpisodeModel implements Serializable {

    public class UserDatum implements Serializable {

        @SerializedName("season_name")
        @Expose
        private String seasonName;

        public String getSeasonName() {
            return seasonName;
        }

    }
}
