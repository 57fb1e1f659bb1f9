/*
 * Holds the details of one order as a serializable bean: show start and end times, hall, movie,
 * seats, language, cinema and fare. Every field is public and also has a getter and a setter. Each
 * setter returns the same instance, so a bean can be filled in one chained expression such as new
 * PayFailOrderInfoBean().setMovieId(3).setFares(35.5). No setter checks or copies its argument, so
 * a list passed in is stored by reference and later changes to it show through the getters.
 */
package com.tortevio.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayFailOrderInfoBean implements Serializable{

    public String playTime; //                    播放开始时间
    public String framesName; //                  场次名称
    public String endTime; //                     播放结束时间
    public String movieHall; //                   电影院大厅名称
    /**
     * An int, so it reads 0 when never set rather than null.
     */
    public int movieId; //                    电影id
    /**
     * A single text form of the seat choice; the per-seat values live separately in nodeList, and
     * nothing here keeps the two in step.
     */
    public String node; //                        已选座位文字说明
    public String movieName; //                   电影名称
    public String week; //                        播出日期
    public String languageName; //                电影语言
    public List<String> nodeList; //                    座位列表
    public String cinemaInfo; //                  影院信息
    public int cinemaId; //                   影院id
    /**
     * Declared as ArrayList rather than List, so setCinemaList only accepts an ArrayList.
     */
    public ArrayList<MovieCinemaListBean> cinemaList;
    public List<MovieCateListDTO> categoryList; //                电影类型列表
    /**
     * A plain double with no unit or rounding applied here; it defaults to 0.0.
     */
    public double fares;

    public List<MovieCateListDTO> getCategoryList() {
        return categoryList;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public String getCinemaInfo() {
        return cinemaInfo;
    }

    public ArrayList<MovieCinemaListBean> getCinemaList() {
        return cinemaList;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFares() {
        return fares;
    }

    public String getFramesName() {
        return framesName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMovieHall() {
        return movieHall;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getNode() {
        return node;
    }

    public List<String> getNodeList() {
        return nodeList;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Returns this, like every setter in this class, so calls can be chained.
     */
    public PayFailOrderInfoBean setCategoryList(List<MovieCateListDTO> categoryList) {
        this.categoryList = categoryList;
        return this;
    }

    public PayFailOrderInfoBean setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
        return this;
    }

    public PayFailOrderInfoBean setCinemaInfo(String cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
        return this;
    }

    public PayFailOrderInfoBean setCinemaList(ArrayList<MovieCinemaListBean> cinemaList) {
        this.cinemaList = cinemaList;
        return this;
    }

    public PayFailOrderInfoBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public PayFailOrderInfoBean setFares(double fares) {
        this.fares = fares;
        return this;
    }

    public PayFailOrderInfoBean setFramesName(String framesName) {
        this.framesName = framesName;
        return this;
    }

    public PayFailOrderInfoBean setLanguageName(String languageName) {
        this.languageName = languageName;
        return this;
    }

    public PayFailOrderInfoBean setMovieHall(String movieHall) {
        this.movieHall = movieHall;
        return this;
    }

    public PayFailOrderInfoBean setMovieId(int movieId) {
        this.movieId = movieId;
        return this;
    }

    public PayFailOrderInfoBean setMovieName(String movieName) {
        this.movieName = movieName;
        return this;
    }

    public PayFailOrderInfoBean setNode(String node) {
        this.node = node;
        return this;
    }

    public PayFailOrderInfoBean setNodeList(List<String> nodeList) {
        this.nodeList = nodeList;
        return this;
    }

    public PayFailOrderInfoBean setPlayTime(String playTime) {
        this.playTime = playTime;
        return this;
    }

    public PayFailOrderInfoBean setWeek(String week) {
        this.week = week;
        return this;
    }
}
