/*
 * Static helpers for screen measurement, input validation, file-type checks and a flag for showing
 * help after an install. getRealScreenHeight falls back to getScreenHeight and caches measured
 * sizes per orientation for the life of the process. shouldShowHelp reads and rewrites a private
 * preferences file on each call, so its result also depends on earlier calls.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isValidPhone(String phone) {
        // Accepts exactly eleven digits that start with 1 and whose second digit is 3, 4, 5, 7 or
        // 8; the isEmpty check runs before the regex.
        return !StringUtils.isEmpty(phone) && phone.matches("^[1][34578]\\d{9}$");
    }

    public static boolean hasPermission(String permission) {
        boolean hasPermission = ReaderApplication.getInstace().getPackageManager().checkPermission(permission,
                ReaderApplication.getInstace().getPackageName()) == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }


    public static int getScreenHeight(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            return 0;
        }
    }

    public static String maskPhone(String phone) {
        // Only numbers that pass isValidPhone are masked, keeping the first three and last four
        // digits, so 13812345678 becomes 138****5678. Any other input is returned unchanged.
        if (isValidPhone(phone)) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public static String sortChars(String str){
        String sortStr = "";
        // Splitting on the empty pattern gives one string per character, so sorting and rejoining
        // orders the characters by UTF-16 value: "cab" becomes "abc". A null str throws.
        String[] keyTemp = str.split("");
        Arrays.sort(keyTemp);
        for(String goal :keyTemp){
            sortStr+=goal;
        }
        return sortStr;
    }

    public static String getFileExtension(String fileName) {

        if ((fileName != null) && (fileName.length() > 0)) {

            int i = fileName.lastIndexOf('.');

            // An extension needs a dot that is not the last character, so "a.txt" gives "txt".
            // Input such as "a.", "readme", null or empty falls through and is returned whole.
            if ((i > -1) && (i < (fileName.length() - 1))) {

                return (fileName.substring(i + 1));

            }

        }

        return fileName;

    }
    public static boolean isSupportedFileType(String filetype) {
        // Matching is exact and case-sensitive, and only the all-lower and all-upper forms are
        // listed, so "Mp4" is rejected.
        String types = "apk|APK|zip|ZIP|rar|RAR|txt|TXT|doc|DOC|docx|DOCX|xlsx|XLSX|ppt|PPT|pptx|PPTX|mp4|MP4|mp3|MP3|png|PNG|jpg|JPG|gif|GIF";
        String[] str1 = types.split("\\|");
        if(str1.length>0){
            for(String type : str1){
                if(type.equals(filetype)){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shouldShowHelp(Context context, boolean update) {
        // Without update, returns the stored flag (true if none is stored) and writes it back.
        // With update, compares the APK file's modification time with the stored
        // last_installed_time. A newer file stores its time and yields true; an older or equal one
        // yields false. The result is saved either way, so a later call without update repeats the
        // last decision.
        SharedPreferences sp = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        boolean hasAppInstalled = sp.getBoolean("isShowHelp", true);
        SharedPreferences.Editor editor = sp.edit();
        if (update) {
            try {
                String appDir = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                long lastLastModified = new File(appDir).lastModified();
                long last_installed_time_temp = sp.getLong("last_installed_time", 0);
                Logger.info("AAA", "AAA----last_installed_time_temp:" + last_installed_time_temp);
                if (lastLastModified > last_installed_time_temp) {
                    editor.putLong("last_installed_time", lastLastModified);
                    hasAppInstalled = true;
                } else {
                    hasAppInstalled = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                hasAppInstalled = false;
                e.printStackTrace();
            }
        }
        editor.putBoolean("isShowHelp", hasAppInstalled);
        editor.apply();
        return hasAppInstalled;
    }

    /**
     * Slot 0 holds the portrait size and slot 1 every other orientation. Entries are never
     * cleared, so a later display change in the same process still returns the first measured
     * size.
     */
    private volatile static Point[] screenSizeCache = new Point[2];

    public static int getRealScreenHeight(Context context) {
        // Display.getRealSize needs API 17, so older devices get heightPixels instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getScreenHeight(context);
        }
        // A null context falls back to the application instance here. The pre-17 and
        // null-WindowManager branches pass the null on to getScreenHeight, which returns 0.
        int orientation = (context != null) ? context.getResources().getConfiguration().orientation :
                ReaderApplication.getInstace().getResources().getConfiguration().orientation;

        int index = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 0 : 1;
        if (screenSizeCache[index] == null) {
            WindowManager wm = (context != null) ? ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)) :
                    ((WindowManager) ReaderApplication.getInstace().getSystemService(Context.WINDOW_SERVICE));

            if (wm == null) {
                return getScreenHeight(context);
            }

            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            display.getRealSize(screenSize);
            screenSizeCache[index] = screenSize;
        }

        return screenSizeCache[index].y;
    }

    public static boolean isValidEmail(String email) {
        // The pattern is compiled on every call and must match the whole string. It takes word
        // characters joined by -, + or ., then @, then word segments ending in a dot-separated
        // part. A null email throws.
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
