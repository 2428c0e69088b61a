/** Stand-in for the MSA OAID SDK's IdSupplier: the ids a supporting device hands back. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
