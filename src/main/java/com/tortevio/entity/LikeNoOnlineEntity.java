/*
 * A page of not-yet-online movies that reuses the want-to-see list's movie record type.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 想看列表中未上线的影片 (分页)
 */
public class LikeNoOnlineEntity {
    public int total;
    public int current;
    public int pages;
    public List<LikeLookEntity.RecordsBean.ListBean> records;
}
