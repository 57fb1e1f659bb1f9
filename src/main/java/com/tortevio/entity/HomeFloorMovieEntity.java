/*
 * Holds the summary of one movie as public fields plus accessors, with no logic: each setter
 * stores its argument and each getter returns it. Numeric fields default to 0 and strings to null.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class HomeFloorMovieEntity implements Serializable {

    public int movieId;
    public String pictureCentre;
    /**
     * An int stored as given; nothing here increments it or bounds it.
     */
    public int recommendNumber;

    public String movieName;
    /**
     * The three picture fields are independent; setting pictureBig leaves pictureCentre and
     * pictureLittle untouched.
     */
    public String pictureBig;
    public String pictureLittle;
    /**
     * Int code defaulting to 0; no allowed set of values is checked.
     */
    public int playType;
    /**
     * A double, so it holds exactly only values that binary floating point can represent; no
     * rounding happens here.
     */
    public double price;
    public String slogan;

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

    public int getPlayType() {
        return playType;
    }

    public double getPrice() {
        return price;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public String getSlogan() {
        return slogan;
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

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
