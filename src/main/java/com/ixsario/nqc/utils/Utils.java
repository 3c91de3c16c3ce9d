/*
 * Static helpers used across the app: HTML cleanup for rich content, password and date checks,
 * request signing, timestamps and random strings, and launchers that start Android activities to
 * view images, dial and browse. The date methods build their own SimpleDateFormat on each call, so
 * they share no state. exitRefreshData clears the saved user id and grade, then posts EventBus
 * notifications under fixed tags so subscribers refresh. buildSign hands its result to MD5Utils;
 * the other methods do not call one another.
 */
package com.ixsario.nqc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixsario.nqc.weight.phoneview.ImagePagerActivity;
import com.example.weight.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.simple.eventbus.EventBus;

public class Utils {

    /**
     * Unescapes &lt; &gt; and &quot; before parsing, so escaped markup becomes real tags that
     * Jsoup can find; for example "&lt;img src=a&gt;" becomes an img element. Every img then gets
     * width 100% and height auto. The whole re-serialized document is returned, including the
     * html/head/body wrappers that Jsoup.parse adds.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\""));
        Elements imgs = doc.getElementsByTag("img");
        for (Element img : imgs) {
            img.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    /**
     * String.matches needs the whole string to fit, so only 6 to 20 ASCII letters or digits pass:
     * "abc123" passes, while "abc12" (5 chars) and "abc 123" fail.
     */
    public static boolean verificationPassWord(String pwd) {
        String regex = "^[a-zA-Z0-9]{6,20}$";
        return pwd.matches(regex) ? true : false;
    }

    /**
     * Unix time in whole seconds as a decimal string; the integer division drops the milliseconds.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // 生成随机字符串
    public static String getRandomString(int length) {
        // Each of the length characters is drawn uniformly from 26 lowercase letters and 10
        // digits; a length of 0 or less returns an empty string because the loop never runs.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * Strips every backslash, so "a\/b" becomes "a/b". It then appends a fixed secret suffix and
     * returns the MD5Utils hash of the combined string.
     */
    public static String buildSign(String params) {
        params = params.contains("\\") ? params.replace("\\", "") : params;
        params += "APP_SECRET_KEY_PLACEHOLDER";
        return MD5Utils.MD5(params);
    }


