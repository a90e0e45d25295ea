/*
 * A membership on sale; toString prints its name and today's price.
 */
package com.calsalix.lib_trackz.bean;

/**
 * A membership on sale.
 */
public class MemberBean {
    public String memberName;
    public int memberType;
    public int memberDays;
    public String todayPrice;

    @Override
    public String toString() {
        return memberName + " " + todayPrice;
    }
}
