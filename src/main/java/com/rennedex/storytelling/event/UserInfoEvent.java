package com.rennedex.storytelling.event;

/**
 * Posted after the profile is saved. Only the fields that changed are set; the others stay null.
 */
public class UserInfoEvent {

    private String birthday;
    private String nickName;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
