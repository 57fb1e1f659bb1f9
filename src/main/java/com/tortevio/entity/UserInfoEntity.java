/*
 * Holds the user's profile as seven strings with getters only. sex and birthDate stay in the text
 * forms noted on the class, so any parsing into dates or enums is left to callers.
 */
package com.tortevio.entity;

/**
 * 用户信息. sex: M/F/N, birthDate: yyyy/MM/dd
 */
public class UserInfoEntity {
    public String userMobile;
    public String pic;
    public String nickName;
    public String sex;
    public String city;
    public String province;
    public String birthDate;

    public String getUserMobile() {
        return userMobile;
    }

    public String getPic() {
        return pic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getBirthDate() {
        return birthDate;
    }
}
