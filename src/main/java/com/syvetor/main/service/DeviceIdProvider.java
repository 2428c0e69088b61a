/*
 * Encodes device ids with Convert.encode, and builds an MdidInfoBean from the OAID that
 * AppInfoProvider reports. AppInfoProvider is looked up through ServiceLocator on every call.
 */
package com.syvetor.main.service;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.talratra.guang.convert.Convert;

import unnamed.AppInfoProvider;
import unnamed.ServiceLocator;

/** Device ids for requests: the id encoded as the payloads are (Convert), the MSA ids found. */
public class DeviceIdProvider implements ComponentManager.IDeviceIdProvider {

    @Override
    public String encode(String deviceId) {
        return Convert.encode(deviceId);
    }

    @Override
    public MdidInfoBean getMdidInfo() {
        String oaid = ServiceLocator.get(AppInfoProvider.class).getOaid();
        // A null or empty OAID yields no bean. Otherwise the bean holds the OAID with null as its
        // second argument.
        return TextUtils.isEmpty(oaid) ? null : new MdidInfoBean(oaid, null);
    }
}
