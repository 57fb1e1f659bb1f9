/*
 * Copies plain text to the system clipboard through one shared instance that holds the
 * application's ClipboardManager.
 */
package com.tortevio.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class ClipboradUtil {

    private static ClipboradUtil instance;

    private final ClipboardManager clipboardManager;

    /**
     * Only the application context is used, so a caller's Activity is not kept alive by the shared
     * instance.
     */
    private ClipboradUtil(Context context) {
        clipboardManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The instance is created on the first call; later calls ignore their Context argument.
     */
    public static ClipboradUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboradUtil(context);
        }
        return instance;
    }

    public void copyToClipboard(String content) {
        // Replaces the current primary clip, always under the label "text".
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
