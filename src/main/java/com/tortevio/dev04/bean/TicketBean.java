/*
 * Holds a reply made of a code, a message, a nested ReturnValueDTO of four strings and a wrapper
 * that holds a list of sale entries of three strings each. Every class is a plain holder with
 * public fields plus getters and setters, and none of them computes or checks anything. Data
 * reaches a sale entry through three levels: bean, then list wrapper, then list element. Each
 * level is Serializable, so the whole tree can be written with Java serialization. Each toString
 * delegates to the next level down.
 */
package com.tortevio.dev04.bean;

import java.io.Serializable;
import java.util.List;

public class TicketBean implements Serializable {


    public String return_code;
    public String return_message;
    /**
     * This ReturnValueDTO is TicketBean.ReturnValueDTO, a different class from
     * SeatLockBean.ReturnValueDTO despite the same simple name. Code that imports both must
     * qualify one of them.
     */
    public ReturnValueDTO return_value;
    /**
     * Reaching one sale entry takes top_sale_order_status_list.top_sale_order_status.get(i), and
     * both the wrapper and its list are null until set, so callers must check each level.
     */
    public TopSaleOrderStatusListDTO top_sale_order_status_list;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_message() {
        return return_message;
    }

    public ReturnValueDTO getReturn_value() {
        return return_value;
    }

    public TopSaleOrderStatusListDTO getTop_sale_order_status_list() {
        return top_sale_order_status_list;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_message(String return_message) {
        this.return_message = return_message;
    }

    public void setReturn_value(ReturnValueDTO return_value) {
        this.return_value = return_value;
    }

    public void setTop_sale_order_status_list(TopSaleOrderStatusListDTO top_sale_order_status_list) {
        this.top_sale_order_status_list = top_sale_order_status_list;
    }

    @Override
    public String toString() {
        // Nested objects are not quoted and print through their own toString, so the output holds
        // the full list of sale entries; a null nested object prints as plain null.
        return "TicketBean{" +
                "return_code='" + return_code + '\'' +
                ", return_message='" + return_message + '\'' +
                ", return_value=" + return_value +
                ", top_sale_order_status_list=" + top_sale_order_status_list +
                '}';
    }

    public static class ReturnValueDTO implements Serializable {

        public String message;
        public String status;
        public String tb_order_id;
        public String ticket_contents;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getTb_order_id() {
            return tb_order_id;
        }

        public String getTicket_contents() {
            return ticket_contents;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTb_order_id(String tb_order_id) {
            this.tb_order_id = tb_order_id;
        }

        public void setTicket_contents(String ticket_contents) {
            this.ticket_contents = ticket_contents;
        }

        @Override
        public String toString() {
            return "ReturnValueDTO{" +
                    "message='" + message + '\'' +
                    ", status='" + status + '\'' +
                    ", tb_order_id='" + tb_order_id + '\'' +
                    ", ticket_contents='" + ticket_contents + '\'' +
                    '}';
        }
    }

    public static class TopSaleOrderStatusListDTO implements Serializable {
        /**
         * The getter returns this same list object rather than a copy, so adding to or removing
         * from it through the getter changes the bean itself.
         */
        public List<TopSaleOrderStatusDTO> top_sale_order_status;

        public List<TopSaleOrderStatusDTO> getTop_sale_order_status() {
            return top_sale_order_status;
        }

        public void setTop_sale_order_status(List<TopSaleOrderStatusDTO> top_sale_order_status) {
            this.top_sale_order_status = top_sale_order_status;
        }

        @Override
        public String toString() {
            return "TopSaleOrderStatusListDTO{" +
                    "top_sale_order_status=" + top_sale_order_status +
                    '}';
        }

        /**
         * Nested two levels deep, so code outside refers to it as
         * TicketBean.TopSaleOrderStatusListDTO.TopSaleOrderStatusDTO. It must stay Serializable
         * because list elements are serialized along with the list.
         */
        public static class TopSaleOrderStatusDTO implements Serializable{

            public String sale_content;
            public String sale_id;
            public String sale_tb_order_id;

            public String getSale_content() {
                return sale_content;
            }

            public String getSale_id() {
                return sale_id;
            }

            public String getSale_tb_order_id() {
                return sale_tb_order_id;
            }

            public void setSale_content(String sale_content) {
                this.sale_content = sale_content;
            }

            public void setSale_id(String sale_id) {
                this.sale_id = sale_id;
            }

            public void setSale_tb_order_id(String sale_tb_order_id) {
                this.sale_tb_order_id = sale_tb_order_id;
            }

            @Override
            public String toString() {
                // Each entry prints its three strings in single quotes, and a null shows as
                // 'null'.
                return "TopSaleOrderStatusDTO{" +
                        "sale_content='" + sale_content + '\'' +
                        ", sale_id='" + sale_id + '\'' +
                        ", sale_tb_order_id='" + sale_tb_order_id + '\'' +
                        '}';
            }
        }
    }
}
