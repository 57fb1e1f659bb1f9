/*
 * Holds a seat-map reply: counts and limits as ints, two message strings, a boolean flag, a refund
 * rule tree and a list of seats. Each seat carries its own row, column, pixel position, names and
 * two int codes. The refund rules nest three levels, from RefundRuleDTO to the ChargeRulesDTO
 * wrapper to a list of ChildChargeRulesDTO pairs of ints. Every class only stores values through
 * public fields and plain accessors. Nothing computes bounds, counts or charges from the lists, so
 * the scalar fields and the lists can disagree. Every nested class is Serializable so the whole
 * tree can be written with Java serialization.
 */
package com.tortevio.dev04.bean;

import java.io.Serializable;
import java.util.List;

public class TppSeatBean implements Serializable {

    /**
     * Every int field here reads 0 until set, so 0 cannot be told apart from a value that was
     * never supplied.
     */
    public int max_can_buy;
    /**
     * The min and max row, column and pixel fields are stored as given. Nothing here derives them
     * from the seat list or checks that min <= max, so a grid height such as max_row - min_row + 1
     * = 10 for rows 1 to 10 is only right if the supplied values are.
     */
    public int max_column;
    public int max_left_px;
    public int max_row;
    public int max_top_px;
    public int min_column;
    public int min_left_px;
    public int min_row;
    public int min_top_px;
    public String notice;
    public RefundRuleDTO refund_rule;
    public boolean regular;
    public int schedule_id;
    /**
     * seat_count and sold_count are plain stored ints. Neither is checked against the size of
     * seats.seat or against the seat status values.
     */
    public int seat_count;
    /**
     * Reaching a seat takes seats.seat.get(i), and both seats and its list are null until set.
     */
    public SeatsDTO seats;
    public int sold_count;
    public String tip_message;

    public int getMax_can_buy() {
        return max_can_buy;
    }

    public int getMax_column() {
        return max_column;
    }

    public int getMax_left_px() {
        return max_left_px;
    }

    public int getMax_row() {
        return max_row;
    }

    public int getMax_top_px() {
        return max_top_px;
    }

    public int getMin_column() {
        return min_column;
    }

    public int getMin_left_px() {
        return min_left_px;
    }

    public int getMin_row() {
        return min_row;
    }

    public int getMin_top_px() {
        return min_top_px;
    }

    public String getNotice() {
        return notice;
    }

    public RefundRuleDTO getRefund_rule() {
        return refund_rule;
    }

    public int getSchedule_id() {
        return schedule_id;
    }

    public int getSeat_count() {
        return seat_count;
    }

    public SeatsDTO getSeats() {
        return seats;
    }

    public int getSold_count() {
        return sold_count;
    }

    public String getTip_message() {
        return tip_message;
    }

    /**
     * The getter for the primitive boolean is named isRegular, following the JavaBeans rule for
     * boolean properties. Tools that look only for getRegular will not find it.
     */
    public boolean isRegular() {
        return regular;
    }

    public void setMax_can_buy(int max_can_buy) {
        this.max_can_buy = max_can_buy;
    }

    public void setMax_column(int max_column) {
        this.max_column = max_column;
    }

    public void setMax_left_px(int max_left_px) {
        this.max_left_px = max_left_px;
    }

    public void setMax_row(int max_row) {
        this.max_row = max_row;
    }

    public void setMax_top_px(int max_top_px) {
        this.max_top_px = max_top_px;
    }

    public void setMin_column(int min_column) {
        this.min_column = min_column;
    }

    public void setMin_left_px(int min_left_px) {
        this.min_left_px = min_left_px;
    }

    public void setMin_row(int min_row) {
        this.min_row = min_row;
    }

