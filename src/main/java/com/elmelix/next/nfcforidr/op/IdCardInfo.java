package com.elmelix.next.nfcforidr.op;

/**
 * The fields of an ID card read by NFC, sent to the script side as JSON, with the holder's photo as
 * base64 PNG.
 */
public class IdCardInfo {
    private final String name;
    private final String sex;
    private final String ethnicity;
    private final String birth;
    private final String address;
    private final String cardNo;
    private final String authority;
    private final String period;
    private String avatar;

    public IdCardInfo(String name, String sex, String ethnicity, String birth, String address, String cardNo,
                      String authority, String period) {
        this.name = name;
        this.sex = sex;
        this.ethnicity = ethnicity;
        this.birth = birth;
        this.address = address;
        this.cardNo = cardNo;
        this.authority = authority;
        this.period = period;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
