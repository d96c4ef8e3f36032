/*
 * Holds ten user counters, such as buys, circles, fans, follows, groups and posts, each kept as a
 * String with a plain getter and setter. Nothing here parses, checks or totals them, so any
 * numeric use belongs to the caller.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

public class UserState implements Serializable {
    /**
     * Every counter is a String and stays null until set; a caller that does arithmetic must
     * handle null and parse the text, since a value like "12" is not the number 12 here.
     */
    private String buyResCount;
    private String circleCount;
    private String contributeCount;
    private String courseCount;
    private String fanCount;
    private String followCount;
    private String groupCount;
    private String postCount;
    private String questionCollectCount;
    private String selfResCount;

    /**
     * Each getter returns the stored string unchanged, including null or non-numeric text.
     */
    public String getBuyResCount() {
        return this.buyResCount;
    }

    public String getCircleCount() {
        return this.circleCount;
    }

    public String getContributeCount() {
        return this.contributeCount;
    }

    public String getCourseCount() {
        return this.courseCount;
    }

    public String getFanCount() {
        return this.fanCount;
    }

    public String getFollowCount() {
        return this.followCount;
    }

    public String getGroupCount() {
        return this.groupCount;
    }

    public String getPostCount() {
        return this.postCount;
    }

    public String getQuestionCollectCount() {
        return this.questionCollectCount;
    }

    public String getSelfResCount() {
        return this.selfResCount;
    }

    /**
     * Each setter stores its argument as given, with no trimming, parsing or range check, so an
     * empty or negative value is kept as is.
     */
    public void setBuyResCount(String buyResCount) {
        this.buyResCount = buyResCount;
    }

    public void setCircleCount(String circleCount) {
        this.circleCount = circleCount;
    }

    public void setContributeCount(String contributeCount) {
        this.contributeCount = contributeCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public void setFanCount(String fanCount) {
        this.fanCount = fanCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setGroupCount(String groupCount) {
        this.groupCount = groupCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setQuestionCollectCount(String questionCollectCount) {
        this.questionCollectCount = questionCollectCount;
    }

    public void setSelfResCount(String selfResCount) {
        this.selfResCount = selfResCount;
    }
}
