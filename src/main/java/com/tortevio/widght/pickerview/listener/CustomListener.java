/*
 * Callback that receives a View so the implementer can set up its custom layout.
 */
package com.tortevio.widght.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
