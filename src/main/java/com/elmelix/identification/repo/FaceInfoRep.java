/*
 * Holds one face record: user name, user id and base64 image.
 */
package com.elmelix.identification.repo;

public class FaceInfoRep {

    public String userName;
    /**
     * 用户业务系统唯一Id
     */
    public String userId;
    /**
     * 人脸图片的base64字符串
     */
    public String image;

}
