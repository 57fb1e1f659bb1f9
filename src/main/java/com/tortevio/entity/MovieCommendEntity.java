/*
 * Carries one page of movie comments as a total count and a records list of RecordsBean, whose
 * children list holds replies typed ChildrenBeanX. Both types implement Serializable and declare
 * the same fields: author and target user, content, picture, score, like and reply counts, status,
 * times, relation details and several text fields. RecordsBean has a getter for every field but
 * setters for only a few, while ChildrenBeanX has a setter for every field and getters for only
 * some. Because ChildrenBeanX holds its own children list, a thread can nest to any depth.
 */
package com.tortevio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 影片评论分页列表
 */
public class MovieCommendEntity {
    public int total;
    /**
     * records is null until assigned, and total is a separate int, so a page of 10 records can sit
     * beside a total of 57; never derive one from the other.
     */
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条评论. commentPid 为 0 表示一级评论, children 为它的回复
     */
    public static class RecordsBean implements Serializable {
        /**
         * Neither comment type overrides equals or hashCode, so List.contains, indexOf and remove
         * compare object identity; find a comment by matching commentId instead. No
         * serialVersionUID is declared, so the serial id is computed from the class structure, and
         * adding, removing or renaming members stops earlier serialized copies from reading back.
         */
        public int commentId;
        public int commentPid;
        public int replyId;
        public String userId;
        public String nickName;
        public String userPic;
        /**
         * The to-prefixed fields form a second user triple beside the author triple of userId,
         * nickName and userPic.
         */
        public String toUserId;
        public String toNickName;
        public String toUserPic;
        public String content;
        public String pic;
        /**
         * score is a plain int with no range check in either class.
         */
        public int score;
        public int isTicket;
        public int likeCount;
        /**
         * likeCount and likeStatus are independent ints with separate setters; nothing here keeps
         * them in step, so code that changes one must adjust the other itself.
         */
        public int likeStatus;
        /**
         * replyCount is a stored int, not children.size(); setting children leaves it unchanged,
         * so the two can disagree.
         */
        public int replyCount;
        public int status;
        /**
         * recTime and recTimeStr are both plain strings; nothing in this class parses either one
         * or derives one from the other.
         */
        public String recTime;
        public String recTimeStr;
        public String auditTime;
        public int type;
        public int relationId;
        public String relationName;
        public int relationType;
        public String url;
        public String msg;
        public String reason;
        public String noReason;
        public String remark;
        public String postip;
        /**
         * children is null until set. For Java serialization to succeed, the list assigned here
         * must itself be serializable, as ArrayList is; a non-serializable list makes writeObject
         * throw NotSerializableException.
         */
        public List<ChildrenBeanX> children;

        public int getCommentId() {
            return commentId;
        }

        public int getCommentPid() {
            return commentPid;
        }

        public int getReplyId() {
            return replyId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Only nickName, userPic, pic, likeCount, likeStatus, replyCount and children have setters
         * on RecordsBean; the other fields can still be written directly because all of them are
         * public.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToNickName() {
            return toNickName;
        }

        public String getToUserPic() {
            return toUserPic;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getScore() {
            return score;
        }

        public int getIsTicket() {
            return isTicket;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getStatus() {
            return status;
        }

        public String getRecTime() {
            return recTime;
        }

        public String getRecTimeStr() {
            return recTimeStr;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public int getType() {
            return type;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg() {
            return msg;
        }

        public String getReason() {
            return reason;
        }

        public String getNoReason() {
            return noReason;
        }

        public String getRemark() {
            return remark;
        }

        public String getPostip() {
            return postip;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * Stores the given list reference without copying it, so the caller's list and this one
         * are the same object and later adds or removes on it show up in this comment.
         */
        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * 一条回复, 字段同 RecordsBean
         */
        public static class ChildrenBeanX implements Serializable {
            /**
             * Getters exist only for commentId, replyId, nickName, userPic, toNickName, content,
             * pic, likeCount, likeStatus, status, recTime and recTimeStr; read every other field
             * directly.
             */
            public int commentId;
            public int commentPid;
            public int replyId;
            public String userId;
            public String nickName;
            public String userPic;
            public String toUserId;
            public String toNickName;
            public String toUserPic;
            public String content;
            public String pic;
            public int score;
            public int isTicket;
            public int likeCount;
            public int likeStatus;
            public int replyCount;
            public int status;
            public String recTime;
            public String recTimeStr;
            public String auditTime;
            public int type;
            public int relationId;
            public String relationName;
            public int relationType;
            public String url;
            public String msg;
            public String reason;
            public String noReason;
            public String remark;
            public String postip;
            /**
             * A reply's children use the same type, so walking a thread needs recursion or an
             * explicit stack, and a reference cycle would make such a walk run forever.
             */
            public List<ChildrenBeanX> children;

            public int getCommentId() {
                return commentId;
            }

            /**
             * Every setter in ChildrenBeanX just assigns with no validation; setScore, for
             * example, accepts any int, negatives included.
             */
            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setCommentPid(int commentPid) {
                this.commentPid = commentPid;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public String getToNickName() {
                return toNickName;
            }

            public void setToNickName(String toNickName) {
                this.toNickName = toNickName;
            }

            public void setToUserPic(String toUserPic) {
                this.toUserPic = toUserPic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setIsTicket(int isTicket) {
                this.isTicket = isTicket;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRecTime() {
                return recTime;
            }

            public void setRecTime(String recTime) {
                this.recTime = recTime;
            }

            public String getRecTimeStr() {
                return recTimeStr;
            }

            public void setRecTimeStr(String recTimeStr) {
                this.recTimeStr = recTimeStr;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public void setRelationName(String relationName) {
                this.relationName = relationName;
            }

            public void setRelationType(int relationType) {
                this.relationType = relationType;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setNoReason(String noReason) {
                this.noReason = noReason;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setPostip(String postip) {
                this.postip = postip;
            }

            /**
             * Like RecordsBean.setChildren, keeps the given list itself rather than a copy.
             */
            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            @Override
            public String toString() {
                // Prints ten fields and leaves out children, so printing a reply never walks its
                // nested replies; pictures, audit time and relation fields are also omitted.
                return "ChildrenBeanX{" +
                        "commentId=" + commentId +
                        ", commentPid=" + commentPid +
                        ", replyId=" + replyId +
                        ", userId='" + userId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", toNickName='" + toNickName + '\'' +
                        ", content='" + content + '\'' +
                        ", likeCount=" + likeCount +
                        ", likeStatus=" + likeStatus +
                        ", status=" + status +
                        '}';
            }
        }
    }
}
