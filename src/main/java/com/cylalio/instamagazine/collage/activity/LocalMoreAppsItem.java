/*
 * Reads a locally pinned app card's fields by key, each getter returning what Parse holds under
 * that key.
 */
package com.cylalio.instamagazine.collage.activity;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * An app card pinned in the local datastore; realObj is the id of its MoreAppsItem on the server.
 */
@ParseClassName("LocalMoreAppsItem")
public class LocalMoreAppsItem extends ParseObject {

    public static ParseQuery<LocalMoreAppsItem> getQuery() {
        return ParseQuery.getQuery(LocalMoreAppsItem.class);
    }

    /**
     * getString gives null when the key was never set.
     */
    public String getIcon() {
        return getString("icon");
    }

    public String getAppName() {
        return getString("appName");
    }

    public String getShortDescription() {
        return getString("shortDescription");
    }

    public String getLongDescription() {
        return getString("longDescription");
    }

    /**
     * getDouble gives 0 when no rating is stored.
     */
    public double getRating() {
        return getDouble("rating");
    }

    public String getAppUrl() {
        return getString("appUrl");
    }

    public String getRealObj() {
        return getString("realObj");
    }
}
