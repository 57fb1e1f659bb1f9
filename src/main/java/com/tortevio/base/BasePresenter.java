/*
 * Keeps the PresenterCallback given at construction and drops that reference in destory, which
 * BaseLazyFragment.onDestroy calls.
 */
package com.tortevio.base;

import app.presenter.PresenterCallback;

public abstract class BasePresenter {
    public PresenterCallback mCallBacl;

    public BasePresenter(PresenterCallback mCallBacl) {
        this.mCallBacl = mCallBacl;
    }

    public void destory() {
        if (mCallBacl != null)
            mCallBacl = null;
    }
}
