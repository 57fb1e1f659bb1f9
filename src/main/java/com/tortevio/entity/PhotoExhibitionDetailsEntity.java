/*
 * Holds a response envelope made of a numeric code, a message and one DataBean record. The record
 * carries text, ids, status numbers, string lists and two lists of nested beans. Every field is
 * public, and each getter and setter reads or writes its field directly, with no checks, copying
 * or defaults, so the field and its accessors always agree. The nested types are static, so
 * ImgVideosBean and MovieListBean instances can exist without an enclosing DataBean. All classes
 * implement Serializable, and for Java serialization to succeed, whatever is stored in the two
 * Object fields must be serializable as well.
 */
package com.tortevio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 影展详情
 * </p>
 */
public class PhotoExhibitionDetailsEntity implements Serializable {

    /**
     * Boxed Integer, so an absent code stays null, and unboxing it, for instance comparing it with
     * == against an int, throws NullPointerException.
     */
    public Integer code;
    public String msg;
    /**
     * The single record stays null until it is set, so callers must check it before reading any of
     * its fields.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Body of the envelope; start, end, publish, create and update times are raw strings that are
     * never parsed here, so their format is whatever was stored.
     */
    public static class DataBean implements Serializable {

        /**
         * Address, description, title and the other text fields are stored exactly as given, with
         * no trimming or length limits.
         */
        public String address;
        public String cooperation;
        public String createTime;
        public String description;
        public String endTime;
        public Integer id;
        /**
         * Typed as Object, so any value is kept as is and its type is never checked; callers must
         * test it with instanceof before casting.
         */
        public Object ids;
        public Integer operator;
        public String operatorName;
        public String picturevideo;
        public String publishTime;
        /**
         * seq, showStatus and status are boxed Integers, so each may be null and needs a null
         * check before arithmetic or a switch.
         */
        public Integer seq;
        public Integer showStatus;
        public String startTime;
        public Integer status;
        public String ticketinginfo;
        public String title;
        /**
         * Untyped in the same way as ids.
         */
        public Object type;
        public String updateTime;
        /**
         * cooperationlist and picturevideolist sit beside the single strings cooperation and
         * picturevideo; nothing in this class keeps the string and list forms in step, so updating
         * one leaves the other as it was.
         */
        public List<String> cooperationlist;
        public List<String> picturevideolist;
        /**
         * Getters hand back the stored list object itself, so changes made through a returned list
         * show up in this record.
         */
        public List<ImgVideosBean> yzImgVideos;
        /**
         * The list may be null or empty, and nothing here tells those two cases apart for callers.
         */
        public List<MovieListBean> movieList;
        public String coverPicture;
        public String getAddress() {
            return address;
        }

        public String getCooperation() {
            return cooperation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getId() {
            return id;
        }

        public Object getIds() {
            return ids;
        }

        public Integer getOperator() {
            return operator;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPicturevideo() {
            return picturevideo;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public Integer getSeq() {
            return seq;
        }

        public Integer getShowStatus() {
            return showStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTicketinginfo() {
            return ticketinginfo;
        }

        public String getTitle() {
            return title;
        }

        public Object getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<String> getCooperationlist() {
            return cooperationlist;
        }

        public List<String> getPicturevideolist() {
            return picturevideolist;
        }

        public List<ImgVideosBean> getYzImgVideos() {
            return yzImgVideos;
        }

        public List<MovieListBean> getMovieList() {
            return movieList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCooperation(String cooperation) {
            this.cooperation = cooperation;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public void setOperator(Integer operator) {
            this.operator = operator;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPicturevideo(String picturevideo) {
            this.picturevideo = picturevideo;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setShowStatus(Integer showStatus) {
            this.showStatus = showStatus;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTicketinginfo(String ticketinginfo) {
            this.ticketinginfo = ticketinginfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCooperationlist(List<String> cooperationlist) {
            this.cooperationlist = cooperationlist;
        }

        public void setPicturevideolist(List<String> picturevideolist) {
            this.picturevideolist = picturevideolist;
        }

        public void setYzImgVideos(List<ImgVideosBean> yzImgVideos) {
            this.yzImgVideos = yzImgVideos;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public void setMovieList(List<MovieListBean> movieList) {
            this.movieList = movieList;
        }

        /**
         * Media entry; typeflag is a primitive int, so an entry whose flag was never set reads 0
         * rather than null.
         */
        public static class ImgVideosBean implements Serializable {

            public String name;
            public int typeflag;
            /**
             * url and videoImg are independent strings; nothing here requires videoImg to be set
             * for any particular typeflag value.
             */
            public String url;
            public String videoImg;

            public String getName() {
                return name;
            }

            public int getTypeflag() {
                return typeflag;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTypeflag(int typeflag) {
                this.typeflag = typeflag;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }
        }

        /**
         * Film entry whose boxed Integer fields may each be null; its status is a separate field
         * from the enclosing DataBean's status.
         */
        public static class MovieListBean implements Serializable{

            public Integer movieId;
            public String movieName;
            public String pictureCentre;
            public Integer playType;
            public Integer status;

            public Integer getMovieId() {
                return movieId;
            }

            public String getMovieName() {
                return movieName;
            }

            public String getPictureCentre() {
                return pictureCentre;
            }

            public Integer getPlayType() {
                return playType;
            }

            public Integer getStatus() {
                return status;
            }

            public void setMovieId(Integer movieId) {
                this.movieId = movieId;
            }

            public void setMovieName(String movieName) {
                this.movieName = movieName;
            }

            public void setPictureCentre(String pictureCentre) {
                this.pictureCentre = pictureCentre;
            }

            public void setPlayType(Integer playType) {
                this.playType = playType;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
