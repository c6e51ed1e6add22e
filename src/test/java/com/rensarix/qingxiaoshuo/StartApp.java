package com.rensarix.qingxiaoshuo;

import android.app.Activity;
import android.content.Intent;

import com.rensarix.qingxiaoshuo.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start example (not a test): the stand-in server runs, the launcher starts SplashActivity, the user agrees to
 * the privacy terms, and each screen the app opens is created from its intent; every screen's shown texts are
 * printed. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(HostRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Host.launch(SplashActivity.class, launcher);
        show("启动页 + 隐私协议", screen);
        Host.click(Host.withText(screen, "同意"));
        while ((screen = nextScreen()) != null) {
            Host.later(1000);
            show(screen.getClass().getSimpleName(), screen);
        }
    }

    private static Activity nextScreen() {
        return Host.next();
    }

    private static void show(String title, Activity screen) {
        System.out.println("== " + title);
        for (String t : Host.texts(screen)) System.out.println("   " + t);
    }
}
