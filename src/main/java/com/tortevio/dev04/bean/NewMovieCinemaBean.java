/*
 * Carries one movie showing as a flat, serializable record of strings, ints and three lists. One
 * of the lists uses a category type imported from another package. Getters and setters store and
 * return values exactly as given, including list references. toString prints every field, and the
 * two nested types override toString as well, so printing the bean also prints their entries in
 * full.
 */
package com.tortevio.dev04.bean;

import com.tortevio.beans.MovieCateListDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Writing this bean serializes every reachable object. The MovieCateListDTO elements and the
 * concrete list implementations must therefore be serializable too. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and adding or removing members changes
 * it.
 */
public class NewMovieCinemaBean implements Serializable {

    public String cinemaName;
    /**
     * The int fields default to 0 when never set, so an unset value cannot be told apart from an
     * explicit zero. The String and List fields default to null instead.
     */
    public int discount;
    public int fares;
    /**
     * This isActivity is a String, unlike the boolean one in
     * MovieCinemaDateBean.CinemaDateDtoListDTO. It therefore defaults to null, and no true/false
     * meaning is parsed from it here.
     */
    public String isActivity;
    public int linePrice;
    public String movieHall;
    public int movieId;
    public int movieMinute;
    public String movieName;
    public String pictureBig;
    public String pictureCentre;
    public String pictureLittle;

    public String playTime;
    public int recommendNumber;
    public String regionCategoryName;
    public List<MovieActorListDTO> movieActorList;
    public List<MovieCateListDTO> movieCateList;
    /**
     * Elements are the small MovieCinemaListDTO declared below, which holds only playTime. They
     * are not NewTimingPlayDetailEntity.DataDTO.MovieCinemaListDTO, which has the same simple
     * name. Passing a list of that other type to this setter is a compile error.
     */
    public List<MovieCinemaListDTO> movieCinemaList;
    /**
     * beforetype and aftertype are single Strings here, while the detail entity's
     * MovieActiveDtoDTO holds beforetypeList and aftertypeList. Nothing in this class converts
     * between the two shapes.
     */
    public String beforetype;
    public String aftertype;
    /**
     * The filmShow and filmMusic groups each mix String and int fields by suffix. This class keeps
     * them fully independent and enforces no relation between members of a group.
     */
    public String filmShow;
    public int filmShow1;
    public String filmShow2;
    public int filmShow3;
    public String filmMusic;
    public int filmMusic1;
    public String filmMusic2;
    public int filmMusic3;
    public String beforeremask;
    public String afterremask;

    public String getAfterremask() {
        return afterremask;
    }

    public String getAftertype() {
        return aftertype;
    }

    public String getBeforeremask() {
        return beforeremask;
    }

