/*
 * Handles a web request to share a QR code image, whose JSON payload carries a base64 PNG and a
 * list of name/value entries. buildScript parses the payload, then on the UI thread derives a file
 * name from the account entry and decodes the image into the downloads directory. Only if that
 * write succeeds does it build a caption from the entries and open a share chooser, with the file
 * exposed through a FileProvider URI. The provider authority is picked from a static map keyed by
 * the app's system id, and nothing is returned to the page.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnShareQR extends AbstractDownloadEvent {

    /**
     * Resolved once per instance; saveBase64Image writes into this path, while shareQr calls
     * getStorageDir again to locate the same file name.
     */
    String downloadDir = getStorageDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    static final String imageMimeType = "image/png";
    /**
     * The %s takes the account value with spaces removed, or ACC when no entry names an account.
     */
    static final String fileNamePattern = "QR-%s.png";
    /**
     * Maps the system id from getAppId to the application id whose ".file.storage.provider"
     * authority shareQr uses; filled once when the class loads.
     */
    private static final Map<String, String> appIdsBySystemId = createAppIdMap();

    public OnShareQR(MainActivity activity) {
        super(activity);
    }

    /**
     * Scans every entry and keeps the last one whose name contains "account" in any case, so
     * values "12 34" then "56 78" give QR-5678.png, and no match gives QR-ACC.png.
     */
    private String buildFileName(List<LinkedTreeMap> textArray){
        String accountNumber = "ACC";
        for (LinkedTreeMap<String,String> property : textArray) {
            String name = property.get("name");
            if (name != null && name.toLowerCase().contains("account")) {
                accountNumber = property.get("value").replaceAll(" ","");
            }
        }

        return String.format(fileNamePattern, accountNumber);
    }

    /**
     * Each entry adds two lines, label then value; a non-empty name is resolved as a string
     * resource key into localized text, while an empty or null name is appended unchanged, so
     * {name:"iban", value:"X"} gives the iban resource text, a newline, X and a newline.
     */
    private String buildShareText(List<LinkedTreeMap> textArray){
        StringBuilder sb = new StringBuilder();
        for (LinkedTreeMap<String,String> item : textArray) {
            String labelKey = item.get("name");
            String value = item.get("value");

            String label = labelKey;

            if(!TextUtils.isEmpty(labelKey)) {
                int labelResId = activity.getApp().resolveStringResId(labelKey);
                label = activity.getString(labelResId);
            }

            sb.append(label).append("\n");
            sb.append(value).append("\n");
        }

        return sb.toString();
    }

    private static Map<String, String> createAppIdMap() {

        Map<String, String> applicationIDs = new HashMap<>();

        applicationIDs.put("SKBASI2X", "com.dratarel.mobile.hybrid.skbasi2xxxx");

        applicationIDs.put("PRODSI2X", "com.dratarel.mobile.hybrid.prodsi2x");

        applicationIDs.put("ABANSI2X", "com.dratarel.ng.mobile.abanka");

        applicationIDs.put("BFKKSI22", "com.dratarel.mobile.hybrid.bfkksi22");

        applicationIDs.put("KSPKSI22", "com.dratarel.mobile.hybrid.kspksi22");

        applicationIDs.put("MBNKXXXX", "com.dratarel.mobile.hybrid.rs.mbnxxxx");

        applicationIDs.put("KOBBRSBG", "com.dratarel.mobile.hybrid.kobbrsbg");

        applicationIDs.put("TZBBBA22", "com.dratarel.mobile.hybrid.tzbbba22");

        applicationIDs.put("TBTUBA22", "com.dratarel.mobile.hybrid.tbtuba22");

        applicationIDs.put("EMPOALTR", "com.dratarel.mobile.hybrid.empoaltr");

        applicationIDs.put("PUPPALTR", "com.dratarel.mobile.hybrid.puppaltr");

        applicationIDs.put("CRBAALTR", "com.dratarel.mobile.hybrid.crbaaltr");
        applicationIDs.put("GIBARS22", "com.dratarel.mobile.hybrid.gibars22");

        return applicationIDs;
    }

    private boolean saveBase64Image(String imageName, String imageData){

        boolean saved = false;

        try {
            File parentDir = new File(downloadDir);
            // Creates the downloads directory, with any missing parents, before writing into it.
            if (!parentDir.exists()){
                new File(downloadDir).mkdirs();
            }
            File file = new File(downloadDir, imageName);
            // Rejects any name whose canonical file does not sit directly in the downloads
            // directory, such as one containing "../" or a subfolder.
            if (!parentDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                return false;
            }

            // An earlier QR for the same account is replaced rather than kept.
            if(file.exists()) file.delete();

            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(imageData, Base64.DEFAULT));
                out.flush();
                // Grants read permission to everyone, not only the owner.
                file.setReadable(true,false);
                saved = true;
            }
        } catch (Exception e) {
            // Any failure, including undecodable base64, is logged and reported as false, so no
            // share is attempted.
            AppLogger.logException(e);
            saved = false;
        }

        return saved;
    }

    private void shareQr(String fileName, String shareText){
        try {
            String systemId = activity.getApp().getAppId();
            // Null when the system id is missing from the map, which makes the provider lookup
            // below fail and land in the catch, whose log names the system id.
            String applicationId = appIdsBySystemId.get(systemId);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.photopay_qr_share_subject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setType(imageMimeType);

            File file = new File(getStorageDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            Uri photoURI = FileProvider.getUriForFile(activity, applicationId + ".file.storage.provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // Opens the chooser only when some app can handle an image send; otherwise it shows
            // the no-app error message.
            if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.shareapp_details_label_share_action)));
            } else {
                activity.showSessionExpiredMessage(R.string.common_label_error_no_app);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            AppLogger.logInfo("Please check applicationIDs map (OnShareQr class) contains app id for systemId: "+ activity.getApp().getAppId());
        }
    }

    @Override
    public String buildScript(final String jsonData) {

        // Parsed on the calling thread; the file and share work then runs on the UI thread and the
        // method returns null at once, so the page gets no script.
        final JsonData data = new Gson().fromJson(jsonData, JsonData.class);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                List<LinkedTreeMap> textArray = (List) data.getArray("textArray");
                String imageBase64 = data.getString("imageBase64");

                String fileName = buildFileName(textArray);
                boolean saved = saveBase64Image(fileName, imageBase64);
                // The caption and share happen only after the image is on disk, since the share
                // points at that file.
                if(saved) {
                    String shareText = buildShareText(textArray);

                    shareQr(fileName, shareText);
                }
            }
        });

        return null;
    }
}
