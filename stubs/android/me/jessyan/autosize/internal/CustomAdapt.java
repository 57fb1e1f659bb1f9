/*
 * A small replacement of the AndroidAutoSize library's CustomAdapt, written from the app's callers: the
 * interface an activity implements to say which side, and how many dp of it, its layout is designed for.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
