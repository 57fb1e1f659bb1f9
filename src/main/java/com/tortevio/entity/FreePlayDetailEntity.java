/*
 * Holds the full detail of one movie as plain public fields with matching getters and setters, so
 * callers can fill and read it either way. No method derives or checks anything: every setter
 * stores its argument as is, including null, and every getter returns the stored value or
 * reference. Only stagePhoto starts non-null; the other strings and lists stay null and the
 * numbers stay zero until set.
 */
package com.tortevio.entity;

import com.tortevio.beans.LanguageCategoryListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieLinkListBean;
import com.tortevio.beans.RegionCategoryListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * structure and any field change yields a different value.
 */
public class FreePlayDetailEntity implements Serializable {

    /**
     * Stored as a double, so amounts such as 0.1 + 0.2 do not sum exactly; nothing in this class
     * rounds them.
     */
    public double price;

    public String englishName;
    /**
     * This single name is kept apart from languageCategoryNameList; setting one never updates the
     * other.
     */
    public String languageCategoryName;
    public String timeCategoryName;
    public String oldName;

    /**
     * The time and year fields below are kept as raw strings; no parsing or format check happens
     * here.
     */
    public String releaseTime;
    /**
     * Independent of movieLinkList: both can be set, and nothing here picks between them.
     */
    public String movieLink;
    public String framesCategoryName;
    /**
     * The only field with an initializer, so getStagePhoto returns an empty string rather than
     * null on a fresh object.
     */
    public String stagePhoto = "";
    public String makeYear;
    public String movieName;
    /**
     * A text field separate from movieHour, movieMinute and movieSecond; none is computed from the
     * others.
     */
    public String movieTime;
    public String slogan;
    public String productionYear;
    public String intro;
    public String regionCategoryName;

    public List<MovieCateListBean> movieCateList;

    /**
     * The int codes below default to 0, and no range or allowed value is enforced on them.
     */
    public int playType;
    /**
     * picLittle and picBig are distinct fields from pictureLittle, pictureCentre and pictureBig;
     * each must be set on its own.
     */
    public String picLittle;
    public String picBig;
    public String startTime;
    public String endTime;
    public int status;
    public int movieId;
    /**
     * Held as a double with no bounds check, so any value the setter receives is kept.
     */
    public double movieScore;
    public int valid;
    public int isFree;

    /**
     * Three separate ints; for example 1, 30 and 0 are stored as given, and nothing normalises
     * minutes or seconds past 59.
     */
    public int movieHour;
    public int movieMinute;
    public int movieSecond;
    public int validType;
    /**
     * The string lists start null, so code reading them before a setter runs has to handle null.
     */
    public List<String> colorDiffList;
    public List<String> frameRatioList;
    public List<String> nodeList;
    public List<MovieLinkListBean> movieLinkList;
    /**
     * Parallel to regionCategoryName; the list and the single name are set and read separately.
     */
    public List<RegionCategoryListBean> regionCategoryNameList;
    public List<LanguageCategoryListBean> languageCategoryNameList;

