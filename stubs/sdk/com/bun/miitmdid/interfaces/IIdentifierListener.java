// Stand-in for the MSA OAID SDK (miit_mdid): receives the ids after MdidSdkHelper.InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean supported, IdSupplier idSupplier);
}
