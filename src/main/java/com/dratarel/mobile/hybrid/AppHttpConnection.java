/*
 * Sends one HTTP GET or POST per call and returns the response body as a single string.
 * prepareRequest opens the connection into the shared connection field, sets the session or
 * language cookie, optional TMSCookie headers, the JSON content type and the timeouts, and then
 * connects. fetchGet and fetchPost read the body through readResponse and call closeConnection in
 * finally. Because the field is reused, one instance serves one request at a time, and
 * getConnection returns the most recent, already closed connection. Failures are logged through
 * AppLogger and rethrown to the caller.
 */
package com.dratarel.mobile.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class AppHttpConnection {
    MainActivity activity;
    private HttpURLConnection connection;
    /**
     * Zero means no per-instance override, so prepareRequest falls back to the HTTP_TIMEOUT_MS
     * property or to 60000 ms.
     */
    private int timeoutMs=0;
    /**
     * Captured when the instance is built, so it holds whatever default verifier
     * HttpsURLConnection had at that moment.
     */
    private HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public AppHttpConnection(MainActivity activity) {
        this.activity=activity;
    }

    public AppHttpConnection(MainActivity activity, int timeoutMs) {
        this.activity=activity;
        this.timeoutMs=timeoutMs;
    }

    /**
     * Must run before any body is written or read: it sets every header and option and then calls
     * connect, after which they can no longer be changed.
     */
    private void prepareRequest(String method, URL url) throws Exception {
        connection = (HttpURLConnection) url.openConnection();

        //ce nimamo shranjenega piskotka potem nastavi jezik.
        String cookie = activity.getApp().getSessionCookie();
        if (TextUtils.isEmpty(cookie)) {
            String defaultCookie = "lang=" + activity.getApp().getSettings().getLanguages().getLanguageId();
            connection.setRequestProperty("Cookie", defaultCookie);
        } else {
            connection.setRequestProperty("Cookie", cookie);
        }

        if ("HTTPS".equalsIgnoreCase(url.getProtocol())) {
            // This changes the process-wide default used by HttpsURLConnection instances created
            // later, not only this connection.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }

        connection.setRequestMethod(method);
        // Only POST enables the output stream that fetchPost writes its params into.
        connection.setDoOutput("POST".equals(method));
        connection.setUseCaches(false);
        connection.setRequestProperty("User-Agent", "MOBAND");
        connection.setRequestProperty("Content-Type", "application/json");

        // The value returned by syncTmsCookies() is split on ';' and each piece goes through
        // addRequestProperty under the same header name.
        if (activity.getApp().getSettings().getBooleanProperty(AppSettings.PropertiesKeys.THREAT_MARK_ENABLED, false)) {
            String tmsCookies =  activity.getApp().syncTmsCookies();

            // An empty string still splits into one element, so one empty TMSCookie header is
            // added.
            String[] valueSplit = tmsCookies.split(";");

            for(String st : valueSplit) {
                connection.addRequestProperty("TMSCookie", st);
            }
        }

        Integer cTimeout = 60000;
        String cTimeoutStr = activity.getApp().getSettings().getProperty(AppSettings.PropertiesKeys.HTTP_TIMEOUT_MS);
        // Priority is the constructor timeout, then the property, then 60000. Example: timeoutMs 0
        // and property "30000" give 30000 ms for both connect and read; a non-numeric property
        // makes Integer.valueOf throw, which aborts the request.
        if(timeoutMs!=0)
            cTimeout = timeoutMs;
        else if(cTimeoutStr!=null && !"".equals(cTimeoutStr))
            cTimeout =  Integer.valueOf(cTimeoutStr);
        else cTimeout = 60000;

        connection.setConnectTimeout(cTimeout);
        connection.setReadTimeout(cTimeout);
        connection.setRequestProperty("Connection", "Close");

        connection.connect();
    }

    /**
     * readLine strips line terminators, so a body of "a\nb" comes back as "ab". The body is
     * decoded with the device default charset, not with the charset named in Content-Type.
     */
    private String readResponse() throws IOException {
        StringBuffer data = new StringBuffer(1000);
        AppLogger.logInfo("Content-Type="+connection.getHeaderField("Content-Type"));
        AppLogger.logInfo("charset:"+Charset.defaultCharset());
        BufferedReader iStream = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.defaultCharset()));
        String line;
        while ((line = iStream.readLine()) != null) {
            data.append(line);
        }
        iStream.close();
        return data.toString();
    }

    public void closeConnection() {
        if (connection != null) {
            try {
                // On a connection that failed, getInputStream can itself throw; the catch logs it,
                // so the finally blocks of the fetch methods never throw from here.
                connection.getInputStream().close();
                connection.disconnect();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * A failure is logged twice, once by fetchGet and once here, before it is rethrown.
     */
    public String fetchFromBuilder(Uri.Builder uriBuilder) throws Exception {
        try {
            Uri uri = uriBuilder.build();
            return fetchGet(new URL(uri.toString()));
        } catch (Exception e) {
            AppLogger.logException(e);
            throw e;
        }
    }

    public String fetchGet(URL url) throws Exception {
        try {
            prepareRequest("GET", url);
            return readResponse();
        } catch (Exception e) {
            AppLogger.logException(e);
            throw e;
        } finally {
            closeConnection();
        }
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public String fetchPost(URL url, String params) throws Exception {
        try {
            prepareRequest("POST", url);

            //send POST params
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
            writer.write(params);
            writer.flush();

            String response = readResponse();
            writer.close();

            return response;
        } catch (Exception e) {
            AppLogger.logException(e);
            throw e;
        } finally {
            closeConnection();
        }
    }
}
