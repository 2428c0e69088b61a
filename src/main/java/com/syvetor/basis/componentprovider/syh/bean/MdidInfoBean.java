/*
 * A plain holder of two id strings with getters and setters, both null after the no-argument
 * constructor. IDeviceIdProvider.getMdidInfo returns it, and that result may be null.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The device ids (MSA/MDID) a device-id provider found. */
public class MdidInfoBean {
    private String oaid;
    private String cdid;

    public MdidInfoBean() {
    }

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
