// Stand-in for the MSA device-id SDK (a device id service, not on any registry): the ids it reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
