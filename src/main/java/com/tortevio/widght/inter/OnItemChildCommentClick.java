/*
 * Callback that reports a parent position, a child position and an int action code for nested
 * comment items.
 */
package com.tortevio.widght.inter;

public interface OnItemChildCommentClick {
    void onItemBack(int parentPos, int childPos, int action); //通用的回调
}
