/*
 * Holds a page of orders as a records list, each record describing one order: order number and
 * type codes, status and payment flags, validity and watch times, seat and ticket count, fares and
 * total paid, play times, movie details with running time split into hours, minutes and seconds,
 * language and frame names, cinema and hall text, a category list and a cinema bean. Only status
 * and currentTime have setters, every field has a getter, and toString prints a nine-field subset.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieCateListDTO;
import com.tortevio.dev04.bean.CinemaDataBean;

import java.util.List;

/**
 * 订单分页列表
 */
public class OrderListEntity {
    /**
     * records is null until assigned, so check it before iterating.
     */
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条订单, 字段名同 OrderDetailBean. currentTime 为服务器当前时间, 本地每秒推进
     */
    public static class RecordsBean {
        public String orderNumber;
        public int orderType;
        public int watchType;
        public int status;
        public int payType;
        public int closeType;
        public int returnMoneySts;
        /**
         * isValid and valid are two separate ints with separate getters; nothing here ties one to
         * the other.
         */
        public int isValid;
        public int valid;
        public int validType;
        public String validWatchTime;
        public String onlineWatchTime;
        public int isShow;
        public int isChanging;
        public int isOutTicket;
        public int commentCount;
        public String lockSeatApplyKey;
        public String seat;
        public int ticketCount;
        /**
         * fares and actualTotal are doubles, so sums of many prices can drift by tiny fractions;
         * round to cents before display or compare with a tolerance.
         */
        public double fares;
        public double actualTotal;
        public String createTime;
        /**
         * currentTime is stored as text, so advancing it means parsing it, adding the time and
         * writing it back through setCurrentTime in the same format it was read in.
         */
        public String currentTime;
        public String playTime;
        public String endPlayTime;
        public String week;
        public int movieId;
        public String movieName;
        public String pic;
        /**
         * Running time is split into movieHour, movieMinute and movieSecond; total seconds is hour
         * * 3600 + minute * 60 + second, so 1, 52 and 30 give 6750.
         */
        public int movieHour;
        public int movieMinute;
        public int movieSecond;
        /**
         * node is a single string and nodeList a list of strings, each with its own getter;
         * nothing here derives one from the other.
         */
        public String node;
        public List<String> nodeList;
        public String languageName;
        public String framesName;
        public String cinemaInfo;
        public String movieHall;
        /**
         * categoryList uses MovieCateListDTO, not the MovieCateListBean used by the home and like
         * entities, so the two category types are not interchangeable.
         */
        public List<MovieCateListDTO> categoryList;
        /**
         * cinema is a nested bean and cinemaInfo a separate string; either may be null until set.
         */
        public CinemaDataBean cinema;

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getWatchType() {
            return watchType;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Assigns status in place on this record only; any list holding the record sees the change
         * because it holds the same object.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getPayType() {
            return payType;
        }

        public int getCloseType() {
            return closeType;
        }

        public int getReturnMoneySts() {
            return returnMoneySts;
        }

        public int getIsValid() {
            return isValid;
        }

        public int getValid() {
            return valid;
        }

        public int getValidType() {
            return validType;
        }

        public String getValidWatchTime() {
            return validWatchTime;
        }

        public String getOnlineWatchTime() {
            return onlineWatchTime;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsChanging() {
            return isChanging;
        }

        public int getIsOutTicket() {
            return isOutTicket;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getLockSeatApplyKey() {
            return lockSeatApplyKey;
        }

        public String getSeat() {
            return seat;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public double getFares() {
            return fares;
        }

        public double getActualTotal() {
            return actualTotal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getEndPlayTime() {
            return endPlayTime;
        }

        public String getWeek() {
            return week;
        }

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPic() {
            return pic;
        }

        public int getMovieHour() {
            return movieHour;
        }

        public int getMovieMinute() {
            return movieMinute;
        }

        public int getMovieSecond() {
            return movieSecond;
        }

        public String getNode() {
            return node;
        }

        public List<String> getNodeList() {
            return nodeList;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getFramesName() {
            return framesName;
        }

        public String getCinemaInfo() {
            return cinemaInfo;
        }

        public String getMovieHall() {
            return movieHall;
        }

        public List<MovieCateListDTO> getCategoryList() {
            return categoryList;
        }

        public CinemaDataBean getCinema() {
            return cinema;
        }

        @Override
        public String toString() {
            // Prints nine fields and skips the lists, the cinema bean and every time except
            // playTime.
            return "RecordsBean{" +
                    "orderNumber='" + orderNumber + '\'' +
                    ", orderType=" + orderType +
                    ", watchType=" + watchType +
                    ", status=" + status +
                    ", movieId=" + movieId +
                    ", movieName='" + movieName + '\'' +
                    ", playTime='" + playTime + '\'' +
                    ", seat='" + seat + '\'' +
                    ", actualTotal=" + actualTotal +
                    '}';
        }
    }
}
