/*
 * One page of floor movies: paging counters plus records that reuse the floor-list record type.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 楼层影片分页列表
 */
public class HomeFloorPageMovieListEntity {
    public int current;
    public int size;
    public int total;
    public List<HomeTypeFloorListEntity.DataBean.RecordsBean> records;
}
