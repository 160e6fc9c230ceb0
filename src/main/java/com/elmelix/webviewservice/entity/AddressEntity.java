package com.elmelix.webviewservice.entity;

/**
 * Result of smartFillGetAddress: the address split into its levels.
 */
public class AddressEntity {

    private String[] addresses;

    public String[] getAddresses() {
        return addresses;
    }

    public void setAddresses(String[] addresses) {
        this.addresses = addresses;
    }

}
