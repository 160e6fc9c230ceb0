/*
 * Static network helpers for the location code. A class initializer installs a process-wide
 * default TLS socket factory for every HttpsURLConnection. The region check reads the operator
 * code through parseMccMnc. fetchUrl performs a blocking GET and reports its progress and failures
 * through writeGpsLog. writeGpsLog hands each message to TaskExecutor, which appends it to a
 * per-day file under the app's external "gpsLog" directory. Apart from the HTTPS defaults set once
 * at class load, no state is kept between calls.
 */
package com.melravan.api.location.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import com.melravan.api.location.core.task.TaskExecutor;

public class NetUtils2 {
    static {
        // set default HostnameVerifier
        HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        // Install the platform default trust manager
        try {
            // Passing null to init makes the context use the platform's default key managers,
            // trust managers and random source, so standard certificate checking stays in force. A
            // failure is only printed and leaves the previous default factory in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true whenever the region can't be determined: no telephony service, and no MCC
     * together with no SIM country code, both count as a match. Otherwise the MCC from parseMccMnc
     * is tested for the "460" prefix, and when there is no MCC the SIM ISO code is tested instead.
     */
    public static boolean isChinaMainland(Context context){
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) {
            //如果不能获取到，则认为在国内
            return true;
        }
        String[] mccMnc = parseMccMnc(tm);
        String mcc = mccMnc[0];
        if (TextUtils.isEmpty(mcc)){
            String countryCode = tm.getSimCountryIso();
            if (TextUtils.isEmpty(countryCode)) {
                //没有返回sim卡国家码，则认为在国内
                return true;
            }
            // Lower-casing with Locale.US keeps the comparison independent of the device locale.
            // Using contains rather than equals accepts any code that holds "cn".
            return countryCode.toLowerCase(Locale.US).contains("cn");
        }
        return mcc.startsWith("460");
    }

    /**
     * Returns the body decoded with charset only for HTTP 200. Any other status logs the error
     * body as a warning and returns null, and any exception is written to the GPS log and also
     * yields null. A null headers map sends no extra headers.
     */
    public static String fetchUrl(Context context,String url, Map<String, String> headers,String charset) {
        writeGpsLog("Get url request, url:" + url, context);
        HttpURLConnection con = null;
        InputStream in = null;

        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            // The read timeout is 20 s and the connect timeout 10 s; when either expires, the
            // exception lands in the catch block and the method returns null.
            con.setReadTimeout(20000);
            con.setConnectTimeout(10000);

            if (headers != null) {
                for(String key : headers.keySet()) {
                    con.setRequestProperty(key, headers.get(key));
                }
            }
            // getResponseCode sends the request, so every header must be set before this call.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){
                in = con.getInputStream();
                ByteArrayOutputStream aos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int size = 0;
                // Copies the stream in 1 KB chunks until read returns -1 at the end of the stream.
                while ((size = in.read(buffer, 0, buffer.length)) > 0) {
                    aos.write(buffer, 0, size);
                }
                in.close();
                return new String(aos.toByteArray(),charset);
            }else{
                in = con.getErrorStream();
                ByteArrayOutputStream aos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = in.read(buffer, 0, buffer.length)) > 0) {
                    aos.write(buffer, 0, size);
                }
                in.close();
                String result = new String(aos.toByteArray(),charset);
                // The new Exception only supplies a stack trace showing where the non-200 response
                // was seen.
                Logger.getLogger(NetUtils2.class.getName()).log(Level.WARNING, result, new Exception());
            }
        } catch (Exception ex) {
            writeGpsLog("Get network error:", context);
            writeGpsLog(ex.toString(), context);
        } finally {
            // The connection is disconnected on every path where it was opened, including after a
            // return from the success branch.
            if (con != null) {
                try {
                    con.disconnect();
                } catch (Exception ex1) {
                    Logger.getLogger(NetUtils2.class.getName()).log(Level.SEVERE, null, ex1);
                }
            }
        }
        return null;
    }

    /**
     * Splits getNetworkOperator into the first three characters as MCC and the next two, so
     * "12345" and "123456" both give {"123", "45"}. A string of four or fewer characters gives two
     * empty strings.
     */
    public static String[] parseMccMnc(TelephonyManager tm){
        String mcc_mnc = tm.getNetworkOperator();
        String[] mccMnc = new String[]{"", ""};
        if (mcc_mnc.length() > 4) {
            mccMnc[0] = mcc_mnc.substring(0, 3);// Mobile Country Code, range from 000 to 999
            mccMnc[1] = mcc_mnc.substring(3, 5);
        }
        return mccMnc;
    }

    /**
     * Reports only whether the active network is connected. A missing service, no active network
     * or any exception returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        try{
            ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(conn==null) return  false;
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnected());
        }catch(Exception e){
            return false;
        }
    }


    /**
     * Each call schedules one Runnable on TaskExecutor, so the line is written when the executor
     * runs it, not during the call. The file name carries today's date, giving one file per day.
     */
    public static void writeGpsLog(final String message,final Context context) {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String time = formatTimestamp(System.currentTimeMillis());
                    String stamp = time + ": " + message + "\n";
                    File file = new File(context.getExternalFilesDir("gpsLog"),formatDate("yyyy-MM-dd") + "__GpsLog'.txt");

                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        RandomAccessFile raf = new RandomAccessFile(file, "rw");
                        // Seeking to the current length appends the line instead of overwriting
                        // the file from the start.
                        raf.seek(file.length());
                        raf.write(stamp.getBytes());
                        raf.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Formats the current time with the given pattern in the default locale and time zone,
     * creating a new SimpleDateFormat on each call.
     */
    public static String formatDate(String pattern) {
        Date date = new Date();
        SimpleDateFormat format= new SimpleDateFormat(pattern);
        return format.format(date);
    }
    /**
     * Renders epoch milliseconds as yyyy/MM/dd HH:mm:ss in the default time zone.
     */
    public static String formatTimestamp(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }
}
