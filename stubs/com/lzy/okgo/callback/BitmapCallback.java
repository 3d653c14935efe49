// Stand-in for OkGo 3.x's com.lzy.okgo.callback.BitmapCallback, written from the app's calls.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Delivers the reply decoded as an image; a reply that is no image ends in onError.
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
