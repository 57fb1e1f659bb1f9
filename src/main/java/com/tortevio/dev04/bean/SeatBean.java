/*
 * Record of one chosen seat, holding a zero-based row and column plus a name. The constructor sets
 * all three, and they stay public fields.
 */
package com.tortevio.dev04.bean;

/**
 * 已选座位, row 和 column 从 0 开始
 */
public class SeatBean {
    public int row;
    public int column;
    public String name;

    public SeatBean(int row, int column, String name) {
        this.row = row;
        this.column = column;
        this.name = name;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getName() {
        return name;
    }
}