    public void setMin_top_px(int min_top_px) {
        this.min_top_px = min_top_px;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRefund_rule(RefundRuleDTO refund_rule) {
        this.refund_rule = refund_rule;
    }

    public void setRegular(boolean regular) {
        this.regular = regular;
    }

    public void setSchedule_id(int schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setSeat_count(int seat_count) {
        this.seat_count = seat_count;
    }

    public void setSeats(SeatsDTO seats) {
        this.seats = seats;
    }

    public void setSold_count(int sold_count) {
        this.sold_count = sold_count;
    }

    public void setTip_message(String tip_message) {
        this.tip_message = tip_message;
    }

    @Override
    public String toString() {
        // Prints every seat through SeatsDTO and SeatDTO toString, so the output grows with the
        // seat count, and each seat adds ten field values. Strings are quoted and nested objects
        // are not.
        return "TppSeatBean{" +
                "max_can_buy=" + max_can_buy +
                ", max_column=" + max_column +
                ", max_left_px=" + max_left_px +
                ", max_row=" + max_row +
                ", max_top_px=" + max_top_px +
                ", min_column=" + min_column +
                ", min_left_px=" + min_left_px +
                ", min_row=" + min_row +
                ", min_top_px=" + min_top_px +
                ", notice='" + notice + '\'' +
                ", refund_rule=" + refund_rule +
                ", regular=" + regular +
                ", schedule_id=" + schedule_id +
                ", seat_count=" + seat_count +
                ", seats=" + seats +
                ", sold_count=" + sold_count +
                ", tip_message='" + tip_message + '\'' +
                '}';
    }

    /**
     * The charge list is reached as refund_rule.charge_rules.charge_rules, because the wrapper
     * field and the list inside it share one name. Any of the three steps may be null.
     */
    public static class RefundRuleDTO implements Serializable {

        public ChargeRulesDTO charge_rules;
        /**
         * Reads 0 when unset, like every other int here.
         */
        public int min_user_change_time;

        public ChargeRulesDTO getCharge_rules() {
            return charge_rules;
        }

        public int getMin_user_change_time() {
            return min_user_change_time;
        }

        public void setCharge_rules(ChargeRulesDTO charge_rules) {
            this.charge_rules = charge_rules;
        }

        public void setMin_user_change_time(int min_user_change_time) {
            this.min_user_change_time = min_user_change_time;
        }

        @Override
        public String toString() {
            return "RefundRuleDTO{" +
                    "charge_rules=" + charge_rules +
                    ", min_user_change_time=" + min_user_change_time +
                    '}';
        }

        public static class ChargeRulesDTO implements Serializable {
            /**
             * Entries keep the order they were set in. Nothing here sorts them by min_time_line or
             * checks that entries are distinct.
             */
            public List<ChildChargeRulesDTO> charge_rules;

            public List<ChildChargeRulesDTO> getCharge_rules() {
                return charge_rules;
            }

            public void setCharge_rules(List<ChildChargeRulesDTO> charge_rules) {
                this.charge_rules = charge_rules;
            }

            @Override
            public String toString() {
                return "ChargeRulesDTO{" +
                        "charge_rules=" + charge_rules +
                        '}';
            }

            /**
             * Holds one pair of ints with no link between them enforced. Callers that pick a
             * charge by time must do the search themselves over the list.
             */
            public static class ChildChargeRulesDTO implements Serializable {

                public int min_time_line;
                public int total_charge;

                public int getMin_time_line() {
                    return min_time_line;
                }

                public int getTotal_charge() {
                    return total_charge;
                }

                public void setMin_time_line(int min_time_line) {
                    this.min_time_line = min_time_line;
                }

                public void setTotal_charge(int total_charge) {
                    this.total_charge = total_charge;
                }

                @Override
                public String toString() {
                    return "ChildChargeRulesDTO{" +
                            "min_time_line=" + min_time_line +
                            ", total_charge=" + total_charge +
                            '}';
                }
            }
        }
    }

    public static class SeatsDTO implements Serializable {
        /**
         * The getter returns this same list rather than a copy, so changes made through it alter
         * the bean.
         */
        public List<SeatDTO> seat;

        public List<SeatDTO> getSeat() {
            return seat;
        }

        public void setSeat(List<SeatDTO> seat) {
            this.seat = seat;
        }

        @Override
        public String toString() {
            return "SeatsDTO{" +
                    "seat=" + seat +
                    '}';
        }

        /**
         * Each seat stores numeric row and column next to the row_name and name strings, and a
         * pixel position in left_px and top_px. None of these is checked against the others or
         * against the bean's min and max fields. status and flag are plain ints, and no set of
         * allowed values is enforced here.
         */
        public static class SeatDTO implements Serializable {

            public String area;
            public int column;
            public String ext_id;
            public int flag;
            public int left_px;
            public String name;
            public int row;
            public String row_name;
            public int status;
            public int top_px;

            public String getArea() {
                return area;
            }

            public int getColumn() {
                return column;
            }

            public String getExt_id() {
                return ext_id;
            }

            public int getFlag() {
                return flag;
            }

            public int getLeft_px() {
                return left_px;
            }

            public String getName() {
                return name;
            }

            public int getRow() {
                return row;
            }

            public String getRow_name() {
                return row_name;
            }

            public int getStatus() {
                return status;
            }

            public int getTop_px() {
                return top_px;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setColumn(int column) {
                this.column = column;
            }

            public void setExt_id(String ext_id) {
                this.ext_id = ext_id;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setLeft_px(int left_px) {
                this.left_px = left_px;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRow(int row) {
                this.row = row;
            }

            public void setRow_name(String row_name) {
                this.row_name = row_name;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTop_px(int top_px) {
                this.top_px = top_px;
            }

            @Override
            public String toString() {
                // Strings are single-quoted and ints are not, so an unset seat prints e.g.
                // area='null', column=0. A null string and the text null look the same.
                return "SeatDTO{" +
                        "area='" + area + '\'' +
                        ", column=" + column +
                        ", ext_id='" + ext_id + '\'' +
                        ", flag=" + flag +
                        ", left_px=" + left_px +
                        ", name='" + name + '\'' +
                        ", row=" + row +
                        ", row_name='" + row_name + '\'' +
                        ", status=" + status +
                        ", top_px=" + top_px +
                        '}';
            }
        }
    }
}
