// Stand-in for the MSA device-id SDK's IIdentifierListener (device-id SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
