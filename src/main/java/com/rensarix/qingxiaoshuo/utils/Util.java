/*
 * Collects static helpers that format numbers, sizes and distances, style text with coloured, bold
 * and clickable spans, read device, package and network details, and show or hide the soft
 * keyboard. The largest helper, getJumpUrl, turns a link into navigation. Links starting with
 * "http" can open a web view screen. Links with the "rensarix" scheme are dispatched on their
 * action query parameter to screens, MainActivity tabs, dialogs or login changes. chechForUpdata
 * fetches the server's latest version and compares it with getVersionName to decide whether to
 * show the download dialog. Shared state is the static lastClickTimeCenter used by
 * isFastClickCenter, plus the "sn", "uuid" and invite-code preferences written through
 * PreferenceHelper.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BookShelfActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.AppDownloadDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateWorkInfoDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.WebViewDialog;
import com.rensarix.qingxiaoshuo.ui.model.AuthorInfo;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.ui.model.UpgradeVersionModel;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Util tools class
 */
public class Util {
    /**
     * Terminator appended by listToString after every kept element, the last one included.
     */
    private static final String SEP1 = "#";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";
    private static long lastClickTime;//点击时间
    /**
     * Time in milliseconds of the previous isFastClickCenter call. It starts at 0, so the first
     * call always passes. It is shared by every caller, so two views using the helper count
     * against each other.
     */
    private static long lastClickTimeCenter;//点击时间


    /**
     * Compares Build.MANUFACTURER with fixed, case-sensitive spellings and returns the matching
     * label. Any other value, or an empty one, falls through to "qita": "HUAWEI" gives "huawei",
     * while a device reporting "Huawei" gets "qita".
     */
    public static String getphoneSystem() {
        String m = android.os.Build.MANUFACTURER;
        if (!TextUtils.isEmpty(m)) {
            if (m.equals("smartisan")) {
                return "chuizi";
            } else if (m.equals("HTC")) {
                return "htc";
            } else if (m.equals("HUAWEI")) {
                return "huawei";
            } else if (m.equals("Meizu")) {
                return "meizu";
            } else if (m.equals("OPPO")) {
                return "oppo";
            } else if (m.equals("samsung")) {
                return "sanxing";
            } else if (m.equals("vivo")) {
                return "vivo";
            } else if (m.equals("Xiaomi")) {
                return "xiaomi";
            } else if (m.equals("OnePlus")) {
                return "yijia";
            }
        }
        return "qita";
    }

    // 文件长度计算
    public static String formatFileSize(String fileLength) {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, and
        // nothing here catches it. Each branch divides by powers of 1024 in float and keeps one
        // decimal: "1536" gives 1536/1024 = 1.5, so "1.5 KB", and "500" gives "500 B".
        long l = Long.parseLong(fileLength);
        if (l < 1024) return (String.format("%d B", l));
        if (l < 1024 * 1024) return (String.format("%.1f KB", l / 1024f));
        // 1024*1024*1024 is 1073741824, which still fits an int, so this comparison does not
        // overflow and anything at or above it is reported in GB. String.format uses the default
        // locale, so the decimal mark may be a comma.
        if (l < 1024 * 1024 * 1024) return (String.format("%.1f MB", l / 1024f / 1024f));
        return (String.format("%.1f GB", l / 1024f / 1024f / 1024f));
    }