    public String pictureBig;
    public String pictureCentre;
    public String pictureLittle;
    public List<String> playOperations;

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * entity's list.
     */
    public List<String> getColorDiffList() {
        return colorDiffList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnglishName() {
        return englishName;
    }

    public List<String> getFrameRatioList() {
        return frameRatioList;
    }

    public String getFramesCategoryName() {
        return framesCategoryName;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getLanguageCategoryName() {
        return languageCategoryName;
    }

    public List<LanguageCategoryListBean> getLanguageCategoryNameList() {
        return languageCategoryNameList;
    }

    public String getMakeYear() {
        return makeYear;
    }

    public List<MovieCateListBean> getMovieCateList() {
        return movieCateList;
    }

    public int getMovieHour() {
        return movieHour;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieLink() {
        return movieLink;
    }

    public List<MovieLinkListBean> getMovieLinkList() {
        return movieLinkList;
    }

    public int getMovieMinute() {
        return movieMinute;
    }

    public String getMovieName() {
        return movieName;
    }

    public double getMovieScore() {
        return movieScore;
    }

    public int getMovieSecond() {
        return movieSecond;
    }

    public String getMovieTime() {
        return movieTime;
    }

    public List<String> getNodeList() {
        return nodeList;
    }

    public String getOldName() {
        return oldName;
    }

    public String getPicBig() {
        return picBig;
    }

    public String getPicLittle() {
        return picLittle;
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

    /**
     * Same reference as the field, and null if never set.
     */
    public List<String> getPlayOperations() {
        return playOperations;
    }

    public int getPlayType() {
        return playType;
    }

    /**
     * Returns the double unchanged; no formatting or rounding is applied here.
     */
    public double getPrice() {
        return price;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public String getRegionCategoryName() {
        return regionCategoryName;
    }

    public List<RegionCategoryListBean> getRegionCategoryNameList() {
        return regionCategoryNameList;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSlogan() {
        return slogan;
    }

    /**
     * Empty string until setStagePhoto runs, unless a caller assigns the public field directly.
     */
    public String getStagePhoto() {
        return stagePhoto;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeCategoryName() {
        return timeCategoryName;
    }

    public int getValid() {
        return valid;
    }

    public int getValidType() {
        return validType;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setColorDiffList(List<String> colorDiffList) {
        this.colorDiffList = colorDiffList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFrameRatioList(List<String> frameRatioList) {
        this.frameRatioList = frameRatioList;
    }

    public void setFramesCategoryName(String framesCategoryName) {
        this.framesCategoryName = framesCategoryName;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setLanguageCategoryName(String languageCategoryName) {
        this.languageCategoryName = languageCategoryName;
    }

    public void setLanguageCategoryNameList(List<LanguageCategoryListBean> languageCategoryNameList) {
        this.languageCategoryNameList = languageCategoryNameList;
    }

    public void setMakeYear(String makeYear) {
        this.makeYear = makeYear;
    }

    public void setMovieCateList(List<MovieCateListBean> movieCateList) {
        this.movieCateList = movieCateList;
    }

    public void setMovieHour(int movieHour) {
        this.movieHour = movieHour;
    }

    /**
     * No check that the id is positive; 0 is also the value of an unset movieId.
     */
    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setMovieLink(String movieLink) {
        this.movieLink = movieLink;
    }

    public void setMovieLinkList(List<MovieLinkListBean> movieLinkList) {
        this.movieLinkList = movieLinkList;
    }

    public void setMovieMinute(int movieMinute) {
        this.movieMinute = movieMinute;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * Accepts any double, including negative values or NaN, without adjustment.
     */
    public void setMovieScore(double movieScore) {
        this.movieScore = movieScore;
    }

    public void setMovieSecond(int movieSecond) {
        this.movieSecond = movieSecond;
    }

    public void setMovieTime(String movieTime) {
        this.movieTime = movieTime;
    }

    public void setNodeList(List<String> nodeList) {
        this.nodeList = nodeList;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setPicBig(String picBig) {
        this.picBig = picBig;
    }

    public void setPicLittle(String picLittle) {
        this.picLittle = picLittle;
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

    public void setPlayOperations(List<String> playOperations) {
        this.playOperations = playOperations;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setRegionCategoryName(String regionCategoryName) {
        this.regionCategoryName = regionCategoryName;
    }

    public void setRegionCategoryNameList(List<RegionCategoryListBean> regionCategoryNameList) {
        this.regionCategoryNameList = regionCategoryNameList;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * Passing null here replaces the empty default, after which getStagePhoto returns null.
     */
    public void setStagePhoto(String stagePhoto) {
        this.stagePhoto = stagePhoto;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeCategoryName(String timeCategoryName) {
        this.timeCategoryName = timeCategoryName;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Stores the code as given; valid and validType are separate fields and neither constrains the
     * other.
     */
    public void setValidType(int validType) {
        this.validType = validType;
    }
}
