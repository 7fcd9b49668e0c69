/*
 * Carries one circle post with its comments behind a status code and message. The nested DataBean
 * extends CircleBean, so it has every post field plus a list of CommentBean entries. The wrapper
 * and both nested types implement Serializable.
 */
package com.callevo.inverter.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post with its comments.
 */
public class CircleDetailsBean implements Serializable {
    private String code;
    private String message;
    /**
     * Null until set; callers check it before reading the post.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The post and its comments.
     */
    public static class DataBean extends CircleBean {
        /**
         * Null until set and separate from the inherited commentNum, so the list size and that
         * count can differ.
         */
        private List<CommentBean> comments;

        public List<CommentBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentBean> comments) {
            this.comments = comments;
        }
    }

    /**
     * One comment.
     */
    public static class CommentBean implements Serializable {
        /**
         * Comment ids and user ids are Strings, so compare them with equals; every String field
         * reads null until set.
         */
        private String id;
        private String userId;
        private String userName;
        private String avatarUrl;
        private String content;
        /**
         * Primitive long that reads 0 until set, so a comment with no time shows as zero rather
         * than null.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
