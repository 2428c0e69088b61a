/*
 * Both fields are boxed Integers, so each stays null unless it is set.
 */
package com.syvetor.basis.bean;

/** One entry of the first-splash timeout setting: the user group it is for and its timeout in seconds. */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