    /**
     * Starts ImagePagerActivity with the URLs under "image_urls" and the start index under
     * "image_index". The list must really be an ArrayList, because it is cast to one for
     * putStringArrayListExtra.
     */
    public static void lookBigPicture(Context context, List<String> mImageList, int mPosition) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        ArrayList<String> image_area = (ArrayList<String>) mImageList;
        intent.putStringArrayListExtra("image_urls", image_area);
        intent.putExtra("image_index", mPosition);
        context.startActivity(intent);
    }


    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss" and returns end minus start in milliseconds:
     * one minute apart gives 60000, and the result is negative when end is earlier. It returns 0
     * when either string fails to parse, because the finally block returns m whatever happens.
     */
    public static long getTimeLong(String startTime, String endTime) {
        long m = 0;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start = sd.parse(startTime);
            Date end = sd.parse(endTime);
            m = end.getTime() - start.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return m;
        }
    }


    /**
     * An empty number shows a toast instead of dialing. Otherwise ACTION_DIAL opens the dialer
     * with the number filled in, which does not place the call by itself.
     */
    public static void callPhone(Context context, String phone) {
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(context, "无效电话号码", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }


    /**
     * Formats the current local time, then swaps the date's hyphens for dots, giving yyyy.MM.dd
     * HH:mm:ss.
     */
    public static String getNowDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis())).replace("-", ".");


    }


    /**
     * Returns a default-zone Calendar set to the current moment.
     */
    public static Calendar getNowTime() {
        long currentTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);

        return cal;
    }


    /**
     * Moves today by beforeDay days, so -7 gives a week ago at the current time of day. The
     * yyyyMMdd string is only printed; callers get the Calendar.
     */
    public static Calendar getOldDate(int beforeDay) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sim = new SimpleDateFormat("yyyyMMdd");
        c.add(Calendar.DAY_OF_MONTH, beforeDay);
        String endDay = sim.format(c.getTime());
        System.out.println(endDay);
        return c;
    }


    /**
     * Inputs look like "yyyy.MM.dd HH:mm": dots become hyphens and ":00" is appended to fit the
     * parse pattern. Returns true when the gap from start to end, in whole minutes, is below day
     * days; with day 1 the limit is 1440, so 1439 minutes is true and 1440 is false. A parse
     * failure returns false.
     */
    public static boolean lessThan(String startTime, String endTime, int day) {
        long minite = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c1 = Calendar.getInstance();
            c1.setTime(format.parse(startTime.replace(".", "-") + ":00"));
            long time1 = c1.getTimeInMillis();
            c1.setTime(format.parse(endTime.replace(".", "-") + ":00"));
            long time2 = c1.getTimeInMillis();
            long time = time2 - time1;
            minite = time / 60000;
            if (minite < day * 24 * 60) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Parses the same way as lessThan, but is true only when the gap is strictly above day days;
     * with day 1, exactly 1440 minutes is false. A parse failure is also false, so false does not
     * prove the gap is short.
     */
    public static boolean greaterThan(String startTime, String endTime, int day) {
        long minite = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c1 = Calendar.getInstance();
            c1.setTime(format.parse(startTime.replace(".", "-") + ":00"));
            long time1 = c1.getTimeInMillis();
            c1.setTime(format.parse(endTime.replace(".", "-") + ":00"));
            long time2 = c1.getTimeInMillis();
            long time = time2 - time1;
            minite = time / 60000;
            if (minite > day * 24 * 60) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Parses both strings as yyyy-MM-dd HH:mm and returns true only when DATE1 is strictly later
     * than DATE2; equal times and unparseable input both give false.
     */
    public static boolean compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return true;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return false;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }


    /**
     * Formats as year 年 month 月 day 日 followed by HH:mm, in the default time zone.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(date);
    }


    /**
     * Fires ACTION_VIEW on the URL and lets the system pick a handler; startActivity throws
     * ActivityNotFoundException when none exists.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Same body as openBrowser: ACTION_VIEW on the parsed URL.
     */
    public static void openLiuLanQi(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    /**
     * Saves empty strings as the user id and grade, then posts to five EventBus tags so other
     * screens refresh; the first three post 0 and the last two a new Object.
     */
    public static void exitRefreshData(Context context) {
        StringUtils.saveUserId(context,"");
        StringUtils.saveUserGrade(context,"");
        //刷新通知
        EventBus.getDefault().post(0, "SUBSCRIBER_MAIN_TABLE");
        EventBus.getDefault().post(0, "SUBSCRIBER_REFRESH_CARTGOODSNUM");
        EventBus.getDefault().post(0, "SUBSCRIBER_REFRESH_FIND_MESSAGE");
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_LOGIN_MESSAGE");
        EventBus.getDefault().post(new Object(), "SUBSCRIBER_REFRESH_HOME_DATA");
    }

    /**
     * Maps grade codes 2 to 5 to their role labels. Code 1 and any other value, including 0 or
     * negatives, fall back to the default first label.
     */
    public static String getGrade(int grade) {

        String u = "普通用户";
        if (grade == 1) {
            u = "普通用户";
        } else if (grade == 2) {
            u = "普通会员";
        } else if (grade == 3) {
            u = "加盟商";
        } else if (grade == 4) {
            u = "二级代理";
        } else if (grade == 5) {
            u = "一级代理";
        }
        return u;
    }

    /**
     * Reads this package's versionCode from the PackageManager and returns -1 if the lookup
     * throws.
     */
    public static synchronized int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
