/*
 * Callback interface that hands a history RecordsBean entry and its list position to a listener.
 */
package com.tortevio.widght.inter;

import com.tortevio.entity.WatchHistoryAllEntity;

public interface HistoryRecycleInter {
    void getItemAndPos(WatchHistoryAllEntity.RecordsBean entity, int pos);
}
