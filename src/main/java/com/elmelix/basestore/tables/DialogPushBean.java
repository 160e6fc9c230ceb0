/*
 * Serializable holder for one popup definition with no behaviour: button labels with their open
 * type, open info and payload, picture and text content, schedule fields, and the employee it
 * belongs to.
 */
package com.elmelix.basestore.tables;

import java.io.Serializable;
import java.util.List;

public class DialogPushBean implements Serializable {

    public String businessScene;
    public String cancelButton;
    public String cancelButtonOpenInfo;
    public int cancelButtonOpenType;
    public String cancelButtonPayload;
    public int did;

    public long dialogType;
    public long displayTime;
    public long id;
    public long mainType;
    public long popupFrequency;
    public long popupType;

    public String endTime;
    public String lastShowTime;
    public String nextShowTime;
    public String pictureOpenInfo;
    public int pictureOpenType;
    public String picturePayload;
    public String pictureUrl;
    public String popupName;
    public String startTime;
    public String sureButton;
    public String sureButtonOpenInfo;
    public int sureButtonOpenType;
    public String sureButtonPayload;
    public String systemCode;
    public String textContent;
    public String textTitle;

    /**
     * tabArray and tabList are set independently; nothing here derives one from the other.
     */
    public String tabArray;
    public List<String> tabList;
    public String empNum;
}
