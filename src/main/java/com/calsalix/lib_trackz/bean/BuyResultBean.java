/*
 * The server's answer to a purchase; callers treat any payStatus other than 1 as unpaid.
 */
package com.calsalix.lib_trackz.bean;

/**
 * An order; payStatus 1 means paid.
 */
public class BuyResultBean {
    public String orderId;
    public int payStatus;

    @Override
    public String toString() {
        return "BuyResultBean{orderId=" + orderId + ", payStatus=" + payStatus + '}';
    }
}
