/*
 * Maps an int change state code on a movie order to a constant with a description.
 */
package com.tortevio.enums;

public enum MovieOrderChangeState {

    UNKNOWN(-1,"其他"),
    NOT_CHANGED(0,"未改签"),
    CHANGED(1,"已改签")
    ;

    public int state;
    public String desc;

    MovieOrderChangeState(int state,String desc){
        this.state=state;
        this.desc=desc;
    }

    /**
     * Scans values() in order and returns the first constant whose code equals type. A code such
     * as 5 returns UNKNOWN.
     */
    public static MovieOrderChangeState getstate(int type){
        for(MovieOrderChangeState state : MovieOrderChangeState.values()){
            if(state.state==type) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
