/*
 * Bridge object handed to a WebView so page JavaScript can call into the app. Only its
 * @JavascriptInterface methods are reachable from the page. They return device details, fixed
 * version values, the context's package name and static values held in Anasayfa, or they trigger a
 * toast or a print job.
 */
package com.teldevel.dev;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    /**
     * The context is used for toasts, the runtime package name and the print job.
     */
    private Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /** Bu metod ile istenilen bir javascript metodu bu arayuz ile tamamen android tarafinda calisacak hale getirilebilir. */
    @JavascriptInterface
    public void showToast(String toast) {
        Log.d("INTERFACE","showToast: "+ toast);
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public int getAndroidVersion() {
        Log.d("INTERFACE","getAndroidVersion: "+ Build.VERSION.SDK_INT);
        // Returns the API level as an integer, for example 26 on Android 8.0.
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getWebViewUrl() {
        Log.d("INTERFACE","getWebViewUrl: "+ Anasayfa.Url);
        return Anasayfa.Url;
    }


    @JavascriptInterface
    public String getVersionName() {
        Log.d("INTERFACE","getVersionName: 11.0");
        // The version name and version code are fixed literals returned by these methods, not
        // values read from the installed package.
        return "11.0";
    }

    @JavascriptInterface
    public int getVersionCode() {
        Log.d("INTERFACE","getVersionCode: 11");
        return 11;
    }

    @JavascriptInterface
    public String getApplicationID() {
        Log.d("INTERFACE","getApplicationID: com.example.webapp");
        return "com.example.webapp";
    }

    @JavascriptInterface
    public String getPackageName() {
        Log.d("INTERFACE","getPackageName: "+ mContext.getPackageName());
        // The package name is read from the Context at runtime, unlike the literal returned by
        // getApplicationID.
        return mContext.getPackageName();
    }

    @JavascriptInterface
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Log.d("INTERFACE","getDeviceName: "+ manufacturer + " " + model);
        // Manufacturer and model are joined with one space, so "maker" and "X1" give "maker X1".
        return manufacturer + " " + model;
    }

    @JavascriptInterface
    public String getFcmToken() {
        Log.d("INTERFACE","getFcmToken");
        // Returns whatever Anasayfa.FcmToken holds when called, such as the value stored by
        // onNewToken.
        return Anasayfa.FcmToken;
    }

    @JavascriptInterface
    public String getProjeKimligi() {
        Log.d("INTERFACE","getProjeKimligi: "+ Anasayfa.ProjeKimligi);
        return Anasayfa.ProjeKimligi;
    }

    @JavascriptInterface
    public String getWebApiAnahtari() {
        Log.d("INTERFACE","getWebApiAnahtari");
        return Anasayfa.WebApiAnahtari;
    }

    @JavascriptInterface
    public String getSunucuAnahtari() {
        Log.d("INTERFACE","getSunucuAnahtari");
        return Anasayfa.SunucuAnahtari;
    }


    @JavascriptInterface
    public void clickYazdirButton(){

        // Bridge calls arrive on a background thread rather than the UI thread, so the print job
        // is posted to the WebView's own thread.
        Anasayfa.webView.post(new Runnable() {
            @Override
            public void run() {
                Anasayfa.createWebPrintJob(Anasayfa.webView,mContext);
            }
        });
    }


}
