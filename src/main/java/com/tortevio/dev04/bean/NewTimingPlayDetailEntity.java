/*
 * Models a response envelope in which an int code and a String msg sit beside a data payload
 * describing one movie. The payload nests several small serializable types: category entries, link
 * entries, and per-showing entries. Each per-showing entry may carry one more nested object with
 * paired String/int fields and two untyped lists. Every field is public with a getter and setter
 * that read or store it directly, with no validation, defaulting, copying or toString. Whatever
 * fills this object is exactly what callers see.
 */
package com.tortevio.dev04.bean;

import com.tortevio.beans.MovieCateListDTO;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 实时播放详情bean
 *
 */
public class NewTimingPlayDetailEntity implements Serializable {

    /**
     * code and msg are plain values that nothing here checks. A caller that needs to act on them
     * must read code itself before relying on data, which is null whenever it was never set.
     */
    public int code;
    public DataDTO data;
    public String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the payload reference as stored. With data unset this is null, so a chained call
     * such as getData().getMovieName() throws NullPointerException.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Accepts any int, including 0 and negatives. The class attaches no meaning to particular code
     * values.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable is declared on this type and on every type nested in it, so the whole tree can
     * be written along with the outer entity. The imported MovieCateListDTO elements and the
     * stored list implementations must also be serializable for that write to succeed.
     */
    public static class DataDTO implements Serializable{

        public String appleProduct;
        public int discount;
        public String englishName;
        public String framesCategoryName;
        public String intro;
        public int linePrice;
        /**
         * makeYear, productionYear and releaseTime are kept as Strings. No date parsing or format
         * check happens in this class, so any text, empty or null, is stored as is.
         */
        public String makeYear;
        /**
         * movieHour, movieMinute and movieSecond are three independent ints with no range checks.
         * Nothing here combines them or keeps them consistent, and each reads as 0 when unset.
         */
        public int movieHour;
        public int movieId;
        public int movieMinute;
        public String movieName;
        /**
         * movieScore, status, playType and watchType are plain ints with no range check. An unset
         * one reads as 0, indistinguishable from an explicit 0.
         */
        public int movieScore;
        public int movieSecond;
        public String oldName;
        /**
         * picBig and picLittle are separate fields from pictureBig, pictureCentre and
         * pictureLittle. Nothing copies one set into the other, so reading one set gives null if
         * only the other was filled.
         */
        public String picBig;
        public String picLittle;
        public String pictureBig;
        public String pictureCentre;
        public String pictureLittle;
        public int playType;
        public String productionYear;
        public String releaseTime;
        public String slogan;
        public String stagePhoto;
        public int status;
        public String timeCategoryName;
        public int watchType;
        /**
         * The List<String> fields hold whatever strings were supplied. They are null rather than
         * empty when never set, so iteration needs a null check first.
         */
        public List<String> colorDiffList;
        public List<String> copyright;
        public List<String> frameRatioList;
        public List<LanguageCategoryNameListDTO> languageCategoryNameList;
        public List<MovieCateListDTO> movieCateList;
        /**
         * Elements are the nested DataDTO.MovieCinemaListDTO declared below, not
         * NewMovieCinemaBean.MovieCinemaListDTO. The two share a simple name, so code using both
         * must qualify one of them.
         */
        public List<MovieCinemaListDTO> movieCinemaList;
        public List<MovieLinkListDTO> movieLinkList;
        public List<String> playOperations;
        public List<RegionCategoryNameListDTO> regionCategoryNameList;
        public List<String> subtitle;

        public String getAppleProduct() {
            return appleProduct;
        }

        /**
         * Like every list getter in this file, this returns the stored reference, not a copy.
         * Edits made through it change this payload and are seen by any other holder of the same
         * list.
         */
        public List<String> getColorDiffList() {
            return colorDiffList;
        }

        public List<String> getCopyright() {
            return copyright;
        }

