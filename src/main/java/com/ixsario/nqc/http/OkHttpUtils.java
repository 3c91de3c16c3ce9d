/*
 * Sends the app's HTTP requests through xUtils and reports results to one OkHttpListener, tagging
 * each callback with the caller's what code so one listener can tell requests apart.
 * okHttpPostAction builds a signed JSON envelope and posts it. okHttpGetAction and
 * okHttpGetAction1 post RequestParams that the caller builds, and uploadImgAction posts a single
 * file. Response bodies are passed on as raw strings. The first two methods also read success and
 * code, and for their login-failure code they show the message, reset data through
 * Utils.exitRefreshData and open LoginActivity instead of calling the listener.
 * handleFailException turns transport errors into short user messages.
 */
package com.ixsario.nqc.http;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixsario.nqc.ui.LoginActivity;
import com.ixsario.nqc.utils.Utils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OkHttpUtils {
    // Setting "nqc.server" (a system property, e.g. http://127.0.0.1:8080) points both URLs at another server.
    private static final String SERVER = System.getProperty("nqc.server");
    /**
     * Receives every success and error callback; the what code given to each request is passed
     * back unchanged.
     */
    private OkHttpListener okHttpListener;
    /**
     * Used to show toasts and to start LoginActivity when a response reports a login failure.
     */
    private Context context;

    public interface OkHttpListener {
        void error(int what, String errorMsg);

        void success(int what, String result);
    }

    public OkHttpUtils(OkHttpListener listener, Context context) {
        this.okHttpListener = listener;
        this.context = context;
    }

    /**
     * Wraps method and params in an envelope with method, appkey, timestamp, a 10-character
     * noncestr and, only when params is non-null, a data key, then signs the JSON text and posts
     * it. Any exception while building the request is caught and printed, and no listener callback
     * follows.
     */
    public void okHttpPostAction(final int what, String method, JSONObject params) {
        RequestParams requestParams;
        try {
            requestParams = new RequestParams((SERVER == null ? "http://api.shop.example" : SERVER) + "/api/jsonroute/Post");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", method);
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("timestamp", Utils.getTimestamp());
            jsonObject.put("noncestr", Utils.getRandomString(10));
            if (params != null) {
                jsonObject.put("data", params);
            }
            // The signature covers the envelope exactly as it is serialized here, before any
            // signature field exists, so every key above must be set before this line.
            String sign = jsonObject.toString();
            jsonObject.put("signature", Utils.buildSign(sign));
            // Append the signature of the complete JSON text before its closing brace
            sign = sign.substring(0, sign.length() - 1) + ",\"signature\":\"" + Utils.buildSign(sign) + "\"}";
            // The body is this string, not jsonObject, so the server receives the signed text plus
            // the appended field; e.g. {"a":1} becomes {"a":1,"signature":"..."} by dropping the
            // last brace and adding it back after the new field.
            requestParams.setBodyContent(sign);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {


                    try {
                        // 处理我们自己的异常
                        JSONObject job = new JSONObject(s);
                        // With success true the body is passed on. With success false, only code
                        // -100 is handled here; any other code still goes to success, so the
                        // caller reads the message itself.
                        if (!job.getBoolean("success")) {
                            if (job.getInt("code") == -100) {//登录失败
                                Toast.makeText(context, job.getString("message"), Toast.LENGTH_SHORT).show();
                                // 恢复初始化数据
                                Utils.exitRefreshData(context);
                                // Only this path sends EXIT_APP true to LoginActivity;
                                // okHttpGetAction starts it without that extra.
                                context.startActivity(new Intent(context, LoginActivity.class).putExtra("EXIT_APP", true));

                            } else {
                                okHttpListener.success(what, s);
                            }
                        } else {
                            okHttpListener.success(what, s);
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON, or when success is missing, or when
                        // code is missing while success is false; the listener gets a generic
                        // retry message.
                        okHttpListener.error(what, "服务请求异常，请稍后再试！");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // handleFailException returns one of three fixed messages, chosen by the
                    // throwable's type.
                    okHttpListener.error(what, handleFailException(throwable));
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends requestParams with a POST and applies the same success/code check, except that the
     * login-failure code here is -1. Any exception while reading the body, not only JSON errors,
     * becomes the generic error.
     */
    public void okHttpGetAction(final int what, RequestParams requestParams) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // 处理我们自己的异常
                    JSONObject job = new JSONObject(s);
                    if (!job.getBoolean("success")) {
                        if (job.getInt("code") == -1) {//登录失败
                            Toast.makeText(context, job.getString("message"), Toast.LENGTH_SHORT).show();
                            // 恢复初始化数据
                            Utils.exitRefreshData(context);
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            okHttpListener.success(what, s);
                        }
                    } else {
                        okHttpListener.success(what, s);
                    }
                } catch (Exception e) {
                    okHttpListener.error(what, "服务请求异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                String errorMsg = handleFailException(throwable);
                if (errorMsg == null) {
                    errorMsg = "服务请求异常，请稍后再试！";
                }
                okHttpListener.error(what, errorMsg);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Like okHttpGetAction but with no success/code check: the body goes to success unchanged, and
     * the error callback fires only if the listener's own success call throws.
     */
    public void okHttpGetAction1(final int what, RequestParams requestParams) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    okHttpListener.success(what, s);
                } catch (Exception e) {
                    okHttpListener.error(what, "服务请求异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                String errorMsg = handleFailException(throwable);
                if (errorMsg == null) {
                    errorMsg = "服务请求异常，请稍后再试！";
                }
                okHttpListener.error(what, errorMsg);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uploads one file as the Filedata part with two size-limit fields, unsigned, and passes the
     * raw response body to success.
     */
    public void uploadImgAction(final int what, File file) {
        RequestParams requestParams = new RequestParams((SERVER == null ? "http://203.0.113.10:8092" : SERVER) + "/api/upload/controller?appKey=YOUR_UPLOAD_APP_KEY&module=Android&field=AndroidPicture&action=custom");
        // 5242880 equals 5 × 1024 × 1024, and the same value is sent for both limit fields.
        requestParams.addBodyParameter("fileSingleSizeLimit", "5242880");
        requestParams.addBodyParameter("fileSizeLimit", "5242880");
        // A new File is built from the same path, so a null file throws NullPointerException here,
        // before any request is sent.
        requestParams.addBodyParameter("Filedata", new File(file.getPath()));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                okHttpListener.success(what, s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                okHttpListener.error(what, handleFailException(throwable));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Checks for a timeout first, then connection or socket errors, and otherwise returns a
     * generic server-busy message. The result is never null; a null throwable fails every
     * instanceof test and gets the last message.
     */
    private String handleFailException(Throwable throwable) {
        String msg;
        if (throwable instanceof SocketTimeoutException) {// 统一 timeout 的错误提示语
            msg = "网络连接超时";
        } else if (throwable instanceof ConnectException || throwable instanceof SocketException) {
            msg = "网络异常";
        } else {
            msg = "服务器打盹了，请稍后再试！";
        }
        return msg;
    }
}
