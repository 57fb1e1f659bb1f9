/*
 * Maps a string code for where a movie is watched (online, offline or either) to a constant.
 */
package com.tortevio.enums;

public enum  MovieWatchType {

    UNKNOWN("-1","未知"),
    ONLINE("1","线上"),
    OFFLINE("2","影院或线下"),
    ONLINE_OR_OFFLINE("3","线上或线下"),
    ;

    public String type;
    public String desc;

    MovieWatchType(String type, String desc){
        this.type=type;
        this.desc=desc;
    }

    /**
     * Compares with equals on each stored code, so null or unlisted codes such as "4" return
     * UNKNOWN.
     */
    public static MovieWatchType getType(String type){
        for(MovieWatchType watchType : MovieWatchType.values()){
            if(watchType.type.equals(type)) {
                return watchType;
            }
        }
        return UNKNOWN;
    }
}
