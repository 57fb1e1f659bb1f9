/*
 * Maps an int code for whether an order's movie has been shown to a constant.
 */
package com.tortevio.enums;

public enum MovieOrderShowState {

    UNKNOWN(-1,"其他"),
    NOT_SHOW(0,"未放映"),
    SHOWED(1,"已放映")
    ;

    public int state;
    public String desc;

    MovieOrderShowState(int state,String desc){
        this.state=state;
        this.desc=desc;
    }

    /**
     * Returns the first constant whose code equals type. Any unmatched value, for example 2,
     * returns UNKNOWN.
     */
    public static MovieOrderShowState getState(int type){
        for(MovieOrderShowState state : MovieOrderShowState.values()){
            if(state.state==type) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
