// Stand-in for the MSA device-id SDK (a device id service, not on any registry).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
