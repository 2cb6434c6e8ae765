// Stand-in for the outside registration SDK (com.lib.jsdk), which is not served: only what MainActivity calls.
package com.lib.jsdk.callback;

public interface OnRegisterListner {
    void onSuccess();
}