    /**
     * double转化成0.00字符串
     */
    public static String myDoubleTwo(double d) {
        DecimalFormat df;
        // "#0.00" keeps at least one integer digit and exactly two decimals, rounding half-even:
        // 3.14159 becomes "3.14", 0.5 becomes "0.50" and 0.125 becomes "0.12".
        df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * double转化成0.0字符串
     */
    public static String myPercentDecimaOne(double d) {
        DecimalFormat df;
        // Always one decimal digit and at least one integer digit: 12.345 becomes "12.3" and 7
        // becomes "7.0".
        df = new DecimalFormat("0.0");
        return df.format(d);
    }

    /**
     * 判断是否只由数字组成
     *
     * @param str 传入的字符串
     * @return 只含数字（或为空串）返回true, 否则返回false
     */
    public static boolean isNumeric(String str) {
        // The star lets the empty string match, so "" returns true. Only ASCII digits are
        // accepted, so "-1" and "1.5" return false, and a null str throws from matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 从 dp 转换到 px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
        // truncating: 10 dp at density 2.75 is 27.5 + 0.5 = 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 从 px 转换到 dp
     */
    public static int px2dip(Context context, float dpValue) {
        // The argument is a pixel value despite its name. It is divided by density and rounded the
        // same way, so 28 px at density 2.75 is about 10.18 + 0.5, giving 10.
        return (int) (dpValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 判断小数点 去零
    public static String subZeroAndDot(String s) {
        // Trimming happens only when a dot appears after the first character. "100" keeps its
        // zeros because it has no dot, and ".50" comes back unchanged because its dot is at index
        // 0.
        if (s.indexOf(".") > 0) {
            // Anchored at the end, the reluctant quantifier still has to take every trailing zero
            // to reach $, so "12.500" becomes "12.5" and "3.00" becomes "3.".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            // Drops a dot left last by the previous step, so "3." becomes "3".
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 与上次点击的间隔不小于time时返回true（本次点击有效）
     */
    public static boolean isFastClickCenter(int time) {
        boolean flag = true;  //初始话为true的时候代表这次的点击可行
        long currentTime = System.currentTimeMillis();
        // True means the click may proceed, because at least time milliseconds have passed since
        // the previous call.
        if ((currentTime - lastClickTimeCenter) >= (long) time) {
            flag = true;
        } else {
            flag = false;
        }
        // Updated even for rejected calls, so steady rapid tapping keeps failing. With time 500
        // and taps at 0, 300 and 700 ms, the taps at 300 and 700 are both rejected, since each
        // comes under 500 ms after the one before.
        lastClickTimeCenter = currentTime;
        return flag;
    }

    //获取软件版本名称
    public static String getVersionName() {
        // Reads versionName for this app's own package through the MyApplication instance. Any
        // failure returns null instead of throwing.
        try {
            return MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Only a dot followed by at least one character counts: "a.tar.gz" gives "gz" and
            // ".bashrc" gives "bashrc". "file", "file." and "" come back unchanged, as does null
            // from the check above.
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * 计算MD5摘要（十六进制字符串）
     */
    public static String Md5(String plainText) {
        // Builds a 32-character lowercase hex digest. If MD5 is unavailable, the stack trace is
        // printed and the empty buffer comes back as "".
        StringBuffer buf = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset, so the digest of non-ASCII
            // text depends on that charset. A null plainText throws NullPointerException.
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            int i;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255: byte -6
                // becomes 250, written "fa".
                if (i < 0)
                    i += 256;
                // Pads values below 16 so each byte yields exactly two digits: byte 10 becomes
                // "0a" rather than "a".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return buf.toString();
    }

    // 千进位显示
    public static String addFloatK(int j) {
        if (j >= 1000) {
            // The ".0" pattern keeps one decimal with half-even rounding: 12345 becomes 12.345,
            // written "12.3k". Values below 1000, negatives included, come back as plain integers.
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(j / 1000f) + "k";
        } else {
            return j + "";
        }
    }
    /**
     * 万进
     * @param j 需要转换的值
     */
    public static String addFloatW(int j) {
        if (j >= 10000) {
            // Same scheme in units of 10000: 12345 becomes 1.2345, written "1.2w", while 9999
            // stays "9999".
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(j / 10000f) + "w";
        } else {
            return j + "";
        }
    }

    /**
     * 万进
     * @param j 需要转换的值
     */
    public static String addFloatW(long j) {
        if (j >= 10000) {
            // The long is divided as a float, whose 24-bit mantissa rounds very large counts
            // before formatting. For ordinary counts, 250000 gives "25.0w".
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(j / 10000f) + "w";
        } else {
            return j + "";
        }
    }

    /**
     * 万进制加中文“万”
     * @param j 需要转换的值
     */
    public static String addFloatWan(long j) {
        if (j >= 10000) {
            // Same rule as addFloatW(long) with the "万" suffix: 25000 becomes "2.5万".
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(j / 10000f) + "万";
        } else {
            return j + "";
        }
    }

    /**
     * 获取指定文件夹内所有文件的绝对路径
     */
    public static List<String> getFilesAllName(String dirPath, String type) {
        File file = new File(dirPath);
        // listFiles returns null when dirPath is not a directory or cannot be read, and this
        // method then returns null. An existing directory with no matches gives an empty list
        // instead.
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // Only the immediate children are listed, subdirectories included when their path
            // matches. The suffix is tested against the absolute path, so type "txt" and ".txt"
            // both match "a.txt", and an empty type matches everything.
            if (files[i].getAbsolutePath().endsWith(type)) {//判断文件名是否以type结尾
                s.add(files[i].getAbsolutePath());
            } else {
                continue;
            }
        }
        return s;
    }

    /**
     * 指定的文字加颜色和点击事件
     */
    public static void setSpannableTextColor(Activity context, CheckBox tv, String text, String str, String str2, int color) {
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (tv == null) {
                return;
            }

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(str)) {
                if (text.contains(str)) {
                    int start = text.indexOf(str);
                    int end = start + str.length();
                    // SPAN_EXCLUSIVE_INCLUSIVE matters only if text is later inserted at the
                    // span's end. The clickable span below covers the same range with
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          // super.updateDrawState applies the default link style
                                          // first. The colour and underline set afterwards
                                          // override it, so the link shows the requested colour
                                          // rather than the theme's link colour.
                                          super.updateDrawState(ds);
                                          ds.setColor(ContextCompat.getColor(context, color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          ActivityUtils.toWebViewActivity(context, UrlUtils.COPYRIGHTNOTICE, true);
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (!TextUtils.isEmpty(str2)) {
                if (text.contains(str2)) {
                    int start = text.indexOf(str2);
                    int end = start + str2.length();
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(ContextCompat.getColor(context, color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          ActivityUtils.toWebViewActivity(context, UrlUtils.COPYRIGHTNOTICE, true);
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(style);
            // Without LinkMovementMethod the view does not route touches to ClickableSpan, so the
            // links would be drawn but never fire.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定的文字加颜色和点击事件
     */
    public static void getSpannableTextColor(Activity context, TextView tv, String text, String str, String str2, String str3, String str4, int color) {
        // str and str2 are coloured. Two clickable spans are added when str3 and str4 occur in
        // text, and they open the service agreement and the privacy policy.
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (tv == null) {
                return;
            }

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(str)) {
                if (text.contains(str)) {
                    int start = text.indexOf(str);
                    int end = start + str.length();
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            if (!TextUtils.isEmpty(str2)) {
                if (text.contains(str2)) {
                    int start = text.indexOf(str2);
                    int end = start + str2.length();
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            if (!TextUtils.isEmpty(str3)) {
                if (text.contains(str3)) {
                    int start = text.indexOf(str);
                    int end = start + str.length();
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(context.getResources().getColor(color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          // Connectivity is checked at click time, not when the
                                          // span is built. Online, the package name is filled into
                                          // the SERVICE_AGREEMENT format string. Offline, the
                                          // SERVICE_AGREEMENT_LOCAL address opens instead.
                                          String appName = MyApplication.getInstance().getPackageName();
                                          boolean netConnectState = getNetConnectState(context);
                                          if (netConnectState) {
                                              ActivityUtils.toWebViewActivity(context, String.format(Constants.SERVICE_AGREEMENT, appName));
                                          } else {
                                              ActivityUtils.toWebViewActivity(context, Constants.SERVICE_AGREEMENT_LOCAL, true);
                                          }
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (!TextUtils.isEmpty(str4)) {
                if (text.contains(str4)) {
                    int start = text.indexOf(str2);
                    int end = start + str2.length();
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(context.getResources().getColor(color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          // Same online/offline choice as the agreement link,
                                          // using the PRIVACY_POLICY pair.
                                          String appName = MyApplication.getInstance().getPackageName();
                                          boolean netConnectState = getNetConnectState(context);
                                          if (netConnectState) {
                                              ActivityUtils.toWebViewActivity(context, String.format(Constants.PRIVACY_POLICY, appName));
                                          } else {
                                              ActivityUtils.toWebViewActivity(context, Constants.PRIVACY_POLICY_LOCAL, true);
                                          }
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            tv.setText(style);
            // Required for the ClickableSpan objects to receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定的文字加颜色和点击事件
     */
    public static void getSpannableTextColor(Activity context, TextView tv, String text, String str, String str2, String str3, String str4, String str5, String str6, int color) {
        // Colours up to three markers, str, str2 and str3, then adds up to three links gated on
        // str4, str5 and str6. The links open the service agreement, privacy policy and permission
        // description, each choosing its online or local address when clicked.
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (tv == null) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(str)) {
                if (text.contains(str)) {
                    int start = text.indexOf(str);
                    int end = start + str.length();
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(str2)) {
                if (text.contains(str2)) {
                    int start = text.indexOf(str2);
                    int end = start + str2.length();
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(str3)) {
                if (text.contains(str3)) {
                    int start = text.indexOf(str3);
                    int end = start + str3.length();
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(str4)) {
                if (text.contains(str4)) {
                    int start = text.indexOf(str);
                    int end = start + str.length();
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(context.getResources().getColor(color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          String appName = MyApplication.getInstance().getPackageName();
                                          boolean netConnectState = getNetConnectState(context);
                                          if (netConnectState) {
                                              ActivityUtils.toWebViewActivity(context, String.format(Constants.SERVICE_AGREEMENT, appName));
                                          } else {
                                              ActivityUtils.toWebViewActivity(context, Constants.SERVICE_AGREEMENT_LOCAL, true);
                                          }
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (!TextUtils.isEmpty(str5)) {
                if (text.contains(str5)) {
                    int start = text.indexOf(str2);
                    int end = start + str2.length();
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(context.getResources().getColor(color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          String appName = MyApplication.getInstance().getPackageName();
                                          boolean netConnectState = getNetConnectState(context);
                                          if (netConnectState) {
                                              ActivityUtils.toWebViewActivity(context, String.format(Constants.PRIVACY_POLICY, appName));
                                          } else {
                                              ActivityUtils.toWebViewActivity(context, Constants.PRIVACY_POLICY_LOCAL, true);
                                          }
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!TextUtils.isEmpty(str6)) {
                if (text.contains(str6)) {
                    int start = text.indexOf(str3);
                    int end = start + str3.length();
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setColor(context.getResources().getColor(color));
                                          ds.setUnderlineText(true);
                                      }

                                      @Override
                                      public void onClick(View widget) {
                                          String appName = MyApplication.getInstance().getPackageName();
                                          boolean netConnectState = getNetConnectState(context);
                                          if (netConnectState) {
                                              // Third document pair: the permission description,
                                              // formatted with the package name when online and
                                              // opened from its local address otherwise.
                                              ActivityUtils.toWebViewActivity(context, String.format(Constants.PERMISSTION_SPECIFIATION, appName));
                                          } else {
                                              ActivityUtils.toWebViewActivity(context, Constants.PERMISSTION_SPECIFIATION_LOCAL, true);
                                          }
                                      }
                                  }
                            , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(style);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络是否连通
     */
    public static boolean getNetConnectState(final Context context) {
        // Returns true only when an active network exists, reports isConnected and is in
        // State.CONNECTED. A missing ConnectivityManager gives false, and any exception, such as a
        // SecurityException without the network-state permission, is swallowed as false.
        try {
            // 判断网络连接状态
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     *  跳转应用市场
     *
     * @param packageName 应用包名
     */
    public static void goToMarket(Context context, String packageName) {
        // The market: scheme is handled by whichever store app is installed. If none is,
        // ActivityNotFoundException is caught and printed and nothing happens. The intent carries
        // no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 判断是否为空的list，把list转成string
    public static String listToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        // A null or empty list yields just "L". Each kept element is followed by "#", and a nested
        // list recurses with its own "L" prefix. For example, [1, [2, 3], null] gives "L" + "1#" +
        // "L2#3#" + "#", that is "L1#L2#3##", with the null skipped.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                if (list.get(i) instanceof List<?>) {
                    sb.append(listToString((List<?>) list.get(i)));
                    sb.append(Util.SEP1);
                } else {
                    sb.append(list.get(i));
                    sb.append(Util.SEP1);
                }
            }
        }
        return ("L" + sb.toString());
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // Reads the channel known to the Umeng analytics library for this application. Null or
        // empty becomes "", so callers can concatenate or compare it without a null check.
        String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }
        return channel;
    }


    /**
     * 显示Snackbar
     *
     * @param view 所在的view布局
     * @param msg  显示的消息
     */
    public static void showSnackBar(View view, String msg) {
        // Snackbar.make searches up from view for a suitable parent layout and throws
        // IllegalArgumentException when it finds none, so view must sit in a laid-out hierarchy.
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 显示Snackbar
     *
     * @param view    所在的view布局
     * @param resMsgId 显示的消息的资源id
     */
    public static void showSnackBar(View view, int resMsgId) {
        // resMsgId must be a string resource id; it is resolved through the view's context.
        Snackbar.make(view, resMsgId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 根据当前的路径而得到uri
     *
     * @param context  上下文对象
     * @param filePath 文件路径
     * @return uri
     */
    public static Uri getUri(Context context, String filePath){
        Uri uri = null;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, "com.rensarix.qingxiaoshuo.provider", file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 判断是否是debug版本
     */
    public static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            MLog.d("isDebugVersion", "true");
            // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute, which debug builds set.
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MLog.d("isDebugVersion", "false");
        return false;
    }

    /**
     * 从一个int类型数组中查找最大值
     *
     * @param arr 数组
     * @return 返回最大值
     */
    public static int getMaxElem(int arr[]) {
        // An empty array leaves the seed untouched, so the result is Integer.MIN_VALUE. A null
        // array throws NullPointerException.
        int max_elem = Integer.MIN_VALUE;// 用int的最小值为基数。
        for (int i : arr) {
            if (i > max_elem)
                max_elem = i;
        }
        return max_elem;
    }

    /**
     * 从一个int类型数组中查找最小值
     *
     * @param arr 数组
     * @return 返回最小值
     */
    public static int getMinElem(int arr[]) {
        // An empty array likewise returns the seed, Integer.MAX_VALUE.
        int min_elem = Integer.MAX_VALUE;// 用int的最大值为基数。
        for (int i : arr) {
            if (i < min_elem)
                min_elem = i;
        }
        return min_elem;
    }

    /**
     * 返回一个 SpannableStringBuilder ，#内容# 与 @内容 带固定颜色
     *
     * @param context 上下文对象
     * @param text    字段
     * @param color   未使用
     * @return 重新设置颜色的字段
     */
    public static SpannableStringBuilder setTextColor(Context context, String text, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Splits on single spaces, so a tag is found only when spaces separate it from
        // neighbouring words. The arrays are sized to the token count, so the bounds checks below
        // never fail, and unused slots stay null and are skipped later.
        String[] strs = text.split(" ");
        String poundSignContent[] = new String[strs.length];// #内容#
        String atContent[] = new String[strs.length];// @内容
        int poundCount = 0;
        int count = 0;

        for (String str : strs) {

            // A token qualifies when it both starts and ends with "#", so "#a#" qualifies and so
            // does the lone token "#".
            if (str.startsWith("#") && str.endsWith("#") && poundCount < poundSignContent.length) {// #内容#
                poundSignContent[poundCount] = str;
                poundCount += 1;
            }

            // Any token starting with "@" is taken whole up to the next space, punctuation
            // included: in "hi @tom, ok" the coloured token is "@tom,".
            if (str.startsWith("@") && count < atContent.length) {// @内容
                atContent[count] = str;
                count += 1;
            }
        }

        // Only the first occurrence of each token is coloured, so in "#a# x #a#" only the first
        // tag changes. In "hi #book# @tom", indices 3 to 9 get yellow_color2 and indices 10 to 14
        // get search_recommend_text_color.
        for (String str : poundSignContent) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }

            if (text.contains(str)) {
                int start = text.indexOf(str);
                int end = start + str.length();
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_color2)),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        for (String str : atContent) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }

            if (text.contains(str)) {
                int start = text.indexOf(str);
                int end = start + str.length();
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.search_recommend_text_color)),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return style;
    }

    /**
     * 返回一个 SpannableStringBuilder ，值带颜色
     *
     * @param context 上下文对象
     * @param text    字段
     * @param color   颜色
     * @return 重新设置颜色的字段
     */
    public static SpannableStringBuilder setTextColor(Context context, String text, int color, String... strArr) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Each string is coloured at its first occurrence only. A null entry in strArr makes
        // contains throw NullPointerException.
        for (String str : strArr) {
            if (text.contains(str)) {
                int start = text.indexOf(str);
                int end = start + str.length();
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return style;
    }

    /**
     * 返回一个 SpannableStringBuilder ，值带颜色，加粗
     *
     * @param context 上下文对象
     * @param text    字段
     * @param color   颜色
     * @return 重新设置颜色的字段
     */
    public static SpannableStringBuilder setTextColorBold(Context context, String text, int color, String... strArr) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Returns an unstyled copy for empty text, for no strings, or for an empty first string.
        // Only the first entry is checked for emptiness.
        if (TextUtils.isEmpty(text)){
            return style;
        }
        if (strArr.length == 0){
            return style;
        }

        if (TextUtils.isEmpty(strArr[0])){
            return style;
        }

        for (String str : strArr) {
            if (text.contains(str)) {
                int start = text.indexOf(str);
                int end = start + str.length();
                // Colour and bold share one range, first occurrence only: with text "Reward 50
                // coins" and the string "50", indices 7 to 9 become coloured and bold.
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                //加粗
                style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return style;
    }

    /**
     * 指定的文字加颜色
     */
    public static void setTextColor(Activity context, TextView tv, String text, String str, int color) {
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (tv == null){
                return;
            }

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            if (!TextUtils.isEmpty(str)) {
                if (text.contains(str)) {
                    // Walks text one character at a time, so every occurrence of a one-character
                    // str is coloured: with str "3" in "3/13", spans start at indices 0 and 3.
                    for (int i =0; i <text.length(); i++) {
                        String substring = text.substring(i, i + 1);
                        if (substring.contains(str)) {
                            int start = i;
                            int end = start + str.length();
                            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }
            tv.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回一个 SpannableStringBuilder ，指定的文字加粗
     *
     * @param context 上下文对象
     * @param text    字段
     * @param isBold  是否加粗
     * @return 重新设置样式的字段
     */
    public static SpannableStringBuilder setTextBold(Context context, String text, boolean isBold, String... strArr) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        for (String str : strArr) {
            if (text.contains(str)) {
                int start = text.indexOf(str);
                int end = start + str.length();
                // When isBold is false no span is added, and a plain copy of text comes back.
                if (isBold) {
                    style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return style;
    }

    /**
     * 延迟弹出软键盘
     * @param time 延迟时间
     */
    public static void showKeyboard(int time, EditText editText){
        // Focus is requested at once, while showSoftInput is called only after time milliseconds.
        editText.setFocusable(true);
        editText.requestFocus();
        // Each call creates a new Timer with its own background thread. The TimerTask runs on that
        // thread, not on the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, time);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity){
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        // Otherwise the decor's window token hides the keyboard whichever view in the window has
        // focus.
        View view = activity.getWindow().peekDecorView();//获取当前窗口的DecorView
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 米(m)转换成公里(Km)
     * @param distance 小于1000显示m 大于1000显示km
     */
    public static String mToKM(long distance){
        // 999 gives "999m". From 1000 up, the value is divided as a float and written with one
        // decimal, so 1500 gives "1.5km" and 1000 gives "1.0km".
        if (distance < 1000){
            return distance +"m";
        }
        DecimalFormat decimalFormat=new DecimalFormat(".0");//保留一位小数
        float kms= distance/1000f;
        return decimalFormat.format(kms) +"km";
    }

    /**
     * 获取mainfest中配置的渠道号
     */
    public static String getAppMetaData(Context context) {
        // Returns the "UMENG_CHANNEL" string from the manifest meta-data. It returns null when
        // context is null, the package is not found, there is no meta-data, or the key is absent.
        // chechForUpdata appends this value to its request.
        if (context == null) {
            return null;
        }
        String value = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                //获取该应用中的信息
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info != null) {
                    if (info.metaData != null) {
                        //获取mainfest中的渠道号
                        value = info.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;

    }


    /**
     * 得到状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's "status_bar_height" dimension by name. getIdentifier returns 0
        // when it does not exist, and the method then returns 0. The size is in pixels.
        int ResourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (ResourceId > 0) {
            int statusBarHeight = context.getResources().getDimensionPixelSize(ResourceId);
            return statusBarHeight;
        }
        return 0;
    }

    /**
     * 检测URL跳转链接并作出跳转动作
     *
     * @param mContext   上下文对象
     * @param webView    WebView
     * @param url        链接地址
     */
    public static boolean getJumpUrl(Activity mContext, WebView webView, WebViewDialog webDialog, String url) {
        // Delegates with isActivityOpen true, so every link starting with "http" opens a new web
        // view screen.
        return getJumpUrl(mContext, true, webView, webDialog, url);
    }

    public static boolean getJumpUrl(Activity mContext, boolean isActivityOpen, WebView webView, WebViewDialog webDialog,String url) {
        // Returns true only for links whose scheme is "rensarix", whatever their action. An http
        // link opened as a screen returns false, and any other scheme returns false without any
        // action.
        Log.e("web", "-----getJumpUrl----->" + url);
        Uri uri = Uri.parse(url);
        String protocol = uri.getScheme();

        // This check runs before the scheme is examined, so with isActivityOpen true no http or
        // https link reaches the dispatch below; startsWith("http") also matches "https". With
        // isActivityOpen false, an http link has scheme "http" and returns false without opening
        // anything.
        if (isActivityOpen && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            //打开详情
            ActivityUtils.toWebViewActivity(mContext, url);
            return false;
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(protocol)) {
            if (protocol.equals("rensarix")) {
                // The action query parameter picks the destination: a query with action=postDetail
                // and post_id=42 opens the post with id 42. Integer.parseInt on an id parameter
                // throws NumberFormatException for non-numeric values, and nothing in this method
                // catches it.
                String action = uri.getQueryParameter("action");
                //---------------------跳转---------------------
                if (!TextUtils.isEmpty(action)) {
                    switch (action) {
                        case "topicPostList":
                            //话题帖子列表
                            String topic_id = uri.getQueryParameter("topic_id");
                            if (!TextUtils.isEmpty(topic_id)) {
                                ActivityUtils.toTopicListActivity(mContext, Integer.parseInt(topic_id));
                            }
                            break;
                        case "paintTopicPostList":
                            //图文帖子列表
                            String id = uri.getQueryParameter("id");
                            if (!TextUtils.isEmpty(id)) {
                                ActivityUtils.toCollectionActivity(mContext, Integer.parseInt(id),null);
                            }
                            break;
                        case "postDetail":
                            //帖子详情
                            String post_id = uri.getQueryParameter("post_id");
                            if (!TextUtils.isEmpty(post_id)) {
                                ActivityUtils.toPostDetailsActivity(mContext, Integer.parseInt(post_id));
                            }
                            break;
                        case "taskRewardDetail":
                            //任务奖励详情
                            String rewardId = uri.getQueryParameter("id");
                            if (!TextUtils.isEmpty(rewardId)) {
                                ActivityUtils.toAwardDetailsActivity(mContext, Integer.parseInt(rewardId));
                            }
                            break;
                        case "openpage":
                            //打开连接页面
                            String url1 = uri.getQueryParameter("url");
                            if (!TextUtils.isEmpty(url1)) {
                                if (null != webView) {
                                    // Given a WebView, the page loads in place, and the headers
                                    // from OKhttpRequest.headParams are attached only when
                                    // isRequestInterfaceUrl accepts the address. Without a
                                    // WebView, the address opens in a new web view screen.
                                    if (isRequestInterfaceUrl(url1)) {
                                        webView.loadUrl(url1, OKhttpRequest.headParams(""));
                                    } else {
                                        webView.loadUrl(url1);
                                    }
                                } else {
                                    // 活动页面
                                    ActivityUtils.toWebViewActivity(mContext, url1);
                                }

                            }
                            break;
                        case "me":
                        case "community":
                        case "follow":
                        case "dynamic":
                        case "task":
                        case "message":
                        case "inviteTask":
                        case "bookIndex":
                            //个人中心，社区，消息，任务中心跳转
                            if (ActivityCollector.isActivityExist(MainActivity.class)) {
                                MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                                switch (action) {
                                    case "me":
                                        activity.selectTabFirst(3);
                                        break;
                                    case "follow":
                                        activity.selectTabFirstAndSecond(0, 0);
                                        break;
                                    case "dynamic":
                                        activity.selectTabFirstAndSecond(0, 1);
                                        break;
                                    case "task":
                                        activity.selectTabFirst(1);
                                        break;
                                    case "community":
                                        activity.selectTabFirstAndSecond(0, 2);
                                        break;
                                    case "bookIndex":
                                        activity.selectTabFirstAndSecond(0, 3);
                                        break;
                                    case "message":
                                        activity.selectTabFirst(2);
                                        break;
                                    case "inviteTask":
                                        String invite_code = uri.getQueryParameter("invite_code");
                                        String invite_rmb_code = uri.getQueryParameter("invite_rmb_code");
                                        // Both invite codes are stored as read from the link,
                                        // before the login check. The hint data is fetched only
                                        // for a logged-out user with at least one non-empty code.
                                        PreferenceHelper.putString("invite_code", invite_code);
                                        PreferenceHelper.putString("invite_rmb_code", invite_rmb_code);
                                        if (!AppUtils.isLogin() && (!TextUtils.isEmpty(invite_code) || !TextUtils.isEmpty(invite_rmb_code))) {
                                            activity.getInviteHintData(invite_code, invite_rmb_code);
                                        }
                                        activity.selectTabFirst(1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Finishes every registered activity that is neither finishing nor a
                            // MainActivity, so the user lands on the main tabs.
                            if (ActivityCollector.activities != null && ActivityCollector.activities.size() != 0) {
                                //关闭除MainActivity外的所有页面
                                for (Map.Entry entry : ActivityCollector.activities.entrySet()) {
                                    if (!((Activity) entry.getValue()).isFinishing()) {
                                        if (!(entry.getValue() instanceof MainActivity))
                                            ((Activity) entry.getValue()).finish();
                                    }
                                }
                            }

                            break;
                        case "back":
                            //返回 结束当前页面
                            if (mContext instanceof Activity) {
                                mContext.finish();
                            }
                            break;
                        case "createBook":
                            //写小说
                            if (!AppUtils.isLogin(mContext)) {
                                break;
                            }
                            // Reached only when AppUtils.isLogin(mContext) returned true. With no
                            // pseudonym and no books, the author-name dialog opens first, and its
                            // cast needs mContext to be a FragmentActivity. Otherwise the book
                            // count chooses between creating a first work and the writing list.
                            if (TextUtils.isEmpty(AuthorInfo.getInstance().getPseudonym())
                                    && UserInfo.getInstance().getBookids().length == 0) {
                                CreateWorkInfoDialog.show((FragmentActivity) mContext, null, null, "create_author_name");
                            } else {
                                if (UserInfo.getInstance().getBookids().length == 0) {
                                    //表示没有书籍 跳到创建作品页
                                    ActivityUtils.toCreateNoveActivity(mContext, 0);
                                } else {
                                    //表示有书籍 进入写作主页
                                    ActivityUtils.toWriteNoveListlActivity(mContext);
                                }
                            }
                            break;
                        case "login":
                            //登录
                            AppUtils.isLogin(mContext);
                            break;
                        case "logout":
                            //登出
                            AppUtils.clearToken();
                            // The token is cleared before the event is posted, so EventBus
                            // subscribers reacting to OUT_LOGIN run after the clear.
                            EventBus.getDefault().post(LoginStateEnum.OUT_LOGIN);
                            break;
                        case "startChat":
                            //聊天页
                            if (!AppUtils.isLogin(mContext)) {
                                break;
                            }
                            // When MainActivity exists, it is switched with the same
                            // selectTabFirst(2) call the "message" action uses, and the chat
                            // screen is then opened.
                            MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                            if (activity != null) {
                                activity.selectTabFirst(2);
                            }
                            String user_id = uri.getQueryParameter("user_id");
                            String user_name = uri.getQueryParameter("user_name");
                            ActivityUtils.toChatActivity(mContext, Integer.parseInt(user_id), user_name);
                            break;
                        case "share":
                            //弹出分享
                            String title = uri.getQueryParameter("title");
                            String description = uri.getQueryParameter("description");
                            String images = uri.getQueryParameter("images");
                            String url2 = uri.getQueryParameter("url");
                            ShareBean shareBean = new ShareBean();
                            shareBean.setImg(images);
                            // An empty description falls back to the title.
                            shareBean.setDesc(TextUtils.isEmpty(description) ? title : description);
                            shareBean.setShare_title(title);
                            shareBean.setUrl(url2);
                            new ShareDialog(mContext, shareBean);
                            break;
                        case "post": {
                            //发动态
                            if (!AppUtils.isLogin(mContext)) {
                                break;
                            }
                            // Both topic_id and title are needed to prefill a topic, and its
                            // subject is wrapped as "#title#", the tag form setTextColor
                            // highlights. If either is missing, the editor opens without a topic.
                            String id1 = uri.getQueryParameter("topic_id");
                            String title1 = uri.getQueryParameter("title");
                            if (!TextUtils.isEmpty(id1) && !TextUtils.isEmpty(title1)) {
                                TalkModel model = new TalkModel();
                                model.setId(Integer.parseInt(id1));
                                model.setSubject("#" + title1 + "#");
                                ActivityUtils.toCreatePostActivity(mContext, model);
                            }else{
                                ActivityUtils.toCreatePostActivity(mContext);
                            }
                            break;
                        }
                        case "paintTopic": {
                            //创建图文帖子
                            if (!AppUtils.isLogin(mContext)) {
                                break;
                            }
                            // Same prefill rule as the "post" action.
                            String topicId = uri.getQueryParameter("topic_id");
                            String topicTitle = uri.getQueryParameter("title");
                            if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle)) {
                                TalkModel model = new TalkModel();
                                model.setId(Integer.parseInt(topicId));
                                model.setSubject("#" + topicTitle + "#");
                                ActivityUtils.toCreatePostActivity(mContext, 1, model);
                            }else{
                                ActivityUtils.toCreatePostActivity(mContext, 1);
                            }
                            break;
                        }
                        case "fastRead":
                            //快速阅读
                            String mBookId = uri.getQueryParameter("book_id");
                            String chapterId = uri.getQueryParameter("chapter_id");
                            // book_id alone opens the book, book_id with chapter_id opens that
                            // chapter, and a missing book_id does nothing.
                            if (!TextUtils.isEmpty(mBookId) && !TextUtils.isEmpty(chapterId)){
                                ActivityUtils.toReadActivity(mContext, Integer.parseInt(mBookId), Integer.parseInt(chapterId));
                            }else if (!TextUtils.isEmpty(mBookId) && TextUtils.isEmpty(chapterId)){
                                ActivityUtils.toReadActivity(mContext, Integer.parseInt(mBookId));
                            }
                            break;
                        case "userFans":
                            //粉丝列表
                            ActivityUtils.toFansActivity(mContext, true, 0);
                            break;
                        case "personalHome":
                            //个人主页
                            PreferenceHelper.putString("invite_code", uri.getQueryParameter("invite_code"));
                            String userId = uri.getQueryParameter("userId");
                            if (!TextUtils.isEmpty(userId)) {
                                ActivityUtils.toPersonalActivity(mContext, Integer.parseInt(userId));
                            }
                            break;
                        case "activeShare":
                            //活动跳转
                            String topic_id1 = uri.getQueryParameter("topic_id");
                            if (!TextUtils.isEmpty(topic_id1)) {
                                // The topic id is appended to REQUEST_INTERFACE as given, without
                                // encoding.
                                ActivityUtils.toWebViewActivity(mContext, UrlUtils.REQUEST_INTERFACE + "web/page?p=activeCome&topic_id=" + topic_id1);
                            }
                            break;
                        case "postCommentDetail":
                            //评论详情
                            String comment_id = uri.getQueryParameter("comment_id");
                            if (!TextUtils.isEmpty(comment_id)) {
                                ActivityUtils.toPostCommentDetailsActivity(mContext, Integer.parseInt(comment_id));
                            }
                            break;
                        case "bookInfo":
                            //书籍详情
                            String book_id2 = uri.getQueryParameter("book_id");
                            if (!TextUtils.isEmpty(book_id2)) {
                                ActivityUtils.toBookDetailsActivity(mContext, Integer.parseInt(book_id2));
                            }
                            break;
                        case "bookCommentDetail":
                            //书评详情
                        case "bookCommentChapterDetail":
                            // "bookCommentDetail" falls through to here, so both actions need
                            // book_id and comment_id.
                            String comment_id2 = uri.getQueryParameter("comment_id");
                            String book_id3 = uri.getQueryParameter("book_id");
                            if (!TextUtils.isEmpty(book_id3) && !TextUtils.isEmpty(comment_id2)) {
                                ActivityUtils.toCommentDetailsActivity(mContext, Integer.parseInt(book_id3), Integer.parseInt(comment_id2));
                            }
                            break;
                        case "chapterContent":
                            //章节详情
                            String book_id4 = uri.getQueryParameter("book_id");
                            String chapter_id = uri.getQueryParameter("chapter_id");
                            // Unlike "fastRead", this action needs both ids.
                            if (!TextUtils.isEmpty(book_id4) && !TextUtils.isEmpty(chapter_id)) {
                                ActivityUtils.toReadActivity(mContext, Integer.parseInt(book_id4), Integer.parseInt(chapter_id));
                            }
                            break;
                        case "book_shelf":
                            //书架
                            if (AppUtils.isLogin(mContext)) {
                                ActivityUtils.toCommonActivity(mContext, BookShelfActivity.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Reached for every link with a non-empty scheme. A missing or unknown action still
            // returns true when the scheme is "rensarix".
            return "rensarix".equals(protocol);

        } else {
            return false;
        }
    }

    /**
     * True only for http or https addresses whose host equals the REQUEST_INTERFACE host, ignoring
     * case. A link to another host, or a "javascript:" link with no host, returns false, so the
     * header parameters go only to that host.
     */
    private static boolean isRequestInterfaceUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(UrlUtils.REQUEST_INTERFACE);
        String scheme = target.getScheme();
        String host = target.getHost();
        return host != null
                && host.equalsIgnoreCase(base.getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    public static void chechForUpdata(Activity mContext, boolean isShow) {
        // The channel from getAppMetaData is appended as text to the second argument, so a null
        // channel becomes "server/version?null".
        OKhttpRequest request = new OKhttpRequest();
        String channel = Util.getAppMetaData(mContext);
        request.get(UpgradeVersionModel.class, "server/version?", "server/version?" + channel, null, new CallBack() {
            @Override
            public void success(String url, Object data) {
                try {
                    UpgradeVersionModel model = (UpgradeVersionModel) data;
                    if (model != null) {
                        String VersionName = model.getVersion();
                        String content = model.getContent();
                        String versionName, contenDesc;
                        // Null or empty fields are normalised to "" so the checks below can call
                        // equals and replace without null checks.
                        if (TextUtils.isEmpty(VersionName)) {
                            versionName = "";
                        } else {
                            versionName = VersionName;
                        }
                        if (TextUtils.isEmpty(content)) {
                            contenDesc = "";
                        } else {
                            contenDesc = content;
                        }
                        // With isShow true, an empty or "null" version means no update and a toast
                        // is shown. With isShow false, the empty string goes on to parseInt, which
                        // throws and is swallowed by the catch below.
                        if ((TextUtils.isEmpty(versionName) || versionName.equals("null")) && isShow) {
                            ToastUtil.showLong("当前已是最新版本");
                            return;
                        }
                        // Versions are compared as integers after removing dots. Server "2.1.3"
                        // becomes 213, and a local "2.1.2-debug" becomes "212-debug" and then 212.
                        // Since 213 > 212, the download dialog opens with the model's force flag.
                        int newVersion = Integer.parseInt(versionName.replace(".", ""));
                        int oldVersion = Integer.parseInt(Util.getVersionName().replace(".", "").replace("-debug", ""));
                        if (newVersion > oldVersion) {
                            String url1 = model.getUrl();
                            new AppDownloadDialog(mContext, contenDesc, url1, model.getForce(), versionName).show();
                        } else {
                            if (isShow) {
                                ToastUtil.showLong("当前已是最新版本");
                            }
                        }
                    } else {
                        if (isShow) {
                            ToastUtil.showLong("当前已是最新版本");
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the check, such as a NumberFormatException from a version
                    // with non-digit characters, is printed and nothing is shown.
                    e.printStackTrace();
                }
            }

            // Failed requests are ignored, so a manual check with isShow true shows no message
            // when the request fails.
            @Override
            public void fail(String url, Object data) {

            }
        });
    }


    /**
     * 设置不同颜色
     *
     * @param firstColor  第一个文字颜色
     * @param secondColor 第二个文字颜色
     */
    public static SpannableStringBuilder setTaskTextColor(Context context, String str, String firstStr, String secondStr, int firstColor, int secondColor) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        // Each substring is coloured at its first occurrence with its own colour. A null str,
        // firstStr or secondStr throws NullPointerException.
        if (str.contains(firstStr)) {
            int start = str.indexOf(firstStr);
            int end = start + firstStr.length();
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(firstColor)),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (str.contains(secondStr)) {
            int start = str.indexOf(secondStr);
            int end = start + secondStr.length();
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(secondColor)),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return style;
    }

    public static boolean isHW() {
        boolean isHW = false;
        // Compares the build's analytics channel with "huawei", so the result depends on the
        // channel the build was packaged for, not on the device maker that getphoneSystem reads.
        String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("huawei")) {
                isHW = true;
            }
        }
        return isHW;
    }


    /**
     * 根据数字显示字符
     */
    public static String getNumber(int number){
        // Caps the display at "99+": 99 gives "99" and 100 gives "99+", while zero and negatives
        // are printed as they are.
        return number <= 99 ? String.valueOf(number):"99+";
    }

    /**
     * 根据数字显示字符（主要是销售页面字数）
     */
    public static String getSellNumber(int number,TextView textView){
        // Zero shows "罄" and clears the view's selected state. Any other value sets it and is
        // capped at "99+", with negatives shown as they are.
        if (number == 0){
            textView.setSelected(false);
            return "罄";
        }
        textView.setSelected(true);
        return number <= 99 ? String.valueOf(number):"99+";
    }

    /**
     * 根据数字显示字符（主要是销售页面字数）
     */
    public static void getSellNumber2(int number,TextView textView){
        // Same rule as getSellNumber, but the text is written to the view directly, with a prefix
        // before the count.
        if (number == 0){
            textView.setSelected(false);
            textView.setText("售罄");
            return;
        }
        textView.setSelected(true);
        textView.setText(number <= 99 ? "剩余："+number:"剩余：99+");
    }

    /**
     * 获取UUID
     */
    public static String getUUID() {
        // A new random UUID on every call; only getSN persists one.
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * 获取androidID
     */
    public static String getAndroidID() {
        String androidId = Settings.System.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null or empty becomes "0", so callers never receive an empty id.
        return TextUtils.isEmpty(androidId) ? "0" : androidId ;

    }

    /**
     * 获取SN作为设备唯一标识
     */
    public static String getSN() {
        // The "sn" preference is checked first, so once any value is stored the same identifier
        // comes back on every later call.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("sn", ""))) {
            return PreferenceHelper.getString("sn", "");
        }
        String sn = Build.SERIAL;
        // Build.SERIAL is used when it is non-empty and not "unknown". Newer Android versions
        // report "unknown" to ordinary apps, which sends them to the Android ID fallback.
        if (!TextUtils.isEmpty(sn) && !sn.equals("unknown")) {
            PreferenceHelper.putString("sn", sn);
            return sn;
        }
        String uuid = Util.getAndroidID();
        if (TextUtils.isEmpty(uuid)) {
            if (TextUtils.isEmpty(PreferenceHelper.getString("uuid", ""))) {
                PreferenceHelper.putString("uuid", Util.getUUID());
            }
            uuid = PreferenceHelper.getString("uuid", "");
        }
        // The fallback is stored under "sn" so the first check answers every later call.
        PreferenceHelper.putString("sn", uuid);
        return uuid;
    }

    /**
     * 获取等级
     * @param cicle 百分比
     */
    public static int getStar(double cicle){
        // Maps a percentage to 0..5 stars in steps of 20, lower bounds inclusive: 45 gives 2, 99.9
        // gives 4, 100 or more gives 5, and negatives give 0. NaN fails every comparison and stays
        // 0.
        int leng=0;
        if(cicle<20){
            leng=0;
        }
        if(cicle>=20 && cicle<40){
            leng=1;
        }
        if(cicle>=40 && cicle<60){
            leng=2;
        }
        if(cicle>=60 && cicle<80){
            leng=3;
        }
        if(cicle>=80 && cicle<100){
            leng=4;
        }
        if(cicle>=100){
            leng=5;
        }
        return leng;
    }


}
