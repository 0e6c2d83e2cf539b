/*
 * One video as the server's JSON describes it; Gson fills the private fields by reflection, and
 * Serializable lets it travel as an intent extra.
 */
package com.telvomex.pashto.model;

import java.io.Serializable;

public class Video implements Serializable {

    private String id;
    private String title;
    private String videoCode;
    private String videoLink;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
