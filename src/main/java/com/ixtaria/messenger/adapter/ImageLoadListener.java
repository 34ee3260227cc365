/*
 * Handles Glide callbacks for message images loaded from the local image directory. When a load
 * fails and the device has a network connection, it starts a download of the image so that a later
 * bind can find the file. Neither callback consumes the event, so Glide still shows its error
 * drawable or sets the loaded resource itself.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.NetworkUtils;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final MessageAdapter adapter;
    /**
     * The message body the image came from. extractImageUrl gives the remote address from it, and
     * extractImageKey gives the file name to save under.
     */
    final String url;

    ImageLoadListener(MessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        // Without a connection the failure is left as it is, and nothing is retried here.
        if(NetworkUtils.isNetworkAvailable(adapter.context)) {
            // Download the missing image while the network is available
            FileUtils.startDownload(adapter.context,
                    ImageUtils.extractImageUrl(url),
                    StoragePaths.IMAGE_DIR, ImageUtils.extractImageKey(url),
                    "image", "free", "");
        }
        // Returning false lets Glide go on to show the error drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }
}
