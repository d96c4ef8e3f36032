/*
 * Holds account details: mobile and email with their status strings, an id, a name, a pqStatus
 * string and a numeric strength. Every method is a plain getter or setter with no checks, and the
 * class never interprets the status values.
 */
package com.galvorix.mobile.yoomath.bean.user;

import java.io.Serializable;

/**
 * 
 * 账号类
 *
 */
public class Account implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized Account data fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 手机号
     */
    private String mobile;
    /**
     * 手机状态
     */
    private String mobileStatus;
    /**
     * 账号id
     */
    private String id;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 邮箱状态
     */
    private String emailStatus;
    /**
     * 账号名
     */
    private String name;
    /**
     * 密保状态
     */
    private String pqStatus;
    /**
     * 强度
     */
    private long strength;

    public String getEmail() {
        return email;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public String getName() {
        return name;
    }

    public String getPqStatus() {
        return pqStatus;
    }

    /**
     * strength is a primitive long, so an unset account reports 0 rather than null.
     */
    public long getStrength() {
        return strength;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPqStatus(String pqStatus) {
        this.pqStatus = pqStatus;
    }

    public void setStrength(long strength) {
        this.strength = strength;
    }

}
