/*
 * Holds shared constants: the encryption categories used by EncryptEnum, resource file and folder
 * names, printer command-language names with their type codes, resource type and version defaults,
 * and integer codes for levels, ranges and image value modes. As interface fields, all of them are
 * implicitly public static final.
 */
package com.elmelix.common;

/**
 * 功能描述：这里放置常量
 */
public interface PrintConstance {


    /**
     * 地址类型信息
     */
    String ADDR = "addr";
    String PHONE = "phone";
    /**
     * Unlike its neighbours this constant is lower-case; EncryptEnum refers to it by exactly this
     * name.
     */
    String name = "name";
    String ORG = "org";

    /**
     * 加解密文件名
     */
    String encryptFileName = "encrypt.txt";

    /**
     * cpcl图片保存文件夹
     */
    String DIR_CPC = "cpclImages";
    /**
     * zpl图片保存文件夹
     */
    String DIR_ZPL = "zplImages";

    /**
     * 模板文件夹
     */
    String DIR_TEMPLATE = "cloudtemplates";
    /**
     * Names and type codes pair by suffix: CPCL goes with "1", ZPL with "2" and BPLA with "3".
     */
    String CPCL_NAME = "CPCL";
    String ZPL_NAME = "ZPL";
    String BPLA_NAME = "BPLA";
    String CPCL_TYPE = "1";
    String ZPL_TYPE = "2";
    String BPLA_TYPE = "3";

    String MAPPING_PATH = "imageMapping.json";
    String ENCRYPT_TYPE = "encrypt";
    String ALL_RES_TYPE = "all";
    String ICON_RES_TYPE = "icon";
    String COMMONICON_RES_TYPE = "commonIcon";
    String DEFAULT_RES_TYPE = "image";
    String DEFAULT_RES_VERSION = "0.0";
    /**
     * 组合级别与优先级别
     */
    int TYPE_COMBINATION_LEVEL = 1;
    int TYPE_PRIORITY_LEVEL = 0;

    /**
     * 取值范围
     */
    int RANGE_ALL = 0;
    int RANGE_CITY = 1;
    int REVERSE_RANGE_CITY = 2;

    int TEXT_MINORLANGUAGES = 1;

    String CUSTOMAREA_TYPE = "CUSTOMAREA";

    String INDIVIDUAL_TYPE = "INDIVIDUAL";

    String BUSINESS_TYPE = "BUSINESS";

    int IMAGE_BASE64_VALUES = 1;

    int IMAGE_DEFAULT_VALUES = 10086;
}
