/*
 * Holds one ticket order: order number and status codes, prices and discounts, payment and refund
 * times, the movie's name, running time and categories, and the cinema, hall, seat and ticket
 * data. Each field is public and has a getter and a setter that assigns without checks; no method
 * derives one field from another. The two boolean fields use getters and setters named without the
 * is prefix, while the remaining flags are ints. Serializing an instance also requires the
 * referenced CinemaDataBean and MovieCateListDTO objects to be serializable.
 */
package com.tortevio.beans;

import com.tortevio.dev04.bean.CinemaDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Plain data holder with no constructor logic. Every field starts at its Java default, and the two
 * booleans are also set explicitly to false.
 */
public class OrderDetailBean implements Serializable {
    /**
     * Money-like amounts are ints here, unlike the double fares in MovieCinemaListBean. The class
     * never computes actualTotal from price, discount or discountPrice, so any relation between
     * them depends on the code that sets them.
     */
    public int actualTotal;
    public String appleProduct;
    /**
     * categoryList and movieCateList share an element type but are separate fields; setting one
     * leaves the other as it was, null by default.
     */
    public List<MovieCateListDTO> categoryList;
    public String changedTime;
    /**
     * cinema is a structured object while cinemaInfo is a separate string; neither setter updates
     * the other.
     */
    public CinemaDataBean cinema;
    public String cinemaInfo;
    public int closeType;
    public int commentCount;
    public String createTime;
    public int discount;
    public int discountPrice;
    public String endPlayTime;
    public int fares;
    public String framesName;
    /**
     * isChanging, isShow and isValid are int flags, so getIsChanging returns an int. isChanged
     * below is a separate boolean read through isChanged().
     */
    public int isChanging;
    public int isShow;
    public int isValid;
    /**
     * The explicit false matches the default for a boolean field. Java allows a field and a method
     * both named isChanged, which is how the isChanged() getter below coexists with this field.
     */
    public boolean isChanged = false;
    public String languageName;
    public String lockSeatApplyKey;
    public List<MovieCateListDTO> movieCateList;
    public String movieHall;
    /**
     * Running time is kept as three separate ints with no normalization: hour 1, minute 95, second
     * 0 is stored as given rather than converted to 2 hours 35 minutes.
     */
    public int movieHour;
    public int movieId;
    public int movieMinute;
    public String movieName;
    public int movieSecond;
    /**
     * node holds one string and nodeList a list; the class does not keep them in step.
     */
    public String node;
    public List<String> nodeList;
    public String onlineWatchTime;
    public String orderNumber;
    public int orderType;
    public int oriPrice;
    public String payTime;
    public int payType;
    public String pic;
    public String playTime;
    public int price;
    /**
     * refundTime, refundType and returnMoneySts are independent; setting a refund type neither
     * fills in a time nor changes any status field.
     */
    public String refundTime;
    public int refundType;
    public int returnMoneySts;
    public String seat;
    public int status;
    public List<String> subtitle;
    public String ticketCode;
    public int ticketCount;
    public String timeCategoryName;
    /**
     * valid and isValid are two different int fields with no link between them; validType and
     * validWatchTime are likewise set on their own.
     */
    public int valid;
    public int validType;
    public String validWatchTime;
    public int watchType;
    public String week;
    /**
     * Initialized to false like isChanged; read through isOutTicket() and written through
     * setOutTicket.
     */
    public boolean isOutTicket = false;

    /**
     * Getters return fields as stored; list getters return the live list, not a copy.
     */
    public int getActualTotal() {
        return this.actualTotal;
    }

    public String getAppleProduct() {
        return this.appleProduct;
    }

    public List<MovieCateListDTO> getCategoryList() {
        return this.categoryList;
    }

    public String getChangedTime() {
        return this.changedTime;
    }

    public CinemaDataBean getCinema() {
        return this.cinema;
    }

    public String getCinemaInfo() {
        return this.cinemaInfo;
    }

