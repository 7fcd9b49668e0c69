package com.callevo.inverter.entity.advertisement;

import java.util.List;

/**
 * The ads of one position from /ad/getPositionList, as a plain list (/ad/getList answers a page: AdvertisementListBean).
 */
public class AdvertisementPositionListBean {
    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ad.
     */
    public static class DataBean extends AdvertisementBean {
    }
}
