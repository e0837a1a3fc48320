/*
 * Starts the app as a single full-screen WebView: onCreate reads the page URL and three Firebase
 * settings from string resources into static fields, enables JavaScript, exposes a WebAppInterface
 * to page scripts under the name "Android", and loads the URL. The static fields and the static
 * webView are shared with other classes and stay null until the first onCreate runs.
 * createWebPrintJob sends a WebView's content to the system print service.
 */
package com.teldevel.dev;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;

public class Anasayfa extends Activity {

    public static String Url;
    public static String FcmToken;
    public static String ProjeKimligi;
    public static String WebApiAnahtari;
    public static String SunucuAnahtari;
    public static WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new instance overwrites these static values, so readers always see the settings of
        // the most recently created activity.
        Url = getString(R.string.url);
        ProjeKimligi = getString(R.string.proje_kimligi);
        WebApiAnahtari = getString(R.string.web_api_anahtari);
        SunucuAnahtari = getString(R.string.sunucu_anahtari);
        Log.d("FA", "01: Anasayfa Url: " + Url);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface must be added before loadUrl, because a WebView only exposes a newly added
        // interface to pages loaded after the call.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        setContentView(webView);
        webView.loadUrl(Url);
    }

    public static void createWebPrintJob(WebView webView, Context context) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // With an app_name of "X", the job is named "X Belge", and the same name is given to the
        // print adapter.
        String jobName = context.getString(R.string.app_name) + " Belge";
        printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
}
