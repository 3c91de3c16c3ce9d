/*
 * Holds the signed pay fields that WXPay.myWxPay copies one-to-one into a WeChat PayReq.
 */
package com.ixsario.nqc.wxapi;

public class WxPayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
