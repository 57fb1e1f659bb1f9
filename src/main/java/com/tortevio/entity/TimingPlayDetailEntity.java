/*
 * Holds a response envelope made of an int code, a message and one DataBean that describes a film:
 * names, picture links, category names, running time, prices, score, and lists of strings and
 * other beans. Fields are public, and the accessors pass values through unchanged. Both classes
 * override toString, and the envelope's output embeds the record's, so one call prints the whole
 * tree, with the elements of nested lists rendered by their own toString. Most numbers here are
 * primitives, so absent values read as 0 or 0.0 rather than null.
 */
package com.tortevio.entity;

import com.tortevio.beans.LanguageCategoryListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.MovieLinkListBean;
import com.tortevio.beans.RegionCategoryListBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 详细计时详情
 * </p>
 */
public class TimingPlayDetailEntity implements Serializable {

    /**
     * Primitive int, so an unset code reads 0 and cannot be told apart from a real 0.
     */
    public int code;
    public String msg;
    /**
     * May be null, in which case the concatenation in toString prints data=null instead of
     * throwing.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * String concatenation passes data through String.valueOf, which calls DataBean.toString
     * whenever data is set.
     */
    @Override
    public String toString() {
        return "TimingPlayDetailEntity{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Film record; region and language names exist both as single strings and as bean lists, and
     * nothing here keeps the two forms consistent.
     */
    public static class DataBean implements Serializable{

        /**
         * movieId, playType and status are primitive ints, so a record built with the no-argument
         * constructor reports 0 for each until it is set.
         */
        public int movieId;
        public String movieName;
        /**
         * pictureBig, pictureCentre and pictureLittle are stored as given; none is derived from
         * another.
         */
        public String pictureBig;
        public String pictureCentre;
        public String pictureLittle;
        public String timeCategoryName;
        public String regionCategoryName;
        public String framesCategoryName;
        public String languageCategoryName;
        /**
         * Running time is held as three separate ints with no normalisation, so a movieMinute of
         * 75 stays 75 rather than becoming one hour and 15 minutes; any total must be computed by
         * the caller, for example 1*3600 + 30*60 + 5 = 5405 seconds for 1 h 30 min 5 s.
         */
        public int movieHour;
        public int movieMinute;
        public int movieSecond;
        /**
         * The single movieLink string and the movieLinkList beans are stored independently;
         * setting one does not touch the other.
         */
        public String movieLink;
        public String intro;
        public String slogan;
        public int playType;
        /**
         * picBig and picLittle are fields distinct from pictureBig and pictureLittle; setting one
         * pair leaves the other untouched.
         */
        public String picBig;
        public String picLittle;
        /**
         * linePrice, discount and movieScore are doubles, so a decimal such as 0.1 is stored as a
         * binary approximation; sums or money arithmetic on them can drift, and each reads 0.0
         * when unset.
         */
        public double linePrice;
        public double discount;
        public int status;
        public double movieScore;

        public String oldName;
        public String englishName;
        /**
         * The element types come from the beans package; this class only holds these lists and
         * reads their elements only when printing them in toString.
         */
        public List<RegionCategoryListBean> regionCategoryNameList;
        public List<String> colorDiffList;
        public List<String> frameRatioList;
        public List<String> subtitle;
        /**
         * Years and dates are strings that are never parsed here; movieTime is also a string, with
         * no link in this class to movieHour, movieMinute or movieSecond.
         */
        public String makeYear;
        public String productionYear;
        public String releaseTime;
        public String movieTime;
        public List<LanguageCategoryListBean> languageCategoryNameList;
        /**
         * Getters return the stored list objects themselves, so a caller that modifies a returned
         * list changes this record.
         */
        public List<String> playOperations;
        public List<MovieCateListBean> movieCateList;
        public List<MovieCinemaListBean> movieCinemaList;
        /**
         * movieCateList, movieCinemaList and movieLinkList each stay null unless set, and toString
         * then prints null for them rather than an empty list.
         */
        public List<MovieLinkListBean> movieLinkList;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPictureBig() {
            return pictureBig;
        }

        public String getPictureCentre() {
            return pictureCentre;
        }

        public String getPictureLittle() {
            return pictureLittle;
        }

        public String getTimeCategoryName() {
            return timeCategoryName;
        }

        public String getRegionCategoryName() {
            return regionCategoryName;
        }

        public String getFramesCategoryName() {
            return framesCategoryName;
        }

        public String getLanguageCategoryName() {
            return languageCategoryName;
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

        public String getMovieLink() {
            return movieLink;
        }

        public String getIntro() {
            return intro;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getPlayType() {
            return playType;
        }

        public String getPicBig() {
            return picBig;
        }

        public String getPicLittle() {
            return picLittle;
        }

        public double getLinePrice() {
            return linePrice;
        }

        public double getDiscount() {
            return discount;
        }

        public int getStatus() {
            return status;
        }

        public double getMovieScore() {
            return movieScore;
        }

        public String getOldName() {
            return oldName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public List<RegionCategoryListBean> getRegionCategoryNameList() {
            return regionCategoryNameList;
        }

        public List<String> getColorDiffList() {
            return colorDiffList;
        }

        public List<String> getFrameRatioList() {
            return frameRatioList;
        }

        public List<String> getSubtitle() {
            return subtitle;
        }

        public String getMakeYear() {
            return makeYear;
        }

        public String getMovieTime() {
            return movieTime;
        }

        public String getProductionYear() {
            return productionYear;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public List<LanguageCategoryListBean> getLanguageCategoryNameList() {
            return languageCategoryNameList;
        }

        public List<String> getPlayOperations() {
            return playOperations;
        }

        public String getStagePhoto() {
            return stagePhoto;
        }

        public List<MovieCateListBean> getMovieCateList() {
            return movieCateList;
        }

        public List<MovieCinemaListBean> getMovieCinemaList() {
            return movieCinemaList;
        }

        public List<MovieLinkListBean> getMovieLinkList() {
            return movieLinkList;
        }

        public void setMovieId(int movieId) {
            this.movieId = movieId;
        }

        public void setMovieName(String movieName) {
            this.movieName = movieName;
        }

        public void setPictureBig(String pictureBig) {
            this.pictureBig = pictureBig;
        }

        public void setPictureCentre(String pictureCentre) {
            this.pictureCentre = pictureCentre;
        }

        public void setPictureLittle(String pictureLittle) {
            this.pictureLittle = pictureLittle;
        }

        public void setTimeCategoryName(String timeCategoryName) {
            this.timeCategoryName = timeCategoryName;
        }

        public void setRegionCategoryName(String regionCategoryName) {
            this.regionCategoryName = regionCategoryName;
        }

        public void setFramesCategoryName(String framesCategoryName) {
            this.framesCategoryName = framesCategoryName;
        }

        public void setLanguageCategoryName(String languageCategoryName) {
            this.languageCategoryName = languageCategoryName;
        }

        public void setMovieHour(int movieHour) {
            this.movieHour = movieHour;
        }

        public void setMovieMinute(int movieMinute) {
            this.movieMinute = movieMinute;
        }

        public void setMovieSecond(int movieSecond) {
            this.movieSecond = movieSecond;
        }

        public void setMovieLink(String movieLink) {
            this.movieLink = movieLink;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public void setPicBig(String picBig) {
            this.picBig = picBig;
        }

        public void setPicLittle(String picLittle) {
            this.picLittle = picLittle;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMovieScore(double movieScore) {
            this.movieScore = movieScore;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setRegionCategoryNameList(List<RegionCategoryListBean> regionCategoryNameList) {
            this.regionCategoryNameList = regionCategoryNameList;
        }

        public void setColorDiffList(List<String> colorDiffList) {
            this.colorDiffList = colorDiffList;
        }

        public void setFrameRatioList(List<String> frameRatioList) {
            this.frameRatioList = frameRatioList;
        }

        public void setSubtitle(List<String> subtitle) {
            this.subtitle = subtitle;
        }

        public void setMakeYear(String makeYear) {
            this.makeYear = makeYear;
        }

        public void setProductionYear(String productionYear) {
            this.productionYear = productionYear;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setLanguageCategoryNameList(List<LanguageCategoryListBean> languageCategoryNameList) {
            this.languageCategoryNameList = languageCategoryNameList;
        }

        public void setPlayOperations(List<String> playOperations) {
            this.playOperations = playOperations;
        }

        public void setStagePhoto(String stagePhoto) {
            this.stagePhoto = stagePhoto;
        }

        public void setMovieCateList(List<MovieCateListBean> movieCateList) {
            this.movieCateList = movieCateList;
        }

        public void setMovieCinemaList(List<MovieCinemaListBean> movieCinemaList) {
            this.movieCinemaList = movieCinemaList;
        }

        public void setMovieLinkList(List<MovieLinkListBean> movieLinkList) {
            this.movieLinkList = movieLinkList;
        }

        /**
         * Doubles print through Java's default conversion, so a linePrice of 30 shows as
         * linePrice=30.0 and a discount of 0.85 as discount=0.85; null strings print as 'null' and
         * null lists as null without quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "movieId=" + movieId +
                    ", movieName='" + movieName + '\'' +
                    ", pictureBig='" + pictureBig + '\'' +
                    ", pictureCentre='" + pictureCentre + '\'' +
                    ", pictureLittle='" + pictureLittle + '\'' +
                    ", timeCategoryName='" + timeCategoryName + '\'' +
                    ", regionCategoryName='" + regionCategoryName + '\'' +
                    ", framesCategoryName='" + framesCategoryName + '\'' +
                    ", languageCategoryName='" + languageCategoryName + '\'' +
                    ", movieHour=" + movieHour +
                    ", movieMinute=" + movieMinute +
                    ", movieSecond=" + movieSecond +
                    ", movieLink='" + movieLink + '\'' +
                    ", intro='" + intro + '\'' +
                    ", slogan='" + slogan + '\'' +
                    ", playType=" + playType +
                    ", picBig='" + picBig + '\'' +
                    ", picLittle='" + picLittle + '\'' +
                    ", linePrice=" + linePrice +
                    ", discount=" + discount +
                    ", status=" + status +
                    ", movieScore=" + movieScore +
                    ", oldName='" + oldName + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", regionCategoryNameList=" + regionCategoryNameList +
                    ", colorDiffList=" + colorDiffList +
                    ", frameRatioList=" + frameRatioList +
                    ", subtitle=" + subtitle +
                    ", makeYear='" + makeYear + '\'' +
                    ", productionYear='" + productionYear + '\'' +
                    ", releaseTime='" + releaseTime + '\'' +
                    ", languageCategoryNameList=" + languageCategoryNameList +
                    ", playOperations=" + playOperations +
                    ", stagePhoto='" + stagePhoto + '\'' +
                    ", movieCateList=" + movieCateList +
                    ", movieCinemaList=" + movieCinemaList +
                    ", movieLinkList=" + movieLinkList +
                    '}';
        }

        /**
         * Declared after the methods that use it, which Java allows for fields, so its position
         * has no effect; like the other strings it starts null.
         */
        public String stagePhoto;
    }
}
