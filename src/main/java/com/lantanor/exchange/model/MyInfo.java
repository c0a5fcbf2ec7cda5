/*
 * Holds thirty-two profile and account values as plain fields with getter and setter pairs that
 * store their argument unchanged. Unlike the other model classes here it does not extend Json and
 * has no getEntity method, so it cannot be passed where a Json is required. The getters and
 * setters appear in an order unrelated to the field order.
 */
package com.lantanor.exchange.model;

public class MyInfo {

    private String face;
    /**
     * sex is a String here, whereas FansList stores sex as an int.
     */
    private String sex;
    private int dogFoot;
    private String userName;
    private int shipped;
    private int myFriend;
    private int friend;
    private int credit;
    private int dog;
    private int unPaid;
    /**
     * hasPayPassword and isPass are ints, so any integer is stored and an unset value reads as 0.
     */
    private int hasPayPassword;
    private int black;
    /**
     * rollAmt is a String, unlike the int counters around it, so arithmetic on it needs parsing
     * first.
     */
    private String rollAmt;
    private int dogFollow;
    /**
     * renZheng is typed Object here, not String as in the list models, so callers must check its
     * runtime type before casting.
     */
    private Object renZheng;
    private int cut;
    private int friendMe;
    /**
     * read, readOne, readTwo and readThree are four independent ints; the class does not keep read
     * equal to their sum or any other combination.
     */
    private int read;
    private int aution;
    private int isPass;
    private int readThree;
    private int goldbean;
    /**
     * paid, unPaid, shipped and finished are separate ints with no total kept or checked.
     */
    private int paid;
    private int readOne;
    private String city;
    private int readTwo;
    private int finished;
    /**
     * recommend is also an Object; setRecommend accepts any value, including null.
     */
    private Object recommend;
    private int coin;
    private int rmb;
    /**
     * msg and enmsg are two separate Strings, both null until set; setting one leaves the other
     * untouched.
     */
    private String msg;
    private String enmsg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    /**
     * Returns whatever object was last set, or null if none was.
     */
    public Object getRecommend() {
        return recommend;
    }

    public void setRecommend(Object recommend) {
        this.recommend = recommend;
    }

    public int getDogFollow() {
        return dogFollow;
    }

    public void setDogFollow(int dogFollow) {
        this.dogFollow = dogFollow;
    }

    public int getReadOne() {
        return readOne;
    }

    public void setReadOne(int readOne) {
        this.readOne = readOne;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getUnPaid() {
        return unPaid;
    }

    public void setUnPaid(int unPaid) {
        this.unPaid = unPaid;
    }

    public String getRollAmt() {
        return rollAmt;
    }

    public void setRollAmt(String rollAmt) {
        this.rollAmt = rollAmt;
    }

    /**
     * Returns the Object as stored; no conversion to String happens.
     */
    public Object getRenZheng() {
        return renZheng;
    }

    public void setRenZheng(Object renZheng) {
        this.renZheng = renZheng;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getAution() {
        return aution;
    }

    public void setAution(int aution) {
        this.aution = aution;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getReadThree() {
        return readThree;
    }

    public void setReadThree(int readThree) {
        this.readThree = readThree;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDogFoot() {
        return dogFoot;
    }

    public void setDogFoot(int dogFoot) {
        this.dogFoot = dogFoot;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getReadTwo() {
        return readTwo;
    }

    public void setReadTwo(int readTwo) {
        this.readTwo = readTwo;
    }

    public int getShipped() {
        return shipped;
    }

    public void setShipped(int shipped) {
        this.shipped = shipped;
    }

    public int getMyFriend() {
        return myFriend;
    }

    public void setMyFriend(int myFriend) {
        this.myFriend = myFriend;
    }

    public int getGoldbean() {
        return goldbean;
    }

    public void setGoldbean(int goldbean) {
        this.goldbean = goldbean;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public String getEnmsg() {
        return enmsg;
    }

    public void setEnmsg(String enmsg) {
        this.enmsg = enmsg;
    }

    public int getFriendMe() {
        return friendMe;
    }

    public void setFriendMe(int friendMe) {
        this.friendMe = friendMe;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(int hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public int getDog() {
        return dog;
    }

    public void setDog(int dog) {
        this.dog = dog;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
