/*
 * Stand-in for the upload settings of the SF object-storage SDK (com.sf.upload), which can't be had:
 * the server, the container and object name, and the credentials the server hands the client.
 */
package com.sf.upload;

public class OssConfig {
    private String account;
    private String ak;
    private String logName;
    private String logTime;
    private String serverUrl;
    private String userKey;
    private String userName;
    private String v2Token;
    private String containerName;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getAk() { return ak; }
    public void setAk(String ak) { this.ak = ak; }
    public String getLogName() { return logName; }
    public void setLogName(String logName) { this.logName = logName; }
    public String getLogTime() { return logTime; }
    public void setLogTime(String logTime) { this.logTime = logTime; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
    public String getUserKey() { return userKey; }
    public void setUserKey(String userKey) { this.userKey = userKey; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getV2Token() { return v2Token; }
    public void setV2Token(String v2Token) { this.v2Token = v2Token; }
    public String getContainerName() { return containerName; }
    public void setContainerName(String containerName) { this.containerName = containerName; }
}
