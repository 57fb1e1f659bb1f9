/*
 * One movie category with an id, name, parent id and a selection flag; parentId has a setter but
 * no getter, so it is read directly from the field.
 */
package com.tortevio.entity;

/**
 * 影片分类. selected 只在本地设置
 */
public class MovieTypeEntity {
    public int categoryId;
    public String categoryName;
    public int parentId;
    /**
     * selected defaults to false, so a fresh category starts unselected until setSelected(true) is
     * called.
     */
    public boolean selected;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
