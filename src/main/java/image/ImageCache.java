package image;

// The type of AppUtils.sCache; nothing reads or fills it.
public class ImageCache {
}
