package com.evrobex.allvillagemap.model;

/**
 * One child of the remote Upload node: the app it is for, the update flag ("1" asks for an
 * update) and the link the update opens. Filled by the database through the no-argument
 * constructor.
 */
public class UpdateUtils {

    public String appName;
    public String value;
    public String appLink;

    public UpdateUtils() {
    }

    public String getAppLink() {
        return appLink;
    }
}
