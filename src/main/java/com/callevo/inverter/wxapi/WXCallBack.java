package com.callevo.inverter.wxapi;

/**
 * What is being shared, written before ShareActivity starts: the item's id and its module type.
 */
public class WXCallBack {
    public static String detailsId;
    public static String moduleType;
}
