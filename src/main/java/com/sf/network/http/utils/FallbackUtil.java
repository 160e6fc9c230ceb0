/*
 * Helpers for switching service addresses: changeDomain swaps the host part of a URI for another,
 * isAvailableUrl checks an address against a fixed http or https pattern that requires a port and
 * trailing slash, and trimIllegalHost removes every address failing that check from a list in
 * place and returns the removed ones.
 */
package com.sf.network.http.utils;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 容灾切换工具类
 * 
 *
 */
public class FallbackUtil {

	private static final String TAG = "FallbackUtil";	
	protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	/**
	 * 指定的URI 将domain 域名更换成新的参数
	 * 
	 * @param uri
	 * @param domain
	 * @return
	 */
	public static String changeDomain(String uri, String domain) {
		
		if (DEBUG)
			Log.d(TAG, "begin change uri:" + uri + " ; domain:" + domain);
		// Null or blank input comes back as is.
		if (uri == null || uri.trim().equals("")) {
			return uri;
		}
		int startIndext = 0;
		String domainTmp = null;
		if ((startIndext = uri.indexOf("http://")) != -1) {
			String tmpStr = uri.substring(startIndext + 7);
			if ((startIndext = tmpStr.indexOf("/")) != -1) {
				domainTmp = tmpStr.substring(0, startIndext);
				// String.replace swaps every occurrence of that host text in the URI, not only the
				// first.
				return uri.replace(domainTmp, domain);
			}

		} else if ((startIndext = uri.indexOf("https://")) != -1) {
			String tmpStr = uri.substring(startIndext + 8);
			if ((startIndext = tmpStr.indexOf("/")) != -1) {
				domainTmp = tmpStr.substring(0, startIndext);
				return uri.replace(domainTmp, domain);
			}
		} else if ((startIndext = uri.indexOf("ftp://")) != -1) {
			String tmpStr = uri.substring(startIndext + 6);
			if ((startIndext = tmpStr.indexOf("/")) != -1) {
				domainTmp = tmpStr.substring(0, startIndext);
				return uri.replace(domainTmp, domain);
			}

		}

		if (DEBUG)
			Log.d(TAG, "finish change uri:" + uri + " ; domain:" + domain);

		// Reached when no scheme matched or no slash follows the host, leaving the URI unchanged.
		return uri;
	}
	
	/**
     * 检测URI是否合法
     * 
     * @param str
     */
    public static boolean isAvailableUrl(String str) {
        if (str==null || str.trim().equals(""))
            return false;
        final String regex = "http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?:([\\d-]+/)";
        return match(regex, str);
    }
    /**
     * 正则匹配
     * 
     * @param regex
     * @param str
     * @return
     */
    private static boolean match(String regex, String str) {
        //将创建的模式字段传递给模式变量
        Pattern p = Pattern.compile(regex);
        //用创建好的pattern类创建一个matcher与输入进来的字段进行匹配
        Matcher m = p.matcher(str);
        return m.matches(); // 整串匹配
    }
	
    
    public static void main(String[] args) {
        ArrayList<String> defaultDomainList = new ArrayList<String>();
        defaultDomainList
                .add("https://api-main.example:8080/");
        defaultDomainList
                .add("https://api-alt.example:8943/");
        defaultDomainList
                .add("https://www.baidu.com:80/");
        defaultDomainList
                .add("https://www.qq.com:80/");
        defaultDomainList
                .add("https://api-alt.example:8941/");     
        // This address matches: "10.", "202." and "60." fill the repeated dotted group, "55" the
        // last label and "8963/" the port group.
        boolean htmlurl=FallbackUtil.isAvailableUrl("https://10.202.60.55:8963/");
        System.out.print("isUrl:"+htmlurl);
        
    }
    
    
    /**
     * 去掉非法的地址
     * 
     * @param list
     */
    public static List trimIllegalHost(ArrayList<String> list) {
        // Hosts are collected first and removed after the loop, because removing inside the
        // for-each can throw ConcurrentModificationException.
        List removeHost = new ArrayList();
        if (list == null) {
            return removeHost;
        }
        for (String host : list) {
            if (!isAvailableUrl(host)) {
                removeHost.add(host);
            }
        }
        if (removeHost.size() > 0) {
            list.removeAll(removeHost);
        }

        return removeHost;
    }
}
