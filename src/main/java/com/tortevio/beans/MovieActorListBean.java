/*
 * Serializable pair of a real name and a position, each readable as a public field or through a
 * getter.
 */
package com.tortevio.beans;

import java.io.Serializable;

public class MovieActorListBean implements Serializable {
    public String realName;
    public String position;

    public String getRealName() {
        return realName;
    }

    public String getPosition() {
        return position;
    }
}
