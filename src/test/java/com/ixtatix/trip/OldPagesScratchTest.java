package com.ixtatix.trip;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldPagesScratchTest {
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Test
    public void smoke() throws Exception {
        AppDriver.login("13800001500");
        String[] names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/oldpages-list"))).trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n.startsWith("com") ? n : "com.ixtatix.trip." + n);
                Activity a = AppDriver.launch(c, new Intent(RuntimeEnvironment.getApplication(), c));
                AppDriver.run(1000);
                out.append("SMOKE OK ").append(n).append(' ').append(AppDriver.texts(a)).append('\n');
            } catch (Throwable t) {
                java.io.StringWriter w = new java.io.StringWriter();
                t.printStackTrace(new java.io.PrintWriter(w));
                String s = w.toString();
                out.append("SMOKE FAIL ").append(n).append(' ').append(s.length() > 3000 ? s.substring(0, 3000) : s).append('\n');
            }
        }
        System.out.println(out);
    }
}
