/*
 * Callback contract for reacting to item clicks and filter switches, each identified by position.
 */
package com.cylalio.instamagazine.collage.util;

public interface CustomListener {
    void onItemClick(int pos, int doSomething);
    void switchFilterTo(int pos);
}
