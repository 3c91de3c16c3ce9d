/*
 * Public-field record; sex is an int and every other field is a String.
 */
package com.ixsario.nqc.entity;

public class WxUserInfoEntity {
    public String openid,nickname;
    public int sex;
    public String language,city,province,country,headimgurl,unionid;
}
