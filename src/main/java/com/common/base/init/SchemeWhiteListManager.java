/*
 * Keeps two comma-separated lists, a host list and a scheme list, in a private preferences file
 * and refreshes each at most once per calendar day from a remote file. It also answers whether a
 * host or scheme is allowed. syncRemoteLists downloads a list only when its stored date differs
 * from today. It reads the file asynchronously, turns newlines into commas, stores the list and
 * then today's date, and deletes the file. The check methods read only what is stored, so until a
 * first successful sync they have no list and allow everything.
 */
package com.common.base.init;

import constants.AppUrls;

import callback.ResultCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.base.util.download.FileDownloader;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.LogUtils;

import java.io.File;
import java.util.Calendar;

public class SchemeWhiteListManager {
  /**
   * Each list has a paired date key holding the day that list was last stored.
   */
  private static final String SP_FILE_NAME = "sp_white_scheme";
  private static final String KEY_WHITE_LIST = "key_white_list";
  private static final String KEY_SCHEME_LIST = "key_scheme_list";
  private static final String KEY_WHITE_LIST_TIME = "key_white_list_time";
  private static final String KEY_SCHEME_LIST_TIME = "key_scheme_list_time";

  public static void syncRemoteLists(Context context) {
    // A missing stored date is null and never equals today's string, so the first call always
    // downloads.
    if (!TextUtils.equals(getTodayDate(), getWhiteListTime())) {
      final File file = AppFileUtil.getFileInDir("/sampleco", "a1b2c3d4e5", context);
      FileDownloader.downloadFile(AppUrls.WHITE_LIST_URL, file, new FileDownloader.DownloadListener() {

        @Override
        public void onProgress(long progress, long total, boolean done) {

        }

        @Override
        public void onSuccess() {
          AppFileUtil.readFileAsync(file, new ResultCallback<String>() {
            @Override
            public void accept(String t) throws Exception {
              // The regex turns each line of the file into one comma-separated entry. A carriage
              // return before a newline stays, but trim in the checks later removes it.
              String whiteList = t.replaceAll("\\n", ",");
              LogUtils.logError("whiteList=========" + whiteList);
              saveWhiteList(whiteList);
              // The date is saved only after the list, and only here. A failed download or read
              // leaves the old date, so the next call retries.
              saveWhiteListTime();
              file.delete();
            }


          });
        }

        @Override
        public void onFailed() {
          // No date is written on failure, so the list stays due for refresh.
          file.delete();
        }
      });
    }


    // Runs regardless of the host list branch, with its own target file and its own date key.
    if (!TextUtils.equals(getTodayDate(), getSchemeListTime())) {
      final File file = AppFileUtil.getFileInDir("/sampleco", "a1b2c3d4e5aaaa", context);
      FileDownloader.downloadFile(AppUrls.SCHEME_LIST_URL, file, new FileDownloader.DownloadListener() {

        @Override
        public void onProgress(long progress, long total, boolean done) {

        }

        @Override
        public void onSuccess() {

          AppFileUtil.readFileAsync(file, new ResultCallback<String>() {
            @Override
            public void accept(String t) throws Exception {
              String schemeList = t.replaceAll("\\n", ",");
              LogUtils.logError("schemeList============" + schemeList);
              saveSchemeList(schemeList);
              saveSchemeListTime();
              file.delete();
            }
          });
        }

        @Override
        public void onFailed() {
          file.delete();
        }
      });
    }
  }

  public static String getSchemeList() {
    SharedPreferences sp = getPrefs();
    return sp.getString(KEY_SCHEME_LIST, null);
  }

  public static String getSchemeListTime() {
    SharedPreferences sp = getPrefs();
    return sp.getString(KEY_SCHEME_LIST_TIME, null);
  }

  private static SharedPreferences getPrefs() {
    // Uses the context held by AppSessionStore rather than a passed context, so these accessors
    // need that store to hold a context already.
    return AppSessionStore.getInstance().getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
  }

  public static String getWhiteList() {
    SharedPreferences sp = getPrefs();
    return sp.getString(KEY_WHITE_LIST, null);
  }

  public static String getWhiteListTime() {
    SharedPreferences sp = getPrefs();
    return sp.getString(KEY_WHITE_LIST_TIME, null);
  }

  public static boolean isSchemeAllowed(String scheme) {
    String schemeList = getSchemeList();
    // With no stored scheme list, every scheme is accepted.
    if (schemeList == null) {
      return true;
    }
    // Matching is exact and case-sensitive after trimming each entry. For the list "http, https",
    // the scheme "https" matches but "HTTPS" does not.
    for (String item: schemeList.split(",")) {
      if (item.trim().equals(scheme)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isHostInWhiteList(String host) {
    String whiteList = getWhiteList();

    // An empty or absent list, or an empty host, is treated as allowed.
    if (TextUtils.isEmpty(whiteList) || TextUtils.isEmpty(host)) {
      return true;
    }

    // split drops trailing empty entries; matchesDomain rejects empty entries in the middle.
    String[] arr = whiteList.split(",");

    if (arr != null) {
      for (String item: arr) {
        if (matchesDomain(host, item)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * An entry with a leading dot matches only subdomains: ".x.org" accepts "m.x.org" but not
   * "x.org". A plain entry matches the host itself or any subdomain: "x.org" accepts "x.org" and
   * "m.x.org" but not "mx.org", because the checked suffix includes the dot.
   */
  private static boolean matchesDomain(String host, String item) {
    if (item == null) {
      return false;
    }
    String domain = item.trim();
    if (domain.isEmpty()) {
      return false;
    }
    if (domain.startsWith(".")) {
      return host.endsWith(domain);
    }
    return host.equals(domain) || host.endsWith("." + domain);
  }

  /**
   * Builds year-month-day with no zero padding, adding one because Calendar.MONTH is zero-based.
   * The format only needs to be consistent, since it is compared for equality with stored dates.
   */
  private static String getTodayDate() {
    final Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
  }

  public static void saveSchemeList(String value) {
    SharedPreferences sp = getPrefs();
    // apply writes to disk asynchronously, but later reads through these preferences see the new
    // value at once.
    sp.edit().putString(KEY_SCHEME_LIST, value).apply();
  }

  public static void saveSchemeListTime() {
    SharedPreferences sp = getPrefs();
    sp.edit().putString(KEY_SCHEME_LIST_TIME, getTodayDate()).apply();
  }

  public static void saveWhiteList(String value) {
    SharedPreferences sp = getPrefs();
    sp.edit().putString(KEY_WHITE_LIST, value).apply();
  }

  public static void saveWhiteListTime() {
    SharedPreferences sp = getPrefs();
    sp.edit().putString(KEY_WHITE_LIST_TIME, getTodayDate()).apply();
  }

  public static boolean isListExpired() {
    // True when either list was not stored today.
    return !TextUtils.equals(getTodayDate(), getSchemeListTime()) || !TextUtils.equals(getTodayDate(), getWhiteListTime());
  }
}
