// Stand-in for the outside registration SDK (com.lib.jsdk), which is not served: it makes no network
// call and reports the registration as done, so that MainActivity runs.
package com.lib.jsdk.sdk;

import android.app.Activity;

import com.lib.jsdk.callback.OnRegisterListner;

public class JSdk {

    public void register(Activity activity, boolean debug, String email, String appName, String url,
                         OnRegisterListner listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
