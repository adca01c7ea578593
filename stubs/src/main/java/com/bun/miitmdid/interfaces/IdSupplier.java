// Stand-in for the MSA device-id SDK's IdSupplier (device-id SDK, not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
