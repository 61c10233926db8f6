/*
 * Static helpers that pass a URL and a callback to an ImageRequester's two-argument loadImage or
 * loadImageBytes and return its LoadReference.
 */
package image.loading;

public abstract class ImageLoaders {
    public static LoadReference loadImage(final ImageRequester requester, final String url, final LoadCallback callback, int maxSizePx) {
        return requester.loadImage(url, callback);
    }

    public static LoadReference loadImageBytes(final ImageRequester requester, final String url, final LoadCallback callback, int maxSizePx) {
        return requester.loadImageBytes(url, callback);
    }
}
