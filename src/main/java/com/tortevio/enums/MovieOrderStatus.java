/*
 * Maps an int movie order status code to a constant. ALL takes code 0 alongside the real payment
 * states.
 */
package com.tortevio.enums;

public enum MovieOrderStatus {

    UNKNOWN(-1,"其他"),
    ALL(0,"全部"),
    PENDING_PAYMENT(1,"待付款"),
    PAID(2,"已付款"),
    CANCELLED(3,"已取消")
    ;

    public int state;
    public String desc;

    MovieOrderStatus(int state,String desc){
        this.state=state;
        this.desc=desc;
    }

    /**
     * Scans values() linearly and returns the matching constant. Codes with no match, such as 4 or
     * negative values other than -1, return UNKNOWN.
     */
    public static MovieOrderStatus getState(int type){
        for(MovieOrderStatus state : MovieOrderStatus.values()){
            if(state.state==type) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
