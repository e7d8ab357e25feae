package app.util2;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.media.AudioManager;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import bad.app.tv.hp.R;
import builders.*;
import com.bumptech.glide.*;
import com.fongmi.android.tv.App;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import json.*;
import kotlin.ranges.*;
import nodes.TreeNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import parsing.ValueException;
import sqlite.SupportSQLiteDatabase;
import visitor.TreeVisitor;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    static final AppUtils U = AppUtils.INSTANCE;
    public List<String>[] arr;

    static class Base {
        @Deprecated public String getName() { return "n"; }
    }

    static class Sub extends Base {
        @Deprecated public boolean isOn() { return true; }
        public void boom() { throw new IllegalStateException("boom"); }
    }

    static Rect r(int l, int t, int r, int b) { return new Rect(l, t, r, b); }

    @Test
    public void screenMetrics() {
        RuntimeEnvironment.setQualifiers("w400dp-h800dp-port-tvdpi");
        assertEquals(532, U.getScreenWidth()); // density 1.33125
        assertEquals(1065, U.getScreenHeight());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(1065, U.getScreenWidth());
        assertEquals(532, U.getScreenHeight());
        assertEquals(3, U.dpToPx(3)); // 3.99 truncated
        Paint p = new Paint();
        p.setTextSize(21); // 16 sp = 21.3 px, cut to 21
        assertEquals((int) p.measureText("Wide text"), U.measureTextWidth("Wide text"));
    }
}
