/*
 * Groups two independent movie lists that travel together; both start null, and the getters hand
 * back the stored list references rather than copies.
 */
package com.tortevio.entity;

import com.tortevio.beans.HomeMovieBean;
import com.tortevio.beans.RemindMovieBean;

import java.io.Serializable;
import java.util.List;

public class HomeCalendarMoviesEntity implements Serializable {

    public List<HomeMovieBean> homeMovie;
    public List<RemindMovieBean> remindMovie;

    public List<HomeMovieBean> getHomeMovie() {
        return homeMovie;
    }

    public List<RemindMovieBean> getRemindMovie() {
        return remindMovie;
    }

    /**
     * Stores the list as given; a null argument leaves the field null.
     */
    public void setHomeMovie(List<HomeMovieBean> homeMovie) {
        this.homeMovie = homeMovie;
    }

    public void setRemindMovie(List<RemindMovieBean> remindMovie) {
        this.remindMovie = remindMovie;
    }

}