    public int getCloseType() {
        return this.closeType;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getDiscount() {
        return this.discount;
    }

    public int getDiscountPrice() {
        return this.discountPrice;
    }

    public String getEndPlayTime() {
        return this.endPlayTime;
    }

    public int getFares() {
        return this.fares;
    }

    public String getFramesName() {
        return this.framesName;
    }

    public int getIsChanging() {
        return this.isChanging;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public int getIsValid() {
        return this.isValid;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public String getLockSeatApplyKey() {
        return this.lockSeatApplyKey;
    }

    public List<MovieCateListDTO> getMovieCateList() {
        return this.movieCateList;
    }

    public String getMovieHall() {
        return this.movieHall;
    }

    public int getMovieHour() {
        return this.movieHour;
    }

    public int getMovieId() {
        return this.movieId;
    }

    public int getMovieMinute() {
        return this.movieMinute;
    }

    public String getMovieName() {
        return this.movieName;
    }

    public int getMovieSecond() {
        return this.movieSecond;
    }

    public String getNode() {
        return this.node;
    }

    public List<String> getNodeList() {
        return this.nodeList;
    }

    public String getOnlineWatchTime() {
        return this.onlineWatchTime;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public int getOriPrice() {
        return this.oriPrice;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public int getPayType() {
        return this.payType;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPlayTime() {
        return this.playTime;
    }

    public int getPrice() {
        return this.price;
    }

    public String getRefundTime() {
        return this.refundTime;
    }

    public int getRefundType() {
        return this.refundType;
    }

    public int getReturnMoneySts() {
        return this.returnMoneySts;
    }

    public String getSeat() {
        return this.seat;
    }

    public int getStatus() {
        return this.status;
    }

    public List<String> getSubtitle() {
        return this.subtitle;
    }

    public String getTicketCode() {
        return this.ticketCode;
    }

    public int getTicketCount() {
        return this.ticketCount;
    }

    public String getTimeCategoryName() {
        return this.timeCategoryName;
    }

    public int getValid() {
        return this.valid;
    }

    public int getValidType() {
        return this.validType;
    }

    public String getValidWatchTime() {
        return this.validWatchTime;
    }

    public int getWatchType() {
        return this.watchType;
    }

    public String getWeek() {
        return this.week;
    }

    /**
     * Under the JavaBeans naming convention, this getter and setChanged describe a property named
     * changed, while the public field itself is named isChanged.
     */
    public boolean isChanged() {
        return this.isChanged;
    }

    public boolean isOutTicket() {
        return this.isOutTicket;
    }

    /**
     * Setters from here on assign the argument directly with no validation, and list setters keep
     * the caller's list without copying it.
     */
    public void setActualTotal(int actualTotal) {
        this.actualTotal = actualTotal;
    }

    public void setAppleProduct(String appleProduct) {
        this.appleProduct = appleProduct;
    }

    public void setCategoryList(List<MovieCateListDTO> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Writes the isChanged field; there is no setIsChanged.
     */
    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setChangedTime(String changedTime) {
        this.changedTime = changedTime;
    }

    public void setCinema(CinemaDataBean cinema) {
        this.cinema = cinema;
    }

    public void setCinemaInfo(String cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public void setFares(int fares) {
        this.fares = fares;
    }

    public void setFramesName(String framesName) {
        this.framesName = framesName;
    }

    public void setIsChanging(int isChanging) {
        this.isChanging = isChanging;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLockSeatApplyKey(String lockSeatApplyKey) {
        this.lockSeatApplyKey = lockSeatApplyKey;
    }

    public void setMovieCateList(List<MovieCateListDTO> movieCateList) {
        this.movieCateList = movieCateList;
    }

    public void setMovieHall(String movieHall) {
        this.movieHall = movieHall;
    }

    public void setMovieHour(int movieHour) {
        this.movieHour = movieHour;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setMovieMinute(int movieMinute) {
        this.movieMinute = movieMinute;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieSecond(int movieSecond) {
        this.movieSecond = movieSecond;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setNodeList(List<String> nodeList) {
        this.nodeList = nodeList;
    }

    public void setOnlineWatchTime(String onlineWatchTime) {
        this.onlineWatchTime = onlineWatchTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    /**
     * Writes isOutTicket; like setChanged, the method name drops the is prefix that the field
     * carries.
     */
    public void setOutTicket(boolean isOutTicket) {
        this.isOutTicket = isOutTicket;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setReturnMoneySts(int returnMoneySts) {
        this.returnMoneySts = returnMoneySts;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getSubtitle.
     */
    public void setSubtitle(List<String> subtitle) {
        this.subtitle = subtitle;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTimeCategoryName(String timeCategoryName) {
        this.timeCategoryName = timeCategoryName;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public void setValidWatchTime(String validWatchTime) {
        this.validWatchTime = validWatchTime;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
