/*
 * Robolectric tests that create an Anasayfa, fetch the object registered as "Android" on its
 * WebView, and check what that object reports to page scripts. They cover the loaded URL, toast
 * text, package, version and device details, and the Firebase settings read from resources. They
 * also check that the print button reaches the PrintManager. setUp runs before each test, so every
 * test gets a fresh activity.
 */
package com.teldevel.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnasayfaTest {

    private Anasayfa anasayfa;
    private WebAppInterface android;

    @Before
    public void setUp() {
        anasayfa = Robolectric.buildActivity(Anasayfa.class).setup().get();
        // The interface comes from the static Anasayfa.webView, which the activity built on the
        // line above has just replaced, so it belongs to this test's activity.
        android = (WebAppInterface) shadowOf(Anasayfa.webView).getJavascriptInterface("Android");
    }

    @Test
    public void sayfaAyardakiUrlIleAcilir() {
        assertTrue(Anasayfa.webView.getSettings().getJavaScriptEnabled());
        assertEquals(anasayfa.getString(R.string.url), android.getWebViewUrl());
        // The URL the page reports must also be the one the WebView last loaded, which ties it to
        // the loadUrl call in onCreate.
        assertEquals(android.getWebViewUrl(), shadowOf(Anasayfa.webView).getLastLoadedUrl());
    }

    @Test
    public void showToastMetniGosterir() {
        android.showToast("Merhaba");
        assertEquals("Merhaba", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uygulamaVeCihazBilgileri() throws Exception {
        PackageInfo info = anasayfa.getPackageManager().getPackageInfo(anasayfa.getPackageName(), 0);
        assertEquals(info.versionName, android.getVersionName());
        assertEquals(info.versionCode, android.getVersionCode());
        assertEquals("com.teldevel.dev", android.getPackageName());
        // The test expects the application ID and the package name to be different values.
        assertEquals("com.example.webapp", android.getApplicationID());
        assertEquals(Build.VERSION.SDK_INT, android.getAndroidVersion());
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, android.getDeviceName());
    }

    @Test
    public void firebaseAyarlari() {
        assertEquals(anasayfa.getString(R.string.proje_kimligi), android.getProjeKimligi());
        assertEquals(anasayfa.getString(R.string.web_api_anahtari), android.getWebApiAnahtari());
        assertEquals(anasayfa.getString(R.string.sunucu_anahtari), android.getSunucuAnahtari());
    }

    @Test
    public void yazdirButonuPrintManageraUlasir() {
        android.clickYazdirButton();
        // Idling the main looper runs any work the click queued there before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The test environment lacks the print feature, so the only visible sign that the print
        // call arrived is this PrintManager log message.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream()
                .anyMatch(log -> log.msg.equals("Feature android.software.print not available")));
    }
}
