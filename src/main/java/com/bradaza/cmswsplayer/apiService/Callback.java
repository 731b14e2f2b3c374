/*
 * Two-method listener that signals only whether an operation succeeded or failed, with no data.
 */
package com.bradaza.cmswsplayer.apiService;

public interface Callback {
    void onSuccess();
    void onError();
}
