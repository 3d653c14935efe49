package com.xy.cfetiku.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Assorted helpers: HTML text, sharing, device and version data, keyboard, APK install, MD5.
 */
public class BaseUtil {

    /**
     * Shows HTML, images included, in textView; null or "" clears it.
     */
    public static void LookHtmlText(String html, TextView textView, Context context) {
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(html, new ImageGetterUtils.MyImageGetter(context, textView), null));
    }

    /**
     * Opens the system share chooser with the app's name, then text.
     */
    public static void SystemShare(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (context.getString(R.string.app_name) + " " + text).trim());
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A grid layout manager with spanCount columns that scrolls vertically only when scrollable
     * is true, for lists inside a ScrollView.
     */
    public static RecyclerView.LayoutManager getNoScrollRecyclerLayoutManager(final boolean scrollable, int spanCount) {
        return new GridLayoutManager(MyApplication.mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return scrollable && super.canScrollVertically();
            }
        };
    }

    /**
     * A stable device string: the serial number, or where that is hidden the ANDROID_ID, or else
     * the MD5 of the build fingerprint.
     */
    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        String serial = Build.SERIAL;
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equals(serial)) {
            return serial;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return toMD5(Build.FINGERPRINT);
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the installer for the APK at filePath; from API 24 through the app's FileProvider.
     */
    public static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.xy.cfetiku.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
