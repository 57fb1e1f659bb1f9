/*
 * Maps a string validity code on a movie order to a constant with a description.
 */
package com.tortevio.enums;

public enum  MovieOrderValidState {

    UNKNOWN("-1","其他"),
    NOT_VALID("0","未失效"),
    VALID("1","已失效"),
    ;

    public String state;
    public String desc;

    MovieOrderValidState(String state, String desc){
        this.state=state;
        this.desc=desc;
    }

    /**
     * Matches with equals on the stored code, so null or unlisted strings such as "2" return
     * UNKNOWN instead of throwing.
     */
    public static MovieOrderValidState getstate(String state){
        for(MovieOrderValidState validState : MovieOrderValidState.values()){
            if(validState.state.equals(state)) {
                return validState;
            }
        }
        return UNKNOWN;
    }
}
