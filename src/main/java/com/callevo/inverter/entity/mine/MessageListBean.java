/*
 * Holds one page of the user's messages: a status code and message around a DataBean that lists
 * MessageBean entries and flags the last page. MessageBean keeps only a title, body text and
 * creation time.
 */
package com.callevo.inverter.entity.mine;

import java.util.List;

/**
 * A page of the user's messages (review results and notices).
 */
public class MessageListBean {
    private String code;
    private String message;
    /**
     * Null until set; callers check it before reading the page.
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
     * One page.
     */
    public static class DataBean {
        private List<MessageBean> content;
        /**
         * Primitive that reads false until set, so a response without the flag looks as if another
         * page follows.
         */
        private boolean last;

        public List<MessageBean> getContent() {
            return content;
        }

        public void setContent(List<MessageBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }

    /**
     * One message; createTime in epoch ms.
     */
    public static class MessageBean {
        private String title;
        private String content;
        /**
         * Primitive long, so it reads 0 until set; formatted as a time, 0 falls at the start of
         * the Unix epoch rather than showing blank.
         */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
