/*
 * Carries one movie's activity details: before and after remarks with their type lists, a set of
 * numbered show and music values, and the ids linking it to a movie. Getters and setters read and
 * write the public fields directly, and toString renders every field.
 */
package com.tortevio.beans;

import java.io.Serializable;
import java.util.List;

public class MovieActiveBean implements Serializable {
    /**
     * Nothing here ties afterremask to aftertype or beforeremask to beforetype; each field is set
     * and read on its own.
     */
    public String afterremask;
    public List<String> aftertype;
    /**
     * Boxed Integer, so id and movieId are null when never set, unlike the int fields, which
     * default to 0.
     */
    public Integer id;
    public String beforeremask;
    public List<String> beforetype;
    /**
     * The numbered variants alternate type: the base name and the 2 suffix are String, while the 1
     * and 3 suffixes are int, so values cannot move between them without conversion.
     */
    public String filmMusic;
    public int filmMusic1;
    public String filmMusic2;
    public int filmMusic3;
    public String filmShow;
    public int filmShow1;
    public String filmShow2;
    public int filmShow3;
    public Integer movieId;

    public String getAfterremask() {
        return this.afterremask;
    }

    public List<String> getAftertype() {
        return this.aftertype;
    }

    public String getBeforeremask() {
        return this.beforeremask;
    }

    public List<String> getBeforetype() {
        return this.beforetype;
    }

    public String getFilmMusic() {
        return this.filmMusic;
    }

    public int getFilmMusic1() {
        return this.filmMusic1;
    }

    public String getFilmMusic2() {
        return this.filmMusic2;
    }

    public int getFilmMusic3() {
        return this.filmMusic3;
    }

    public String getFilmShow() {
        return this.filmShow;
    }

    public int getFilmShow1() {
        return this.filmShow1;
    }

    public String getFilmShow2() {
        return this.filmShow2;
    }

    public int getFilmShow3() {
        return this.filmShow3;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getMovieId() {
        return this.movieId;
    }

    public void setAfterremask(String afterremask) {
        this.afterremask = afterremask;
    }

    public void setAftertype(List<String> aftertype) {
        this.aftertype = aftertype;
    }

    public void setBeforeremask(String beforeremask) {
        this.beforeremask = beforeremask;
    }

    public void setBeforetype(List<String> beforetype) {
        this.beforetype = beforetype;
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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMovieId(Integer movieId) {
        this.movieId = movieId;
    }

    @Override
    public String toString() {
        // Quotes each String field and prints lists through their own toString. A null String
        // still appears inside quotes, so an unset beforeremask shows as beforeremask='null' and
        // an unset id as id=null.
        return "MovieActiveBean{id=" + this.id + ", movieId=" + this.movieId + ", beforeremask='" + this.beforeremask + '\'' + ", afterremask='" + this.afterremask + '\'' + ", filmShow='" + this.filmShow + '\'' + ", filmMusic='" + this.filmMusic + '\'' + ", filmShow1=" + this.filmShow1 + ", filmMusic1=" + this.filmMusic1 + ", filmShow2='" + this.filmShow2 + '\'' + ", filmMusic2='" + this.filmMusic2 + '\'' + ", filmShow3=" + this.filmShow3 + ", filmMusic3=" + this.filmMusic3 + ", beforetype=" + this.beforetype + ", aftertype=" + this.aftertype + '}';
    }
}
