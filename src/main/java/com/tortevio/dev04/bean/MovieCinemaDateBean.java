/*
 * Holds cinema names plus two month blocks in one serializable object. Each month block has a
 * month label and a list of per-date entries, and each entry carries a play time and a boolean
 * flag. Every field is public and also has a plain getter and setter. Reads and writes through
 * either path reach the same field, with no checks and no copying of lists.
 */
package com.tortevio.dev04.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization walks every reachable object, so each nested type below implements Serializable
 * too. The List instances stored in these fields must also be serializable, or writing the object
 * fails.
 */
public class MovieCinemaDateBean implements Serializable {

    public List<String> cinemaNames;
    public CurrentMonthDTO currentMonth;
    public NextMonthDTO nextMonth;

    public List<String> getCinemaNames() {
        return cinemaNames;
    }

    public CurrentMonthDTO getCurrentMonth() {
        return currentMonth;
    }

    public NextMonthDTO getNextMonth() {
        return nextMonth;
    }

    public void setCinemaNames(List<String> cinemaNames) {
        this.cinemaNames = cinemaNames;
    }

    public void setCurrentMonth(CurrentMonthDTO currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setNextMonth(NextMonthDTO nextMonth) {
        this.nextMonth = nextMonth;
    }

    /**
     * CurrentMonthDTO and NextMonthDTO have identical members but are separate types. A value of
     * one cannot be assigned where the other is declared, even though both hold
     * CinemaDateDtoListDTO lists.
     */
    public static class CurrentMonthDTO implements Serializable {
        public String month;
        public List<CinemaDateDtoListDTO> cinemaDateDtoList;

        public List<CinemaDateDtoListDTO> getCinemaDateDtoList() {
            return cinemaDateDtoList;
        }

        public String getMonth() {
            return month;
        }

        public void setCinemaDateDtoList(List<CinemaDateDtoListDTO> cinemaDateDtoList) {
            this.cinemaDateDtoList = cinemaDateDtoList;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    public static class NextMonthDTO implements Serializable{
        public String month;
        public List<CinemaDateDtoListDTO> cinemaDateDtoList;

        public List<CinemaDateDtoListDTO> getCinemaDateDtoList() {
            return cinemaDateDtoList;
        }

        public String getMonth() {
            return month;
        }

        public void setCinemaDateDtoList(List<CinemaDateDtoListDTO> cinemaDateDtoList) {
            this.cinemaDateDtoList = cinemaDateDtoList;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    public static class CinemaDateDtoListDTO implements Serializable{

        /**
         * This is a primitive boolean, so an entry that was never set reads as false. The getter
         * is named isIsActivity so that JavaBeans introspection sees a property named isActivity,
         * paired with setIsActivity.
         */
        public boolean isActivity;
        public String playTime;

        public String getPlayTime() {
            return playTime;
        }

        public boolean isIsActivity() {
            return isActivity;
        }

        public void setIsActivity(boolean isActivity) {
            this.isActivity = isActivity;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

    }

}
