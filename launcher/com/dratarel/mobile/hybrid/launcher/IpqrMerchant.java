package com.dratarel.mobile.hybrid.launcher;

import com.dratarel.mobile.hybrid.HalApplication;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The shop's side of an IPQR payment, at the bank server stand-in that the app reaches:
 * {@code merchant qr <amount> <png>} asks it for the shop's payment QR code for the amount (e.g. 3596,13) and writes
 * the code as a picture ({@link CodePicture}); {@code merchant payments} prints the payments that it holds for the
 * shop, with their states.
 */
final class IpqrMerchant {

    static void step(String[] w) throws Exception {
        String server = ((HalApplication) RuntimeEnvironment.getApplication()).getBaseUrl() + "/ipqr/merchant/";
        // Any word other than payments is taken as qr; w[2] must then hold the amount and the file
        // name, split on whitespace.
        if ("payments".equals(w[1])) {
            System.out.println("server: shop payments " + get(server + "payments"));
            return;
        }
        String[] args = w[2].split("\\s+");
        // The amount is URL-encoded, so a comma as in 3596,13 reaches the server as %2C.
        String text = get(server + "qr?amount=" + URLEncoder.encode(args[0], StandardCharsets.UTF_8));
        CodePicture.write(args[1], text);
        System.out.println("server: shop payment QR " + text + " -> " + args[1]);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
