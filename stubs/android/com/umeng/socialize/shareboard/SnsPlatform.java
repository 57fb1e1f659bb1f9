/*
 * A plain stand-in of the Umeng share SDK's SnsPlatform, written from the app's callers: one entry of
 * the share board, a platform or a custom button, with the word it shows.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mShowWord;
    public String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        this.mShowWord = showWord;
        this.mKeyword = keyword;
    }
}
