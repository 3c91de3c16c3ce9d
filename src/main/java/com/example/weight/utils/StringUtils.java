/*
 * Gathers static helpers for strings and for the signed-in user's stored data. Text helpers treat
 * blank or literal null text as empty, mask phone numbers, format numbers with two decimals and
 * name weekdays. Every stored value goes through the same private SharedPreferences file, read
 * with defaults of empty text, false or 0. Login and payment passwords pass through encryptPwd and
 * decryptPwd, which on API 23 and above use one AES-GCM key kept under a single alias in
 * AndroidKeyStore.
 */
package com.example.weight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 给字符串添加方法
 */
public class StringUtils {
    /**
     * 判断文字是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Compares the trimmed text, so " null " counts as empty; other casings such as "Null" do
        // not.
        if (str == null || str.trim().length() == 0 || str.trim().equals("null") || str.trim().equals("NULL")) {
            return true;
        }
        return false;
    }


    /**
     * 设置电话号码保密
     *
     * @param tel
     * @return
     */
    public static String telSecret(String tel) {
        // Keeps the first 3 and last 4 characters: "12345678901" becomes "123****8901". Text
        // shorter than 4 characters throws StringIndexOutOfBoundsException, and under 7 the kept
        // parts overlap.
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length());
    }


    /**
     * 使浮点数变成以两位小数显示
     *
     * @param f 浮点数
     * @return 以两位小数
     */
    public static String floatTwo(float f) {
        // The pattern always prints two decimals and at least one integer digit, rounding
        // half-even with the default locale's separator: 0.125f gives "0.12", 3 gives "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }

    /**
     * 把双精度类型的小数固定两位小数显示
     *
     * @param d
     * @return
     */
    public static String doubleTwo(double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 把字符串 数字整理成小数点后两位，且多进一位
     *
     * @param num
     * @return
     */
    public static String floatTwoAdd(String num) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Parsing first makes null or non-numeric input throw before any formatting.
        float n = Float.parseFloat(num);
        // Only input with more than two decimal digits rounds up; anything else formats the float
        // with the default half-even rounding.
        if (num.contains(".")) {
            String[] nums = num.split("\\.");
            if (nums.length == 2) {
                if (nums[1].length() > 2) {
                    df.setRoundingMode(RoundingMode.UP);
                    // BigDecimal keeps the exact digits of the text, and UP rounds away from zero:
                    // "1.231" gives "1.24", "-1.231" gives "-1.24".
                    return df.format(new BigDecimal(num.trim()));
                }
            }
        }
        // Reached for up to two decimals: "1.2" gives "1.20".
        return df.format(n);
    }


    /**
     * 把字符串 数字整理成小数点后两位，为空时返回0.00
     *
     * @param num
     * @return
     */
    public static String floatTwo(String num) {

        // Empty in the isEmpty sense, including "null", yields "0.00"; other non-numeric text
        // still makes parseFloat throw.
        if (isEmpty(num))
            return "0.00";
        float n = Float.parseFloat(num);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(n);
    }


    /**
     * 获取星期几
     *
     * @param time
     * @return
     */
    public static String getWeek(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.toDate(time));
        // Calendar numbers days from 1 for Sunday to 7 for Saturday, which the switch maps to the
        // short Chinese weekday names.
        int num = calendar.get(Calendar.DAY_OF_WEEK);
        String week = "";
        switch (num) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
        }
        return week;
    }

    /**
     * 获取token
     */

    public static String getToken(Context context) {
        // Empty text when no token has been saved.
        return getStringSharedPreferences(context, "token");
    }

    /**
     * 保存token
     *
     * @param context
     * @param str
     */
    public static void saveToken(Context context, String str) {
        saveStringSharePerferences(context, "token", str);
    }

    /**
     * 保存userid
     *
     * @param context 上下文
     * @param str     用户id
     */
    public static void saveUserId(Context context, String str) {
        saveStringSharePerferences(context, "UserID", str);
    }


    /**
     * 获取userid
     *
     * @param context 上下文
     * @return 用户id
     */

    public static String getUserId(Context context) {
        return getStringSharedPreferences(context, "UserID");
    }


    /**
     * 保存用户等级
     *
     * @param context 上下文
     * @param str     等级
     */
    public static void saveUserGrade(Context context, String str) {
        saveStringSharePerferences(context, "iGrade", str);
    }

    /**
     * 获取用户等级
     *
     * @param context 上下文
     * @return 等级
     */
    public static String getUserGrade(Context context) {
        return getStringSharedPreferences(context, "iGrade");
    }

    /**
     * 保存手机号码
     *
     * @param context 上下文
     * @param tel     手机号码
     */
    public static void saveUserPhone(Context context, String tel) {
        saveStringSharePerferences(context, "UserPhone", tel);
    }


    /**
     * 获取手机号码
     *
     * @param context 上下文
     * @return 手机号码
     */
    public static String getUserPhone(Context context) {
        return getStringSharedPreferences(context, "UserPhone");
    }

    /**
     * 是否为原键库用户
     *
     * @param context 上下文
     * @param bool    是否
     */
    public static void saveisOld(Context context, boolean bool) {
        saveBooleanShareferences(context, "isOld", bool);
    }


    /**
     * 获取是否为原键库用户
     *
     * @param context 上下文
     * @return
     */
    public static boolean getIsOld(Context context) {
        // False when the flag was never saved.
        return getBooleanSharedPreferences(context, "isOld");
    }

    /**
     * 保存用户密码
     *
     * @param context  上下文
     * @param password 密码
     */
    public static void saveUserPwd(Context context, String password) {
        // Stores the encrypted form; below API 23 the password as given, and "" if encryption
        // fails.
        saveStringSharePerferences(context, "UserPwd", encryptPwd(password));
    }

    /**
     * 获取用户密码
     *
     * @param context 上下文
     * @return 密码
     */
    public static String getUserPwd(Context context) {
        // Nothing saved reads as "", which fails to decrypt and so comes back as "".
        return decryptPwd(getStringSharedPreferences(context, "UserPwd"));
    }

    /**
     * 保存用户支付密码
     *
     * @param context  上下文
     * @param password 密码
     */
    public static void savePayPwd(Context context, String password) {
        // Uses the same key as the login password, stored under its own preference key.
        saveStringSharePerferences(context, "PAY_PASSWORD", encryptPwd(password));
    }

    /**
     * 获取支付密码
     *
     * @param context
     * @return
     */
    public static String getPayPwd(Context context) {
        return decryptPwd(getStringSharedPreferences(context, "PAY_PASSWORD"));
    }

    /**
     * 用 AndroidKeyStore 里的密钥加密要保存的密码（API 23 以下没有这种密钥，原样保存）
     *
     * @param password 密码
     * @return 加密后的密码，加密失败时为空
     */
    private static String encryptPwd(String password) {
        // Below API 23 AndroidKeyStore cannot hold AES keys, so the text is returned unchanged.
        if (Build.VERSION.SDK_INT < 23)
            return password;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Init without parameters lets the cipher pick a fresh IV, read back with getIV, so
            // the same password gives different output each time.
            cipher.init(Cipher.ENCRYPT_MODE, getPwdKey());
            // Saved as Base64 IV, a colon, then Base64 ciphertext with its GCM tag; Base64 has no
            // colon, so decryptPwd can split there, and NO_WRAP keeps line breaks out.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(password.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, a null password included, yields "" instead of the password.
            return "";
        }
    }

    /**
     * 解密 encryptPwd 保存的密码
     *
     * @param saved 保存的值
     * @return 密码，无法解密时为空
     */
    private static String decryptPwd(String saved) {
        if (Build.VERSION.SDK_INT < 23)
            return saved;
        try {
            // parts[0] is the IV and parts[1] the ciphertext, in the layout encryptPwd writes.
            String[] parts = saved.split(":");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length must equal the one used when encrypting, or doFinal fails.
            cipher.init(Cipher.DECRYPT_MODE, getPwdKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            // Altered data, a value from another key, or text not in the IV:ciphertext form all
            // land here and read as "".
            return "";
        }
    }

    /**
     * 获取保存密码用的密钥，没有时在 AndroidKeyStore 里生成
     */
    private static SecretKey getPwdKey() throws Exception {
        // load(null) must be called before the key store can be queried.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // One alias serves both passwords; once generated the key stays in the key store, so later
        // calls reuse it and earlier values remain decryptable.
        if (keyStore.containsAlias("UserPwd"))
            return (SecretKey) keyStore.getKey("UserPwd", null);
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The key is limited to GCM without padding, matching the transformation used by
        // encryptPwd and decryptPwd; another mode would be rejected at init.
        generator.init(new KeyGenParameterSpec.Builder("UserPwd", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /**
     * 保存用户姓名
     *
     * @param context 上下文
     * @param name    姓名
     */
    public static void saveUserName(Context context, String name) {
        saveStringSharePerferences(context, "USER_NAME", name);
    }


    /**
     * 获取用户姓名
     *
     * @param context 上下文
     * @return 姓名
     */
    public static String getUserName(Context context) {
        return getStringSharedPreferences(context, "USER_NAME");
    }

    /**
     * 保存用户账号
     *
     * @param context 上下文
     * @param account 账号
     */
    public static void saveUserLogin(Context context, String account) {
        saveStringSharePerferences(context, "UserLogin", account);
    }

    /**
     * 获取用户账号
     *
     * @param context 上下文
     * @return 账号
     */
    public static String getUserLogin(Context context) {
        return getStringSharedPreferences(context, "UserLogin");
    }

    /**
     * 存储第一次登陆
     *
     * @param context   上下文
     * @param firstlogin 是否第一次登陆
     */
    public static void saveFirstLogin(Context context, boolean firstlogin) {
        saveBooleanShareferences(context, "IS_FIRST_LOGIN", firstlogin);
    }


    /**
     * 获取是否是第一次登陆
     *
     * @param context 上下文
     * @return true为第一次登陆。false为不是
     */
    public static boolean isFirstLogin(Context context) {
        return getBooleanSharedPreferences(context, "IS_FIRST_LOGIN");
    }




    /**
     * 获取String类型的共享参数
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStringSharedPreferences(Context context, String key) {
        // All getters and setters share this one private file, so key names must be distinct
        // across them; a missing key reads as "".
        SharedPreferences preferences = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);

        return preferences.getString(key, "");

    }


    /**
     * 保存String类型的共享参数
     *
     * @param context      上下文
     * @param key          取值的键名称
     * @param value        保存的值
     */
    public static void saveStringSharePerferences(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes to storage before returning, on the calling thread.
        editor.commit();

    }

    /**
     * 获取boolean类型的共享参数
     *
     * @param context 上下文
     * @param key     取值的键名称
     * @return 对应的值
     */
    public static boolean getBooleanSharedPreferences(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);

        // A missing key reads as false, so isFirstLogin is false until saveFirstLogin(true) has
        // run.
        return preferences.getBoolean(key, false);

    }

    /**
     * 保存Boolean类型的共享参数
     *
     * @param context      上下文
     * @param key          取值的键名称
     * @param value        保存的值
     */
    public static void saveBooleanShareferences(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }


    /**
     * 保存Integer类型的共享参数
     *
     * @param context      上下文
     * @param key          取值的键名称
     * @param value        保存的值
     */
    public static void saveIntegerShareferences(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * 获取Integer类型的共享参数
     *
     * @param context 上下文
     * @param key     取值的键名称
     */
    public static int getIntSharedPreferences(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("IXSARIO_NIQINGCHUN_USER",
                Activity.MODE_PRIVATE);

        // A missing key reads as 0.
        return sp.getInt(key, 0);

    }

    public static boolean isLogin(Context context) {
        // Logged in means a stored user id that is not empty in the isEmpty sense, so a stored
        // "null" counts as logged out.
        return !isEmpty(getUserId(context));
    }
}
