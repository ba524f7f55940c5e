/*
 * Performs one HTTPS GET and returns its status code and body. The query string is built from the
 * params map and joined to the URL, and the headers map is copied onto the connection. The whole
 * body is read as UTF-8 text. The stream and connection are closed on both the normal and the
 * failing path.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    /**
     * The map starts empty; callers add entries before execute, which copies each one onto the
     * connection.
     */
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String url;

    public final String appendQueryParams(String url, Map<String, String> params) {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        Map.Entry<String, String> next = it.next();
        StringBuilder o = new StringBuilder();
        o.append(next.getKey());
        o.append("=");
        sb.append(o.toString());
        while (true) {
            String value = "";
            if (next.getValue() != null) {
                value = next.getValue();
            }
            sb.append(value);
            if (it.hasNext()) {
                next = it.next();
                StringBuilder o2 = new StringBuilder("&");
                o2.append(next.getKey());
                o2.append("=");
                sb.append(o2.toString());
            } else {
                String sb2 = sb.toString();
                if (sb2.isEmpty()) {
                    return url;
                }
                // With params {q=x}: "/a" becomes "/a?q=x", "/a?p=1" becomes "/a?p=1&q=x", and
                // "/a?p=1&" becomes "/a?p=1&q=x" without a doubled ampersand.
                if (url.contains("?")) {
                    if (!url.endsWith("&")) {
                        sb2 = "&" + sb2;
                    }
                    return url + sb2;
                }
                return url + "?" + sb2;
            }
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        String body = null;
        int responseCode;
        try {
            String appendQueryParams = appendQueryParams(this.url, this.params);
            String sb = "GET Request URL: " + appendQueryParams;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", sb, null);
            }
            // The cast needs an https URL; an http URL yields a connection of another class, and
            // this line throws ClassCastException.
            httpsURLConnection = (HttpsURLConnection) new URL(appendQueryParams).openConnection();
            // Both values are milliseconds, so connecting and each read wait at most ten seconds
            // before an exception.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // For an error status such as 404 this throws, so the caller gets an IOException
            // rather than an HttpResponse carrying that code.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb2.append(buffer, 0, read);
                }
                body = sb2.toString();
            }
        } catch (Throwable th) {
            // On any failure the stream and connection are released here before the same throwable
            // is rethrown.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }
}
