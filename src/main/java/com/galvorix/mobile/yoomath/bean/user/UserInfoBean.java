/*
 * Aggregates one user's profile: ids and names, nested Account, Info, UserState and School
 * objects, point and balance totals, personal details and avatar URLs. The four nested objects
 * start as new instances, so on a fresh bean chains such as getAccount().getMobile() or
 * getInfo().getPhase() reach a real object unless a setter has stored null. Getters return the
 * stored objects themselves, so edits through them change this user. Numeric fields are primitive
 * longs that default to 0, while string fields default to null.
 */
package com.galvorix.mobile.yoomath.bean.user;

import com.galvorix.mobile.yoomath.bean.personal.UserState;

import java.io.Serializable;

/**
 * 
 * 用户大类
 *
 */
public class UserInfoBean implements Serializable {
    
    /**
     * Fixed serialization version; changing it breaks reading of previously serialized
     * UserInfoBean data. Every nested object must also be Serializable, or writing fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String id;
    /**
     * 用户名
     */
    private String name;
    /**
     * 账号信息类
     */
    private Account account = new Account();
    /**
     * 用户信息类
     */
    private Info info = new Info();
    /**
     * 状态类
     */
    private UserState userState = new UserState();
    /**
     * 积分
     */
    private long point;
    /**
     * 余额
     */
    private long balance;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 性别
     */
    private String sex;
    /**
     * 性别名
     */
    private String sexName;
    /**
     * 生日
     */
    private long birthday;
    /**
     * 用户类别名
     */
    private String userTypeName;
    /**
     * 头像
     */
    private String avatarUrl;
    /**
     * 小头像
     */
    private String minAvatarUrl;
    /**
     * 学校信息类
     */
    private School school = new School();

    public Account getAccount() {
        return account;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getBalance() {
        return balance;
    }

    /**
     * birthday is a primitive long with no unit handling here, so a stored 0 cannot be told apart
     * from an unset birthday.
     */
    public long getBirthday() {
        return birthday;
    }

    public String getId() {
        return id;
    }

    public Info getInfo() {
        return info;
    }

    public String getMinAvatarUrl() {
        return minAvatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public long getPoint() {
        return point;
    }
    public School getSchool() {
        return school;
    }
    /**
     * sex and sexName are separate fields set independently; this class does not derive one from
     * the other.
     */
    public String getSex() {
        return sex;
    }
    
    public String getSexName() {
        return sexName;
    }
    
    public UserState getUserState() {
        return userState;
    }

    public String getUserTypeName() {
        return userTypeName;
    }
    
    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setMinAvatarUrl(String minAvatarUrl) {
        this.minAvatarUrl = minAvatarUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public void setUserState(UserState userState) {
        this.userState = userState;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

}
