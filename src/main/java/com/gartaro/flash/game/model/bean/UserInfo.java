/*
 * Mutable user profile with a getter and a setter for every field. The int fields id, sex and fl
 * default to 0, and the string fields stay null until they are set.
 */
package com.gartaro.flash.game.model.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private int id;
    private String token;
    private String nick;
    private int sex;
    private String avatar;
    private String city;
    private String province;
    /**
     * Birthday is kept as plain text; this class does not check its format.
     */
    private String birthday;
    private int fl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFl() {
        return fl;
    }

    public void setFl(int fl) {
        this.fl = fl;
    }
}
