package media;

public final class MediaLibrary {
    public static final int version = 1;
}
