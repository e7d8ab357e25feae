package viewcompat;

import java.util.WeakHashMap;

public final class ViewUtils {
    public static WeakHashMap viewMap = new WeakHashMap();
}
