package com.calsalix.lib_trackz.bean;

/**
 * One network's ad allocation.
 */
public class AdMapDetailBean extends AdBean {
}
