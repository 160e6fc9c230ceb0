/*
 * Static logging facade that forwards verbose, warn, debug and error calls to the single ILogPrint
 * set through buildLogPrintProxy. Until that call, or after passing null, every method drops its
 * message. The proxy is one shared static field, so the latest call replaces it for all callers.
 */
package com.elmelix.printer.bluetooth.log;

public class LogPrintWrapper {
    private static ILogPrint logPrintProxy;

    public static void buildLogPrintProxy(ILogPrint printProxy){
        logPrintProxy = printProxy;
    }


    public static void v(String logInfo){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.v(logInfo);
    }


    public static void w(String logInfo){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.w(logInfo);
    }


    public static void d(String logInfo){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.d(logInfo);
    }


    public static void e(Throwable tr){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.e(tr);
    }


    public static void e(String errMsg){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.e(errMsg);
    }


    public static void e(Throwable tr, String logInfo){
        if(checkLogProxy()){
            return;
        }
        logPrintProxy.e(tr, logInfo);
    }

    /**
     * Returns true when no proxy is set, which each forwarding method treats as the signal to
     * return early.
     */
    private static boolean checkLogProxy(){
        return logPrintProxy == null;
    }

}
