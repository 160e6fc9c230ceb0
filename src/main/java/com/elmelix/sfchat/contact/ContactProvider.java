package com.elmelix.sfchat.contact;

/**
 * Gives the UI kit the display names of contacts.
 */
public interface ContactProvider {

    String getUserDisplayName(String account);
}
