/*
 * Saves host lists or single hosts under a key through the FilePropertiesUtil singleton,
 * Base64-encoding both the key and the value. A list is stored as JSON array text before encoding,
 * and reading reverses this: look up the encoded key, decode, then parse the JSON for lists. init
 * hands the context to FilePropertiesUtil. Any exception is printed and swallowed; reads then
 * return null.
 */
package com.sf.network.http.fallback;

import android.content.Context;

import com.sf.network.http.utils.FilePropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Base64;

import org.json.JSONArray;

public class FallbackDaoImpl implements FallbackDao {

    @Override
    public void save(String key, List<String> hosts) {
        try {
            // A null or empty list writes nothing, so any value saved earlier under the key stays.
            if (hosts == null) {
                return;
            }

            if (hosts.size() == 0) {
                return;
            }

            // For example the list a, b becomes the text ["a","b"], which is then Base64-encoded.
            JSONArray jsonArray = new JSONArray(hosts);
            String hostStr = jsonArray.toString();

            FilePropertiesUtil.getInstance().setProperties(enCode(key), enCode(hostStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String enCode(String content) {
        // Blank input becomes an empty string instead of being encoded, so all blank keys share
        // one property entry.
        if (content == null || content.trim().equals("")) {
            return "";
        }
        return Base64.encode(content.getBytes());
    }

    @Override
    public void save(String key, String host) {
        try {
            // No null check: a null host is stored as an empty string, which getHost later reports
            // as null.
            FilePropertiesUtil.getInstance().setProperties(enCode(key), enCode(host));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHost(String key) {
        try {

            // Looked up with the same encoding save uses, so keys must match exactly.
            Object hosts = FilePropertiesUtil.getInstance().getProperties().get(enCode(key));
            if (hosts == null) {
                return null;
            }
            String hostStr = hosts.toString();
            // A blank stored value, as written by save(key, null), reads back as null.
            if (hostStr.trim().equals("")) {
                return null;
            }
            hostStr = deCode(hostStr);
            return hostStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public List<String> getHosts(String key) {
        try {

            Object hosts = FilePropertiesUtil.getInstance().getProperties().get(enCode(key));
            if (hosts == null) {
                return null;
            }
            String hostStr = hosts.toString();
            // Unlike getHost there is no blank check; text that fails to parse as JSON throws and
            // is caught, giving null.
            hostStr = deCode(hostStr);

            JSONArray jsonArray = new JSONArray(hostStr);
            // An empty stored array gives null rather than an empty list.
            if (jsonArray.length() == 0) {
                return null;
            }

            String hostTmpStr = null;
            List<String> tmpHosts = new ArrayList<String>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                hostTmpStr = jsonArray.getString(i);
                tmpHosts.add(hostTmpStr);
            }
            return tmpHosts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String deCode(String content) {
        // Both directions use the platform default charset through getBytes and the String
        // constructor.
        return new String(Base64.decode(content.getBytes()));
    }

    public void init(Context context) {
        FilePropertiesUtil.getInstance().init(context);
    }
}
