/*
 * Declares loading of images and raw image bytes by URL, each with an optional fade time in
 * milliseconds, and each returns a LoadReference.
 */
package image.loading;

public interface ImageRequester {
    LoadReference loadImageBytes(String url, LoadCallback callback);
    LoadReference loadImageBytes(String url, LoadCallback callback, int fadeTimeMs);
    LoadReference loadImage(String url, LoadCallback callback);
    LoadReference loadImage(String url, LoadCallback callback, int fadeTimeMs);
}
