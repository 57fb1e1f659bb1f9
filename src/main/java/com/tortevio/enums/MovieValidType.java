/*
 * Maps an int unit code for a movie's validity period to hour, day or NONE, and gives that unit's
 * description.
 */
package com.tortevio.enums;

import app.util.LogUtil;

import java.io.Serializable;

public enum MovieValidType implements Serializable{
    NONE(-1, ""),
    HOUR(1, "小时"),
    DAY(2, "天");

    public int type;
    public String desc;

    MovieValidType(int type,String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns the constant whose type equals the argument. Any other code, for example 3, falls
     * back to NONE.
     */
    public static MovieValidType getType(int type){
        for(MovieValidType state : MovieValidType.values()){
            if(state.type==type) {
                return state;
            }
        }
        return NONE;
    }

    /**
     * Resolves the code through getType, so unknown codes yield NONE's description. It logs the
     * result at debug level before returning it.
     */
    public static String getDesc(int type){
        String desc = MovieValidType.getType(type).desc;
        LogUtil.debug("###### --- MovieValidType_Desc: " + desc);
        return desc;
    }
}
