/*
 * Maps the string reason code for a closed movie order to a constant with a description.
 */
package com.tortevio.enums;

public enum MovieOrderCloseType {

    UNKNOWN("-1","其他"),
    OUT_TIME("1","超时未支付"),
    REFUND("2","退款关闭"),
    CHANGED("3","已改签"),
    OFFLINE_OR_OVERTIME("4","电影下线/超过影院观影时间"),
    ;

    public String state;
    public String desc;

    MovieOrderCloseType(String state,String desc){
        this.state=state;
        this.desc=desc;
    }

    /**
     * Compares codes with equals on the stored string, so a null argument gives UNKNOWN without an
     * exception. Only exact text matches, so "01" returns UNKNOWN.
     */
    public static MovieOrderCloseType getstate(String type){
        for(MovieOrderCloseType state : MovieOrderCloseType.values()){
            if(state.state.equals(type)) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
