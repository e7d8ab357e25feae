package player;

import android.os.Build;

public final class PlayerUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