    public String getBeforetype() {
        return beforetype;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public int getDiscount() {
        return discount;
    }

    public int getFares() {
        return fares;
    }

    public String getFilmMusic() {
        return filmMusic;
    }

    public int getFilmMusic1() {
        return filmMusic1;
    }

    public String getFilmMusic2() {
        return filmMusic2;
    }

    public int getFilmMusic3() {
        return filmMusic3;
    }

    public String getFilmShow() {
        return filmShow;
    }

    public int getFilmShow1() {
        return filmShow1;
    }

    public String getFilmShow2() {
        return filmShow2;
    }

    public int getFilmShow3() {
        return filmShow3;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public int getLinePrice() {
        return linePrice;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned list
     * show up in this bean. The same holds for the other two list getters.
     */
    public List<MovieActorListDTO> getMovieActorList() {
        return movieActorList;
    }

    public List<MovieCateListDTO> getMovieCateList() {
        return movieCateList;
    }

    public List<MovieCinemaListDTO> getMovieCinemaList() {
        return movieCinemaList;
    }

    public String getMovieHall() {
        return movieHall;
    }

    public int getMovieId() {
        return movieId;
    }

    public int getMovieMinute() {
        return movieMinute;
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

    public String getPlayTime() {
        return playTime;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public String getRegionCategoryName() {
        return regionCategoryName;
    }

    public void setAfterremask(String afterremask) {
        this.afterremask = afterremask;
    }

    public void setAftertype(String aftertype) {
        this.aftertype = aftertype;
    }

    public void setBeforeremask(String beforeremask) {
        this.beforeremask = beforeremask;
    }

    public void setBeforetype(String beforetype) {
        this.beforetype = beforetype;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setFares(int fares) {
        this.fares = fares;
    }

    public void setFilmMusic(String filmMusic) {
        this.filmMusic = filmMusic;
    }

    public void setFilmMusic1(int filmMusic1) {
        this.filmMusic1 = filmMusic1;
    }

    public void setFilmMusic2(String filmMusic2) {
        this.filmMusic2 = filmMusic2;
    }

    public void setFilmMusic3(int filmMusic3) {
        this.filmMusic3 = filmMusic3;
    }

    public void setFilmShow(String filmShow) {
        this.filmShow = filmShow;
    }

    public void setFilmShow1(int filmShow1) {
        this.filmShow1 = filmShow1;
    }

    public void setFilmShow2(String filmShow2) {
        this.filmShow2 = filmShow2;
    }

    public void setFilmShow3(int filmShow3) {
        this.filmShow3 = filmShow3;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setLinePrice(int linePrice) {
        this.linePrice = linePrice;
    }

    /**
     * Stores the given reference directly and accepts null. After setMovieActorList(null),
     * toString prints movieActorList=null.
     */
    public void setMovieActorList(List<MovieActorListDTO> movieActorList) {
        this.movieActorList = movieActorList;
    }

    public void setMovieCateList(List<MovieCateListDTO> movieCateList) {
        this.movieCateList = movieCateList;
    }

    public void setMovieCinemaList(List<MovieCinemaListDTO> movieCinemaList) {
        this.movieCinemaList = movieCinemaList;
    }

    public void setMovieHall(String movieHall) {
        this.movieHall = movieHall;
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

    public void setPictureBig(String pictureBig) {
        this.pictureBig = pictureBig;
    }

    public void setPictureCentre(String pictureCentre) {
        this.pictureCentre = pictureCentre;
    }

    public void setPictureLittle(String pictureLittle) {
        this.pictureLittle = pictureLittle;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public void setRegionCategoryName(String regionCategoryName) {
        this.regionCategoryName = regionCategoryName;
    }

    /**
     * Builds the text by concatenation in field declaration order, and every field appears. String
     * fields are wrapped in single quotes, and a null String prints as 'null' inside them. Ints
     * and lists are appended without quotes. A standard JDK list prints each element through its
     * toString, which reaches the nested overrides below. A new field shows up here only if it is
     * added to this method by hand.
     */
    @Override
    public String toString() {
        return "NewMovieCinemaBean{" +
                "cinemaName='" + cinemaName + '\'' +
                ", discount=" + discount +
                ", fares=" + fares +
                ", isActivity='" + isActivity + '\'' +
                ", linePrice=" + linePrice +
                ", movieHall='" + movieHall + '\'' +
                ", movieId=" + movieId +
                ", movieMinute=" + movieMinute +
                ", movieName='" + movieName + '\'' +
                ", pictureBig='" + pictureBig + '\'' +
                ", pictureCentre='" + pictureCentre + '\'' +
                ", pictureLittle='" + pictureLittle + '\'' +
                ", playTime='" + playTime + '\'' +
                ", recommendNumber=" + recommendNumber +
                ", regionCategoryName='" + regionCategoryName + '\'' +
                ", movieActorList=" + movieActorList +
                ", movieCateList=" + movieCateList +
                ", movieCinemaList=" + movieCinemaList +
                ", beforetype='" + beforetype + '\'' +
                ", aftertype='" + aftertype + '\'' +
                ", filmShow='" + filmShow + '\'' +
                ", filmShow1=" + filmShow1 +
                ", filmShow2='" + filmShow2 + '\'' +
                ", filmShow3=" + filmShow3 +
                ", filmMusic='" + filmMusic + '\'' +
                ", filmMusic1=" + filmMusic1 +
                ", filmMusic2='" + filmMusic2 + '\'' +
                ", filmMusic3=" + filmMusic3 +
                ", beforeremask='" + beforeremask + '\'' +
                ", afterremask='" + afterremask + '\'' +
                '}';
    }

    /**
     * Holds a position and realName pair. When movieActorList is a standard JDK list, its toString
     * is what appears for each element when the enclosing bean is printed.
     */
    public static class MovieActorListDTO implements Serializable {

        public String position;
        public String realName;

        public String getPosition() {
            return position;
        }

        public String getRealName() {
            return realName;
        }


        public void setPosition(String position) {
            this.position = position;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        /**
         * For example, position "x" with realName unset yields MovieActorListDTO{position='x',
         * realName='null'}.
         */
        @Override
        public String toString() {
            return "MovieActorListDTO{" +
                    "position='" + position + '\'' +
                    ", realName='" + realName + '\'' +
                    '}';
        }
    }

    /**
     * Keeps only playTime. The nested type of the same simple name in NewTimingPlayDetailEntity
     * carries fares, hall, times, an id and more, so the two cannot be used in place of each
     * other.
     */
    public static class MovieCinemaListDTO implements Serializable {

        public String playTime;

        public String getPlayTime() {
            return playTime;
        }


        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        /**
         * An entry with playTime "20:00" prints as MovieCinemaListDTO{playTime='20:00'}. An
         * ArrayList holding that entry and an unset one prints as
         * [MovieCinemaListDTO{playTime='20:00'}, MovieCinemaListDTO{playTime='null'}].
         */
        @Override
        public String toString() {
            return "MovieCinemaListDTO{" +
                    "playTime='" + playTime + '\'' +
                    '}';
        }
    }
}
