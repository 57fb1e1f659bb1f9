/*
 * Describes one screening option for a movie: cinema and hall, play and end times, fares, seat and
 * ticket count, language and frame categories, and an optional MovieActiveBean. Most setters
 * return this so calls can be chained, but setChangeDate, setLinePrice and setNodeList return void
 * and end a chain. getDate and setDate are a second name for the changeDate field. toString
 * includes the nested activity bean's own text.
 */
package com.tortevio.beans;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaListBean implements Serializable {
    public String allMovieLanguage;
    public String allMovieNode;
    /**
     * Starts as an empty string instead of null, so getChangeDate and getDate return a non-null
     * value until a setter stores null.
     */
    public String changeDate = "";
    public String cinemaInfo;
    public String endPlayTime;
    /**
     * fares and linePrice are doubles, so values are binary fractions; an unset one reads and
     * prints as 0.0.
     */
    public double fares;
    public String framesCategoryName;
    public int id;
    public String languageCategoryName;
    public double linePrice;
    /**
     * Holds whatever MovieActiveBean reference was passed in; setMovieActiveDto does not copy it,
     * so later changes to that object show through here.
     */
    public MovieActiveBean movieActiveDto;
    public String movieHall;
    /**
     * node and nodeList are separate fields; setting one leaves the other unchanged.
     */
    public String node;
    public List<String> nodeList;
    /**
     * A long whose unit this class does not state; it reads 0 when never set.
     */
    public long paidTime;
    public String playTime;
    public String seat;
    public int ticketCount;
    public String time;
    public String watchType;
    public String week;

    public String getAllMovieLanguage() {
        return this.allMovieLanguage;
    }

    public String getAllMovieNode() {
        return this.allMovieNode;
    }

    public String getChangeDate() {
        return this.changeDate;
    }

    public String getCinemaInfo() {
        return this.cinemaInfo;
    }

    /**
     * Alias of getChangeDate: both return the same field.
     */
    public String getDate() {
        return this.changeDate;
    }

    public String getEndPlayTime() {
        return this.endPlayTime;
    }

    public double getFares() {
        return this.fares;
    }

    public String getFramesCategoryName() {
        return this.framesCategoryName;
    }

    public int getId() {
        return this.id;
    }

    public String getLanguageCategoryName() {
        return this.languageCategoryName;
    }

    public double getLinePrice() {
        return this.linePrice;
    }

    public MovieActiveBean getMovieActiveDto() {
        return this.movieActiveDto;
    }

    public String getMovieHall() {
        return this.movieHall;
    }

    public String getNode() {
        return this.node;
    }

    public List<String> getNodeList() {
        return this.nodeList;
    }

    public long getPaidTime() {
        return this.paidTime;
    }

    public String getPlayTime() {
        return this.playTime;
    }

    public String getSeat() {
        return this.seat;
    }

    public int getTicketCount() {
        return this.ticketCount;
    }

    public String getTime() {
        return this.time;
    }

    public String getWatchType() {
        return this.watchType;
    }

    public String getWeek() {
        return this.week;
    }

    /**
     * Returns this, so a caller can write new
     * MovieCinemaListBean().setId(1).setSeat(s).setTicketCount(2) in one expression.
     */
    public MovieCinemaListBean setAllMovieLanguage(String allMovieLanguage) {
        this.allMovieLanguage = allMovieLanguage;
        return this;
    }

    public MovieCinemaListBean setAllMovieNode(String allMovieNode) {
        this.allMovieNode = allMovieNode;
        return this;
    }

    /**
     * Returns void, unlike setDate, which writes the same field and returns this; use setDate
     * inside a chain.
     */
    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public MovieCinemaListBean setCinemaInfo(String cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
        return this;
    }

    /**
     * Writes changeDate, the same field setChangeDate writes, so whichever of the two runs last
     * decides what getDate returns.
     */
    public MovieCinemaListBean setDate(String changeDate) {
        this.changeDate = changeDate;
        return this;
    }

    public MovieCinemaListBean setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
        return this;
    }

    public MovieCinemaListBean setFares(double fares) {
        this.fares = fares;
        return this;
    }

    public MovieCinemaListBean setFramesCategoryName(String framesCategoryName) {
        this.framesCategoryName = framesCategoryName;
        return this;
    }

    public MovieCinemaListBean setId(int id) {
        this.id = id;
        return this;
    }

    public MovieCinemaListBean setLanguageCategoryName(String languageCategoryName) {
        this.languageCategoryName = languageCategoryName;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain; call it as its own statement.
     */
    public void setLinePrice(double linePrice) {
        this.linePrice = linePrice;
    }

    public MovieCinemaListBean setMovieActiveDto(MovieActiveBean movieActiveDto) {
        this.movieActiveDto = movieActiveDto;
        return this;
    }

    public MovieCinemaListBean setMovieHall(String movieHall) {
        this.movieHall = movieHall;
        return this;
    }

    public MovieCinemaListBean setNode(String node) {
        this.node = node;
        return this;
    }

    /**
     * Also void. It stores the caller's list itself, so later edits to that list appear in this
     * bean.
     */
    public void setNodeList(List<String> nodeList) {
        this.nodeList = nodeList;
    }

    public MovieCinemaListBean setPaidTime(long paidTime) {
        this.paidTime = paidTime;
        return this;
    }

    public MovieCinemaListBean setPlayTime(String playTime) {
        this.playTime = playTime;
        return this;
    }

    public MovieCinemaListBean setSeat(String seat) {
        this.seat = seat;
        return this;
    }

    public MovieCinemaListBean setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
        return this;
    }

    public MovieCinemaListBean setTime(String time) {
        this.time = time;
        return this;
    }

    public MovieCinemaListBean setWatchType(String watchType) {
        this.watchType = watchType;
        return this;
    }

    public MovieCinemaListBean setWeek(String week) {
        this.week = week;
        return this;
    }

    @Override
    public String toString() {
        // Embeds movieActiveDto's own toString, or movieActiveDto=null when unset. A freshly
        // constructed bean prints id=0, fares=0.0, paidTime=0 and changeDate=''.
        return "MovieCinemaListBean{id=" + this.id + ", cinemaInfo='" + this.cinemaInfo + '\'' + ", movieHall='" + this.movieHall + '\'' + ", playTime='" + this.playTime + '\'' + ", endPlayTime='" + this.endPlayTime + '\'' + ", fares=" + this.fares + ", week='" + this.week + '\'' + ", watchType='" + this.watchType + '\'' + ", time='" + this.time + '\'' + ", framesCategoryName='" + this.framesCategoryName + '\'' + ", languageCategoryName='" + this.languageCategoryName + '\'' + ", changeDate='" + this.changeDate + '\'' + ", node='" + this.node + '\'' + ", movieActiveDto=" + this.movieActiveDto + ", paidTime=" + this.paidTime + ", seat='" + this.seat + '\'' + ", ticketCount=" + this.ticketCount + ", linePrice=" + this.linePrice + ", nodeList=" + this.nodeList + ", allMovieLanguage='" + this.allMovieLanguage + '\'' + ", allMovieNode='" + this.allMovieNode + '\'' + '}';
    }
}
