/*
 * Holds one face service response: code, message, request id and a FaceInfoRep payload.
 */
package com.elmelix.identification.repo;

public class BaseFaceRep {

    public String code;
    public String msg;
    public String requestId;
    public FaceInfoRep data;

}
