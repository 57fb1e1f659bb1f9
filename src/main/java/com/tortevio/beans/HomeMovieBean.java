/*
 * Holds one day's set of movie entries: a day label plus a list of ListBean items. Each item
 * carries a movie's id, name, running time, pictures, and its actor, category and cinema lists.
 * Every field is public and has a plain getter and setter, so writing the field directly and
 * calling the setter have the same effect. Java serialization of an instance succeeds only if
 * every object reachable from these lists is itself serializable.
 */
package com.tortevio.beans;

import java.io.Serializable;
import java.util.List;

public class HomeMovieBean implements Serializable {
    public String dayTime;
    /**
     * Null until setList is called. getList hands back the stored reference, so a caller that adds
     * to the returned list changes this bean's contents.
     */
    public List<ListBean> list;

    public String getDayTime() {
        return this.dayTime;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so ListBean instances can be created on their own without an outer
     * HomeMovieBean and placed in any list.
     */
    public static class ListBean implements Serializable {
        public int collectionNumber;
        /**
         * An int rather than a boolean, so any integer is accepted; nothing in this class gives
         * meaning to particular values.
         */
        public int isCollection;
        public List<MovieActorListBean> movieActorList;
        public List<MovieCateListBean> movieCateList;
        public List<MovieCinemaListBean> movieCinemaList;
        /**
         * Hour, minute and second are stored separately and are never normalized or combined here:
         * setting minute 75 leaves 75 in place rather than carrying it into the hour.
         */
        public int movieHour;
        public int movieId;
        public int movieMinute;
        public String movieName;
        public int movieSecond;
        /**
         * The three picture strings are independent; setting one does not fill in the others.
         */
        public String pictureBig;
        public String pictureCentre;
        public String pictureLittle;
        public String regionCategoryName;
        public String typeTime;

        /**
         * Getters return fields as stored; list getters return the live list rather than a copy.
         */
        public int getCollectionNumber() {
            return this.collectionNumber;
        }

        public int getIsCollection() {
            return this.isCollection;
        }

        public List<MovieActorListBean> getMovieActorList() {
            return this.movieActorList;
        }

        public List<MovieCateListBean> getMovieCateList() {
            return this.movieCateList;
        }

        public List<MovieCinemaListBean> getMovieCinemaList() {
            return this.movieCinemaList;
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

        public String getPictureBig() {
            return this.pictureBig;
        }

        public String getPictureCentre() {
            return this.pictureCentre;
        }

        public String getPictureLittle() {
            return this.pictureLittle;
        }

        public String getRegionCategoryName() {
            return this.regionCategoryName;
        }

        public String getTypeTime() {
            return this.typeTime;
        }

        /**
         * Setters here assign without range or null checks, and list setters keep the caller's
         * list rather than copying it.
         */
        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public void setMovieActorList(List<MovieActorListBean> movieActorList) {
            this.movieActorList = movieActorList;
        }

        public void setMovieCateList(List<MovieCateListBean> movieCateList) {
            this.movieCateList = movieCateList;
        }

        public void setMovieCinemaList(List<MovieCinemaListBean> movieCinemaList) {
            this.movieCinemaList = movieCinemaList;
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

        public void setPictureBig(String pictureBig) {
            this.pictureBig = pictureBig;
        }

        public void setPictureCentre(String pictureCentre) {
            this.pictureCentre = pictureCentre;
        }

        public void setPictureLittle(String pictureLittle) {
            this.pictureLittle = pictureLittle;
        }

        public void setRegionCategoryName(String regionCategoryName) {
            this.regionCategoryName = regionCategoryName;
        }

        public void setTypeTime(String typeTime) {
            this.typeTime = typeTime;
        }
    }
}
