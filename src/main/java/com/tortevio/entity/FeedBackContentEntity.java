/*
 * Describes one feedback content item: an add flag, an int resource and three path strings, with
 * no logic tying any of them together.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class FeedBackContentEntity implements Serializable {

    /**
     * 默认是添加
     */
    public boolean isAdd = true;
    /**
     * Starts at -1, and the paths start empty rather than null, so unset fields read as these
     * values until a setter runs.
     */
    public int addResource = -1;
    public String oldPath = "";
    public String newSourcePath = "";
    public String newEndPath = "";

    public int getAddResource() {
        return addResource;
    }

    public String getNewEndPath() {
        return newEndPath;
    }

    public String getNewSourcePath() {
        return newSourcePath;
    }

    public String getOldPath() {
        return oldPath;
    }

    /**
     * The getter and the public isAdd field are the same state, so an assignment through either is
     * seen by the other.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAddResource(int addResource) {
        this.addResource = addResource;
    }

    public void setNewEndPath(String newEndPath) {
        this.newEndPath = newEndPath;
    }

    public void setNewSourcePath(String newSourcePath) {
        this.newSourcePath = newSourcePath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }
}
