/*
 * Maps an int movie order type code to one of the two order kinds, or to UNKNOWN.
 */
package com.tortevio.enums;

public enum MovieOrderType {

    UNKNOWN(-1,"其他"),
    CLOUD_SHADOW_LIBRARY(1,"云影库"),
    CLOUD_CINEMA(2,"云影院")
    ;

    public int type;
    public String desc;

    MovieOrderType(int type,String desc){
        this.type=type;
        this.desc=desc;
    }

    /**
     * Returns the constant whose type field equals the argument. For example, 2 gives CLOUD_CINEMA
     * and 3 gives UNKNOWN.
     */
    public static MovieOrderType getType(int type){
        for(MovieOrderType state : MovieOrderType.values()){
            if(state.type==type) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
