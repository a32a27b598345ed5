/*
 * Forwards requests intercepted from the WebView through an OkHttp client and turns the responses
 * back into WebResourceResponse objects. The constructor builds one client from the HTTP scheme
 * setting. buildRequest copies a WebView request's headers into an OkHttp Request, and
 * fetchResource executes it and picks a MIME type through resolveMimeType. Failures there are
 * logged and rethrown as SignatureException, which AppErrorHandler maps to its SSL handshake error
 * screen.
 */
package com.dratarel.mobile.hybrid;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.ssl.WebviewCookieHandler;

import java.io.IOException;
import java.io.InputStream;
import java.security.SignatureException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class OkHttpConnection {
    private int retries = 0;

    HalApplication app;
    MainActivity activity;

    public OkHttpClient client = null;
    /**
     * Holds the header builder of the most recent buildRequest call; each call replaces it, so it
     * reflects only the last intercepted request.
     */
    public Headers.Builder requestHeaders = null;

    final String contentTypeHeader = "Content-Type";

    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Any failure while building the client, such as a missing scheme property, is only logged, so
     * client stays null and getClient can return null.
     */
    public OkHttpConnection(MainActivity activity) {
        try {
            this.activity = activity;
            app = activity.getApp();
            client = createClient();
        }
        catch (Exception e) {
            AppLogger.logInfo("Error initializing OkHttpConnection");
        }
    }

    private OkHttpClient createClient() throws Exception {
        // Returns the existing client when one is set, so the builders run only the first time.
        if (client == null) {
            String scheme = app.settings.getProperty(AppSettings.PropertiesKeys.HTTP_SCHEME);
            // Only the "https" scheme limits connections to TLS 1.2; any other value gets the
            // default OkHttp specs. Both clients share cookies through WebviewCookieHandler.
            if (scheme.equalsIgnoreCase("https")) {
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = Arrays.asList(spec);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectionSpecs(specs);

                CookieJar cookieJar = new WebviewCookieHandler();
                OkHttpClient client = builder.cookieJar(cookieJar).build();

                return client;
            }
            return new OkHttpClient.Builder()
                    .cookieJar(new WebviewCookieHandler())
                    .build();

        } else {
            return client;
        }
    }

    public OkHttpClient getClient(){
        return client;
    }



    /**
     * Executes the given request synchronously on the calling thread. Certificate peer errors are
     * logged and rethrown, while any other failure is logged and null is returned, so callers must
     * check for null.
     */
    public Response sendPost(String url, Request request) throws IOException, SSLPeerUnverifiedException {
        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (SSLPeerUnverifiedException e) {
            AppLogger.logInfo("Error sending post request, SSL handshake");
            throw e;
        } catch (Exception e) {
            AppLogger.logInfo("Error sending post request");
        }

        return response;
    }

    public Headers.Builder getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Headers.Builder requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    //Build a new Request, to forward intercepted request from WebView, and add matching headers
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Request buildRequest(String url, WebResourceRequest request) {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
            headerBuilder.add(header.getKey(), header.getValue());
        }

        setRequestHeaders(headerBuilder);

        // Only headers and URL are set, so the request uses OkHttp's default GET method and
        // carries no body; the url argument is used rather than the WebView request's own URL.
        Request requestOut = new Request.Builder()
                .headers(headerBuilder.build())
                .url(url)
                .build();
        return requestOut;
    }

    public WebResourceResponse fetchResource(String url, Request request) throws Exception {
        try {

            AppLogger.logInfo("Calling url with cert pinner: " + url);
            // Blocks the calling thread until the response headers arrive.
            Response certPinnerResponse = client.newCall(request).execute();
            String contentType = certPinnerResponse.header(contentTypeHeader);

            //Only responses with a content type are passed to the WebView
            if (contentType != null) {
                // The body is not read here; its byte stream goes to the WebResourceResponse for
                // the WebView to consume, and the charset is always reported as UTF-8.
                InputStream is = certPinnerResponse.body().byteStream();
                String mimeType = resolveMimeType(url, contentType);
                WebResourceResponse wrResponse = new WebResourceResponse(mimeType, "UTF-8", is);
                return wrResponse;
            }
        } catch (SSLPeerUnverifiedException e) {
            AppLogger.logTaggedException("Okhttp SSLPeerUnverifiedException Pinning server certificate FAILED for url " + url, e);
            throw new SignatureException();
        } catch (Exception e) {
            AppLogger.logTaggedException("Okhttp Exception Pinning server certificate FAILED for url " + url, e);
            throw new SignatureException();
        }
        // Reached only when the response lacks a Content-Type header.
        return null;
    }

    public String resolveMimeType(String url, String contentType) {
        //Serve correct fonts mime type

        String mimeType = null;
        String urlExtension = MimeTypeMap.getFileExtensionFromUrl(url);

        if (urlExtension != null) {
            switch (urlExtension) {
                case "js":
                    return "text/javascript";
                case "woff":
                    return "application/font-woff";
                case "woff2":
                    return "application/font-woff2";
                case "ttf":
                    return "application/x-font-ttf";
                case "eot":
                    return "application/vnd.ms-fontobject";
                case "svg":
                    return "image/svg+xml";
                default:
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    mimeType = mime.getMimeTypeFromExtension(urlExtension);
            }
        }
        // Falls back to the header when the extension is absent or unknown to MimeTypeMap. For
        // example, a URL with no extension and Content-Type "text/html; charset=utf-8" keeps
        // "text/html". If both are missing, null is returned.
        if (mimeType == null && !TextUtils.isEmpty(contentType)) {
            String headerContentType[] = contentType.split(";");
            mimeType = headerContentType[0];
        }

        return mimeType;
    }
}
