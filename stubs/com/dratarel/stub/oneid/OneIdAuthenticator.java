// Stands in for the external authenticator app (package com.dratarel.mobile.oneid.rs), a host program that can't be
// had here. It reads the sign intent the app sends, and answers it the way the user decides in that app: confirm,
// reject, cancel or let it expire. The answer is the intent that returns to the app's URL scheme.
package com.dratarel.stub.oneid;

import android.content.Intent;
import android.net.Uri;

public final class OneIdAuthenticator {

    public static final String PACKAGE_NAME = "com.dratarel.mobile.oneid.rs";
    public static final String SIGN_ACTION = "com.dratarel.mobile.oneid.sign.rs";

    /** The user's choice in the authenticator; the names are the statuses the app reads. */
    public enum Decision { CONFIRMED, REJECTED, CANCELLED, EXPIRED }

    private OneIdAuthenticator() {
    }

    /** Whether the intent is a sign request this app takes (its action and data). */
    public static boolean accepts(Intent intent) {
        return intent != null && SIGN_ACTION.equals(intent.getAction()) && intent.getData() != null
                && "com.dratarel.one.communicator".equals(intent.getData().getScheme());
    }

    /**
     * The answer to a sign request: sent to the requester's URL scheme and package, with the request's id and the
     * decision. A request without an id or a return address is answered with ERROR.
     */
    public static Intent answer(Intent request, Decision decision) {
        if (!accepts(request))
            throw new IllegalArgumentException("Not a sign request");
        String contextId = request.getStringExtra("documentContextId");
        String urlScheme = request.getStringExtra("URLScheme");
        String status = contextId == null || urlScheme == null ? "ERROR" : decision.name();
        Intent reply = new Intent(request.getStringExtra("actionName"), urlScheme == null ? null : Uri.parse(urlScheme));
        reply.setPackage(request.getStringExtra("packageName"));
        reply.putExtra("documentContextId", contextId);
        reply.putExtra("signRequestStatus", status);
        return reply;
    }
}
