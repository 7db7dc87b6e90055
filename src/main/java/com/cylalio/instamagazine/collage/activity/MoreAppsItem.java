package com.cylalio.instamagazine.collage.activity;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * The server's record of an app card, fetched by id and saved back.
 */
@ParseClassName("MoreAppsItem")
public class MoreAppsItem extends ParseObject {
}
