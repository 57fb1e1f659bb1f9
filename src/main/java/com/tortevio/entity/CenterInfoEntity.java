/*
 * Carries three independent int counts and renders them as text; allCount is stored as given, not
 * summed from the other two, and every count defaults to 0.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class CenterInfoEntity implements Serializable {

    public int allCount;
    public int collectionCount;
    public int messageCount;

    public int getAllCount() {
        return allCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Lists the counts in declaration order, e.g. all 5, collection 2, message 1 gives
     * CenterInfoEntity{allCount=5, collectionCount=2, messageCount=1}.
     */
    @Override
    public String toString() {
        return "CenterInfoEntity{" +
                "allCount=" + allCount +
                ", collectionCount=" + collectionCount +
                ", messageCount=" + messageCount +
                '}';
    }
}
