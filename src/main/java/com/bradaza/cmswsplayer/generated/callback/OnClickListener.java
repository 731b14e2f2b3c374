/*
 * Turns a view click into a call on one shared Listener, passing the integer source id fixed at
 * construction so a single listener can tell many clickable views apart.
 */
package com.bradaza.cmswsplayer.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View p0) {
    mListener._internalCallbackOnClick(mSourceId, p0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View p0);
  }
}
