/*
 * Callback that receives the selection state, position, vote count and an OnZanCallBack2 for
 * reporting the result back.
 */
package com.tortevio.widght.inter;

/**
 * 点赞-动画-接口回调
 */

public interface OnZanCallback {
    void onZanBack(OnZanCallBack2 callBack2, boolean select, int position, int voteCount);
}
