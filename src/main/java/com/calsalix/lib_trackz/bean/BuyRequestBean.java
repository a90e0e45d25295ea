/*
 * Carries one purchase request, built from a membership on sale and the chosen way of paying. The
 * constructor copies the membership's name, type, days and today's price and sets payType; the
 * getters expose every field.
 */
package com.calsalix.lib_trackz.bean;

/**
 * What a purchase asks for.
 */
public class BuyRequestBean {
    /**
     * cheapStatus, firstSignPay, signMemStatus and userValue are never assigned here, so they keep
     * their defaults: 0 for the ints and null for userValue.
     */
    private int cheapStatus;
    private int firstSignPay;
    private int memberDays;
    private String memberName;
    private int memberType;
    private int payType;
    private int signMemStatus;
    private String todayPrice;
    private String userValue;

    public BuyRequestBean(MemberBean member, int payType) {
        this.memberDays = member.memberDays;
        this.memberName = member.memberName;
        this.memberType = member.memberType;
        this.todayPrice = member.todayPrice;
        this.payType = payType;
    }

    public int getCheapStatus() {
        return cheapStatus;
    }

    public int getFirstSignPay() {
        return firstSignPay;
    }

    public int getMemberDays() {
        return memberDays;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getPayType() {
        return payType;
    }

    public int getSignMemStatus() {
        return signMemStatus;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public String getUserValue() {
        return userValue;
    }
}