        public int getDiscount() {
            return discount;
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

        public List<LanguageCategoryNameListDTO> getLanguageCategoryNameList() {
            return languageCategoryNameList;
        }

        public int getLinePrice() {
            return linePrice;
        }

        public String getMakeYear() {
            return makeYear;
        }

        public List<MovieCateListDTO> getMovieCateList() {
            return movieCateList;
        }

        public List<MovieCinemaListDTO> getMovieCinemaList() {
            return movieCinemaList;
        }

        public int getMovieHour() {
            return movieHour;
        }

        public int getMovieId() {
            return movieId;
        }

        public List<MovieLinkListDTO> getMovieLinkList() {
            return movieLinkList;
        }

        public int getMovieMinute() {
            return movieMinute;
        }

        public String getMovieName() {
            return movieName;
        }

        public int getMovieScore() {
            return movieScore;
        }

        public int getMovieSecond() {
            return movieSecond;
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

        public List<String> getPlayOperations() {
            return playOperations;
        }

        public int getPlayType() {
            return playType;
        }

        public String getProductionYear() {
            return productionYear;
        }

        public List<RegionCategoryNameListDTO> getRegionCategoryNameList() {
            return regionCategoryNameList;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getStagePhoto() {
            return stagePhoto;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getSubtitle() {
            return subtitle;
        }

        public String getTimeCategoryName() {
            return timeCategoryName;
        }

        public int getWatchType() {
            return watchType;
        }

        public void setAppleProduct(String appleProduct) {
            this.appleProduct = appleProduct;
        }

        /**
         * Stores the caller's list object itself. If the caller later clears that list, this field
         * becomes empty too.
         */
        public void setColorDiffList(List<String> colorDiffList) {
            this.colorDiffList = colorDiffList;
        }

        public void setCopyright(List<String> copyright) {
            this.copyright = copyright;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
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

        public void setLanguageCategoryNameList(List<LanguageCategoryNameListDTO> languageCategoryNameList) {
            this.languageCategoryNameList = languageCategoryNameList;
        }

        public void setLinePrice(int linePrice) {
            this.linePrice = linePrice;
        }

        public void setMakeYear(String makeYear) {
            this.makeYear = makeYear;
        }

        public void setMovieCateList(List<MovieCateListDTO> movieCateList) {
            this.movieCateList = movieCateList;
        }

        public void setMovieCinemaList(List<MovieCinemaListDTO> movieCinemaList) {
            this.movieCinemaList = movieCinemaList;
        }

        public void setMovieHour(int movieHour) {
            this.movieHour = movieHour;
        }

        public void setMovieId(int movieId) {
            this.movieId = movieId;
        }

        public void setMovieLinkList(List<MovieLinkListDTO> movieLinkList) {
            this.movieLinkList = movieLinkList;
        }

        public void setMovieMinute(int movieMinute) {
            this.movieMinute = movieMinute;
        }

        public void setMovieName(String movieName) {
            this.movieName = movieName;
        }

        public void setMovieScore(int movieScore) {
            this.movieScore = movieScore;
        }

        public void setMovieSecond(int movieSecond) {
            this.movieSecond = movieSecond;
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

        public void setProductionYear(String productionYear) {
            this.productionYear = productionYear;
        }

        public void setRegionCategoryNameList(List<RegionCategoryNameListDTO> regionCategoryNameList) {
            this.regionCategoryNameList = regionCategoryNameList;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setStagePhoto(String stagePhoto) {
            this.stagePhoto = stagePhoto;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubtitle(List<String> subtitle) {
            this.subtitle = subtitle;
        }

        public void setTimeCategoryName(String timeCategoryName) {
            this.timeCategoryName = timeCategoryName;
        }

        public void setWatchType(int watchType) {
            this.watchType = watchType;
        }

        /**
         * LanguageCategoryNameListDTO and RegionCategoryNameListDTO have the same two fields but
         * are distinct types. A list of one cannot be passed to the setter typed for the other.
         */
        public static class LanguageCategoryNameListDTO implements Serializable{

            /**
             * categoryId defaults to 0 and categoryName to null. No lookup ties the id to the
             * name.
             */
            public int categoryId;
            public String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

        }

        /**
         * Each link entry stands alone. This class keeps no ordering or uniqueness among entries
         * by definition or videoLinkId, so duplicates are stored as given.
         */
        public static class MovieLinkListDTO implements Serializable{

            public int definition;
            public String videoLink;
            public String videoLinkId;

            public int getDefinition() {
                return definition;
            }

            public String getVideoLink() {
                return videoLink;
            }

            public String getVideoLinkId() {
                return videoLinkId;
            }

            public void setDefinition(int definition) {
                this.definition = definition;
            }

            public void setVideoLink(String videoLink) {
                this.videoLink = videoLink;
            }

            public void setVideoLinkId(String videoLinkId) {
                this.videoLinkId = videoLinkId;
            }

        }

        /**
         * Same shape as LanguageCategoryNameListDTO above, kept as a separate type. A value of one
         * is not assignable to the other.
         */
        public static class RegionCategoryNameListDTO implements Serializable{

            public int categoryId;
            public String categoryName;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }

        /**
         * One entry per showing. Unlike NewMovieCinemaBean's nested type of this name, it carries
         * fares, hall and time texts, an id, a watchType and an optional nested movieActiveDto.
         */
        public static class MovieCinemaListDTO implements Serializable {

            public int fares;
            public String cinemaInfo;
            public String movieHall;
            public String time;
            public int watchType;
            /**
             * This id is separate from movieActiveDto.id, and movieActiveDto.movieId is separate
             * from DataDTO.movieId. Nothing keeps any of them equal.
             */
            public int id;
            public String node;
            public String week;
            /**
             * Null when never set. For example, getMovieActiveDto().getFilmShow() throws
             * NullPointerException on an entry without one, so check for null first.
             */
            public MovieActiveDtoDTO movieActiveDto;
            /**
             * playTime, endPlayTime, time and week are all Strings. No parsing happens here, and
             * no check that endPlayTime falls after playTime.
             */
            public String endPlayTime;
            public String playTime;

            public String getCinemaInfo() {
                return cinemaInfo;
            }

            public String getEndPlayTime() {
                return endPlayTime;
            }

            public int getFares() {
                return fares;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the nested object as stored. Changes made through the returned reference
             * alter this entry.
             */
            public MovieActiveDtoDTO getMovieActiveDto() {
                return movieActiveDto;
            }

            public String getMovieHall() {
                return movieHall;
            }

            public String getNode() {
                return node;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getTime() {
                return time;
            }

            public int getWatchType() {
                return watchType;
            }

            public String getWeek() {
                return week;
            }

            public void setCinemaInfo(String cinemaInfo) {
                this.cinemaInfo = cinemaInfo;
            }

            public void setEndPlayTime(String endPlayTime) {
                this.endPlayTime = endPlayTime;
            }

            public void setFares(int fares) {
                this.fares = fares;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMovieActiveDto(MovieActiveDtoDTO movieActiveDto) {
                this.movieActiveDto = movieActiveDto;
            }

            public void setMovieHall(String movieHall) {
                this.movieHall = movieHall;
            }

            public void setNode(String node) {
                this.node = node;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWatchType(int watchType) {
                this.watchType = watchType;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            /**
             * Holds the same afterremask, beforeremask, filmShow and filmMusic groups as
             * NewMovieCinemaBean, but keeps the before and after types as lists. Neither class
             * copies values to the other.
             */
            public static class MovieActiveDtoDTO implements Serializable{

                public String afterremask;
                public String beforeremask;
                public String filmMusic;
                /**
                 * filmMusic1 and filmMusic3 are ints while filmMusic and filmMusic2 are Strings,
                 * and the filmShow group follows the same pattern. Unset ints read 0 and unset
                 * Strings read null.
                 */
                public int filmMusic1;
                public String filmMusic2;
                public int filmMusic3;
                public String filmShow;
                public int filmShow1;
                public String filmShow2;
                public int filmShow3;
                public int id;
                public int movieId;
                /**
                 * Declared as List<?>, so elements read back only as Object, and only null can be
                 * added through this reference. The setter accepts a list of any element type, for
                 * example List<String> or List<Integer>.
                 */
                public List<?> aftertypeList;
                public List<?> beforetypeList;

                public String getAfterremask() {
                    return afterremask;
                }

                /**
                 * Callers must cast each element to the type they expect. A wrong guess fails with
                 * ClassCastException only when the cast runs, not when the list is stored.
                 */
                public List<?> getAftertypeList() {
                    return aftertypeList;
                }

                public String getBeforeremask() {
                    return beforeremask;
                }

                public List<?> getBeforetypeList() {
                    return beforetypeList;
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

                public int getId() {
                    return id;
                }

                public int getMovieId() {
                    return movieId;
                }

                public void setAfterremask(String afterremask) {
                    this.afterremask = afterremask;
                }

                /**
                 * Takes any List<?> reference as given and keeps it, so the stored list remains
                 * shared with the caller.
                 */
                public void setAftertypeList(List<?> aftertypeList) {
                    this.aftertypeList = aftertypeList;
                }

                public void setBeforeremask(String beforeremask) {
                    this.beforeremask = beforeremask;
                }

                public void setBeforetypeList(List<?> beforetypeList) {
                    this.beforetypeList = beforetypeList;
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

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Set independently of DataDTO.movieId, so a mismatch between the two is not
                 * detected anywhere in this class.
                 */
                public void setMovieId(int movieId) {
                    this.movieId = movieId;
                }

            }
        }
    }
}
