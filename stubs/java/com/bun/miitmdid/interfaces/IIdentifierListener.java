/** Stand-in for the MSA OAID SDK's listener, told whether the device supports the ids and given them. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(boolean isSupported, IdSupplier supplier);
}
