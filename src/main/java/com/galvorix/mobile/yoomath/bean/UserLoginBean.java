/*
 * Holds a user's name, password, two photo strings and an int id as public fields, each also
 * reachable through a getter and setter.
 */
package com.galvorix.mobile.yoomath.bean;

/**
 * Implements neither Serializable nor Parcelable, so unlike the other beans it cannot be put into
 * an Intent extra or Bundle as one object.
 */
public class UserLoginBean {
    public String passWord;
    public String userName;
    public String photo;
    public String miniphoto;
    public int id;
    public String getPassWord() {
        return passWord;
    }
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getMiniphoto() {
        return miniphoto;
    }
    public void setMiniphoto(String miniphoto) {
        this.miniphoto = miniphoto;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }



}
