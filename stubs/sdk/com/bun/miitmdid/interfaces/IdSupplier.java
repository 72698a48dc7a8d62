// Stand-in for the MSA OAID SDK (miit_mdid): the device ids handed to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
