/*
 * Handles a download request from the page. buildScript parses the JSON for url, file, mailSubject
 * and two flags, can first ask the service whether the file exists, then posts handleDownloadCheck
 * to the UI thread. That method either shows an info message when the service reports no file, or
 * resolves the URI and calls enqueueDownload. enqueueDownload hands a cookie-carrying request to
 * the system DownloadManager and stores the download id, mail flag and subject in static fields of
 * MainActivity.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.model.JsonData;

public class OnFileDownload extends AbstractDownloadEvent {
    public OnFileDownload(MainActivity activity) {
        super(activity);
    }

    /**
     * Builds and enqueues a DownloadManager request. With sendViaMail, the file keeps the
     * manager's default location and only gets a title. Otherwise it goes to the public Downloads
     * directory, is made visible to the media scanner and shows a notification, and a toast
     * confirms the download. A null file name skips the mime type, title, destination and the name
     * in the toast. Any exception is logged and shown as an error dialog.
     */
    private static void enqueueDownload(MainActivity activity, Uri downloadUri, String downloadFileName,
                                        Boolean sendViaMail, String emailTitle) {
        try {
            Context applicationContext = activity.getApplicationContext();
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            DownloadManager downloadManager = (DownloadManager) activity
                    .getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The cookies CookieManager holds for this URL are copied onto the request, so the
            // download carries the web view's cookies.
            String cookie = CookieManager.getInstance().getCookie(downloadUri.toString());
            String downloadStarted = activity.getString(R.string.common_message_file_download_started);
            request.addRequestHeader("Cookie", cookie);

            if (downloadFileName != null) {
                String sanitizedFileName = sanitizeFileName(downloadFileName);
                String mimeType = getMimeType(sanitizedFileName);
                if (!TextUtils.isEmpty(mimeType)) {
                    request.setMimeType(mimeType);
                }
                if (sendViaMail) {
                    request.setTitle(sanitizedFileName);
                } else {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, sanitizedFileName);
                }
                downloadStarted = downloadStarted + " " + sanitizedFileName;
            }

            if(!sendViaMail) {
                request.allowScanningByMediaScanner();
                // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the
                // notification shows while the download runs and after it completes.
                request.setNotificationVisibility(1);
            }

            // getSystemService may return null. Then nothing is enqueued and the static fields
            // keep their earlier values, yet the toast below still shows.
            if (downloadManager != null) {
                MainActivity.downloadId = downloadManager.enqueue(request);
                MainActivity.downloadSendViaMail = sendViaMail;
                // An empty subject leaves any subject from an earlier download in place.
                if(!TextUtils.isEmpty(emailTitle)) {
                    MainActivity.downloadMailSubject = emailTitle;
                }
            }

            if(!sendViaMail) {
                Toast.makeText(applicationContext, downloadStarted, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            activity.showWrappedDialog(R.string.common_label_error, R.string.common_message_file_download_failed, new DialogElementsWrapper(DialogType.Error));
        }
    }

    /**
     * Requests the same service URL with checkOnly=true and parses the reply as JsonData. It is
     * called directly from buildScript, before anything is posted to the UI thread. A failed
     * request returns null, which handleDownloadCheck treats like no check, so the download goes
     * ahead.
     */
    private static JsonData fetchFileExistsInfo(MainActivity activity, String url) {
        Uri.Builder fileExistsUrlBuilder = activity.getApp().buildServiceUri(url);
        fileExistsUrlBuilder.appendQueryParameter("checkOnly", "true");
        AppHttpConnection connection = new AppHttpConnection(activity);
        String fileExistsResponse;
        try {
            fileExistsResponse = connection.fetchFromBuilder(fileExistsUrlBuilder);
        } catch (Exception e) {
            AppLogger.logTaggedError("fileExists", "Exception when getting response", e);
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(fileExistsResponse, JsonData.class);
    }

    /**
     * Replaces every character other than ASCII letters, digits, dot and hyphen with an
     * underscore, so "my file (1).pdf" becomes "my_file__1_.pdf".
     */
    private static String sanitizeFileName(String fileName) {
        return fileName.replaceAll("[^a-zA-Z0-9.-]", "_");
    }

    /**
     * Looks up the type from the file extension in lower case. It returns null when no type is
     * known, and the caller then leaves the request's mime type unset.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {

            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

        }
        return type;
    }

    /**
     * Hides progress first. Only a check reply whose fileExists flag is false stops the download;
     * it shows the reply's text, or a fixed message when that text is empty. A null check result,
     * whether no check was asked for or the check failed, falls through to the download.
     */
    private void handleDownloadCheck(JsonData fileExists, JsonData data, String url, boolean sendViaMail) {
        activity.hideProgress(false);
        if (fileExists != null && !fileExists.getBoolean("fileExists")) {
            String apiMessage = fileExists.getString("text");
            if (!TextUtils.isEmpty(apiMessage)) {
                activity.showModalMessage(activity.getString(R.string.common_label_info), apiMessage);
            } else {
                activity.showMessage(R.string.common_label_info, R.string.cards_card_accounts_label_statements_do_not_exist);
            }
        } else {
            String downloadFileName = data.getString("file");
            String downloadEmailTitle = data.getString("mailSubject");
            Uri downloadUri;
            if (url.startsWith("https://")) {
                downloadUri = Uri.parse(url);
            } else {
                Uri.Builder fileDownloadUrlBuilder = activity.getApp().buildServiceUri(url);
                downloadUri = fileDownloadUrlBuilder.build();
            }
            enqueueDownload(activity, downloadUri, downloadFileName, sendViaMail, downloadEmailTitle);
        }
    }

    @Override
    public String buildScript(final String json) {
        Gson gson = new Gson();

        JsonData data = gson.fromJson(json, JsonData.class);
        final String url = data.getString("url");
        if (url != null) {

            // Progress is shown before the optional existence check, so it also covers that
            // request.
            activity.showProgress();

            final boolean firstCheckIfFileExists = data.getBoolean("firstCheckIfFileExists");
            final boolean sendViaMail = data.getBoolean("sendDownloadedFileViaMail");

            final JsonData fileExists = firstCheckIfFileExists ?
                    fetchFileExistsInfo(activity, url) : null;

            // Result handling is posted to the UI thread, where the messages, toast and dialog it
            // may show have to run.
            activity.runOnUiThread(() -> handleDownloadCheck(fileExists, data, url, sendViaMail));

        } else {
            // A missing url only hides progress and logs; nothing is downloaded.
            activity.hideProgress(false);
            AppLogger.logTaggedInfo("OnFileDownload", "URL is null, dont do anything");
        }

        return null;
    }

}
