/*
 * A small replacement of the GSYVideoPlayer library's Debuger, written from the app's callers: the switch
 * for the player's debug logging.
 */
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {

    private static boolean debug = false;

    public static void enable() {
        debug = true;
    }
}
