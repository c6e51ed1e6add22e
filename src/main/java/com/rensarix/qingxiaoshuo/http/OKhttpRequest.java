/*
 * Sends this app's GET, form POST and multipart upload requests through OkHttpUtils and turns each
 * reply into a callback tagged with the caller's action string. Every request resolves its address
 * with getUrl and carries the headers built by headParams, whose sign value is an MD5 over the
 * same timestamp. parseNetworkResponse passes the body and its Content-Encrypt header through
 * EncryptUtils.decrypt, and onResponse parses that text with Gson as a BaseResponse envelope. On
 * success most methods convert the envelope's data field to the requested class or Type, while the
 * Original methods parse the whole body instead. Results reach either the HttpActionHandle given
 * to the constructor or a CallBack passed per call. upLoadFilePost also changes timeouts and
 * protocol on the client that OkHttpUtils.getInstance returns.
 */
package com.rensarix.qingxiaoshuo.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.CallBackProgress;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.EncryptUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.NetworkUtil;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ScreenUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OKHttp简单封装
 */

public class OKhttpRequest implements Callback {

    /**
     * Receiver of results for every method that takes no CallBack argument; only the one-argument
     * constructor sets it, it is null after the no-argument one, and the CallBack overloads never
     * read it.
     */
    private HttpActionHandle actionHandle;
    private Map<String, String> params;

    /**
     * Leaves any url that begins with "http" (so both http and https addresses) untouched;
     * otherwise it prefixes path, or UrlUtils.REQUEST_INTERFACE when path is null or empty. For
     * example getUrl("book/list", null) yields REQUEST_INTERFACE + "book/list", and
     * getUrl("book/list", base) yields base + "book/list"; no slash is inserted between the two
     * parts.
     */
    public String getUrl(String url, String path) {
        if (!url.startsWith("http")) {
            if (TextUtils.isEmpty(path)) {
                url = UrlUtils.REQUEST_INTERFACE + url;
            } else {
                url = path + url;
            }
        }
        return url;
    }

    /**
     * Resolves against UrlUtils.REQUEST_INTERFACE; every request this class sends gets its address
     * through this form.
     */
    public String getUrl(String url) {
        return getUrl(url, null);
    }

    /**
     * Binds the receiver that the handler-based methods report to; each anonymous callback
     * captures its own action string, so one instance can have several requests in flight and the
     * handler tells their replies apart by action.
     */
    public OKhttpRequest(HttpActionHandle actionHandle) {
        this.actionHandle = actionHandle;
    }

    /**
     * Leaves actionHandle null; the CallBack overloads do not read it.
     */
    public OKhttpRequest() {
    }

    /**
     * get请求,不解析返回类型
     *
     * @param action 动作
     * @param url    请求的url
     * @param params 请求参数
     */
    public void get(final String action, final String url, Map<String, String> params) {
        // A null params becomes an empty IdentityHashMap, so neither the log line nor the
        // OkHttpUtils params call below sees null; an IdentityHashMap matches keys by reference,
        // not by equals.
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());
        // Builds the GET with query params from params and headers from headParams(action), then
        // runs it asynchronously; StringCallback hands the string returned by parseNetworkResponse
        // to onResponse, or calls onError when the request fails.
        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (actionHandle != null) {
                    actionHandle.handleActionError(action, e);
                }
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                // Logs the Content-Encrypt header value, which OkHttp returns as null when the
                // server sends no such header.
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                // body().string() reads the whole body once; the text and the header value both go
                // to EncryptUtils.decrypt, and its result is the string onResponse receives.
                String s = response.body().string();
                return EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response.toString());

                try {
                    Gson gson = new Gson();
                    // An empty body makes fromJson return null, and isSuccess then throws. In this
                    // variant the catch reports the exception to actionHandle when one is set.
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    // This variant hands baseResponse.getData() over unconverted, so the handler
                    // receives the data in whatever type BaseResponse stores it.
                    if (baseResponse.isSuccess()) {
                        actionHandle.handleActionSuccess(action, baseResponse.getData());
                    } else {
                        String message = baseResponse.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLong("" + baseResponse.getMessage());
                        }
                        // The error callback gets the full decrypted JSON text here rather than an
                        // exception, so handlers must accept both a String and an Exception as the
                        // error value.
                        actionHandle.handleActionError(action, response);
                    }

                } catch (Exception e) {
                    // Catches Gson syntax errors, a null envelope, and any exception thrown by the
                    // handler's own success or error code.
                    e.printStackTrace();
                    if (actionHandle != null) {
                        actionHandle.handleActionError(action, e);
                    }
                }
            }
        });
    }

    /**
     * get请求,解析返回类型
     *
     * @param action 动作
     * @param url    请求的url
     * @param params 请求参数
     */
    public <T> void get(final Class<T> cls, final String action, final String url, Map<String, String> params) {
        get(cls, action, url, params, true);
    }

    /**
     * Follows the same flow as the String-only get, but a successful data field is converted to
     * cls. isShowCustomMessage false suppresses the toast of the server message on a failed
     * envelope, and the four-argument overload passes true.
     */
    public <T> void get(final Class<T> cls, final String action, final String url, Map<String, String> params, final boolean isShowCustomMessage) {
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());
        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // The transport exception object itself is passed as the error value.
                actionHandle.handleActionError(action, e);
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);

                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    if (baseResponse.isSuccess()) {

                        // When cls is BaseResponse.class the whole envelope is delivered. For any
                        // other class the data field is written back to JSON and parsed as cls, so
                        // a data object {"id":1} becomes a cls instance with its id field set.
                        if (cls != BaseResponse.class) {
                            data = gson.fromJson(gson.toJson(baseResponse.getData()), cls);
                        }
                        actionHandle.handleActionSuccess(action, data);
                    } else {
                        String message = baseResponse.getMessage();
                        if (isShowCustomMessage && !TextUtils.isEmpty(message)) {
                            ToastUtil.showShort(message);
                        }
                        actionHandle.handleActionError(action, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the transport failure above, a parse or handler exception here is
                    // reported with the raw response string, not the exception, so the handler
                    // cannot tell a malformed body from a failed envelope by type.
                    actionHandle.handleActionError(action, response);

                }
            }
        });
    }


    /**
     * Delivers through the per-call CallBack instead of actionHandle. Success gives the converted
     * data, or the whole envelope when cls is BaseResponse.class; a failed envelope gives fail the
     * entire body parsed as cls.
     */
    public <T> void get(final Class<T> cls, final String action, final String url, Map<String, String> params, final CallBack result) {
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());
        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                result.fail(action, e);
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", "response:" + response);

                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    if (baseResponse.isSuccess()) {

                        if (cls != BaseResponse.class) {
                            data = gson.fromJson(gson.toJson(baseResponse.getData()), cls);
                        }
                        result.success(action, data);

                    } else {
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showShort(baseResponse.getMessage());
                        }
                        // Parses the whole body, not the data field, as cls; if that parse throws,
                        // fail has not yet run and the catch below calls it once with the
                        // exception instead.
                        result.fail(action, gson.fromJson(response, cls));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (result != null) {
                        result.fail(action, e);
                    }

                }
            }
        });
    }

    /**
     * get请求,解析返回类型
     *
     * @param action 动作
     * @param url    请求的url
     * @param params 请求参数
     * @param type   返回的类型
     */
    public void get(final Type type, final String action, final String url, Map<String, String> params) {
        // Type allows generic targets, such as a Gson TypeToken type for a list. A transport error
        // is logged and reported to actionHandle when one is set.
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());
        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (actionHandle != null) {
                    actionHandle.handleActionError(action, e);
                }
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", "response:" + response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        // The data field is round-tripped through JSON and parsed as type; the
                        // result is passed on as Object, so the handler must cast it to the type
                        // it asked for.
                        Object a = gson.fromJson(gson.toJson(baseResponse.getData()), type);
                        actionHandle.handleActionSuccess(action, a);
                    } else {
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showShort(baseResponse.getMessage());
                        }
                        actionHandle.handleActionError(action, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (actionHandle != null) {
                        actionHandle.handleActionError(action, e);
                    }
                }
            }
        });

    }


    /**
     * post请求(不指定返回的类型)
     *
     * @param action 请求的action值
     * @param url    请求的地址
     * @param params 请求的参数
     */
    public void post(final String action, final String url, final Map<String, String> params) {
        // Delegates to the four-argument post with cls null; null is never BaseResponse.class, so
        // a success there hands Gson a null target class.
        post(null, action, url, params);
    }

    /**
     * post请求(解析返回的类型的数据)
     *
     * @param cls    类的Class对象
     * @param action 请求的action值
     * @param url    请求的地址
     * @param params 请求的参数
     */

    public <T> void post(final Class<T> cls, final String action, final String url, Map<String, String> params) {
        // A null params becomes an empty HashMap; POST form fields use an ordinary HashMap, unlike
        // the IdentityHashMap of the GET methods, so keys that are equal strings collapse into
        // one.
        if (params == null) {
            params = new HashMap<>();
        }

        PostFormBuilder urlBuilder = OkHttpUtils.post();
        MLog.i(action + "---post-->请求", getUrl(url) + params.toString());
        // Sends params as form fields of a POST built by OkHttpUtils.post(), with the same headers
        // and decryption as the GET methods.
        urlBuilder.url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (actionHandle != null) {
                    actionHandle.handleActionError(action, e);
                }
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    // The null check catches an empty body, for which Gson returns null. That case
                    // takes the else branch, where getMessage throws and the catch reports the
                    // exception to actionHandle when one is set.
                    if (data != null && baseResponse.isSuccess()) {
                        // With actionHandle null a successful reply is parsed and then discarded,
                        // and the cls conversion is skipped.
                        if (actionHandle != null) {
                            if (cls != BaseResponse.class) {
                                data = gson.fromJson(gson.toJson(baseResponse.getData()), cls);
                            }
                            actionHandle.handleActionSuccess(action, data);
                        }
                    } else {
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showShort(baseResponse.getMessage());
                        }
                        if (actionHandle != null) {
                            actionHandle.handleActionError(action, response);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (actionHandle != null) {
                        actionHandle.handleActionError(action, e);
                    }
                }
            }
        });
    }

    /**
     * Multipart POST that attaches file under the form name "audio" and reports to the per-call
     * CallBack c; on success the data field is always converted to cls, even when cls is
     * BaseResponse.class.
     */
    public <T> void post(final Class<T> cls, final String action, final String url, Map<String, String> params, String file, final CallBack c) {
        // The text after the last dot becomes the part's file name: "rec/voice.amr" gives "amr",
        // and a path with no dot gives the whole path, because lastIndexOf returns -1 and
        // substring starts at 0.
        String fileTemp = file.substring(file.lastIndexOf(".") + 1);
        MLog.i(action + "--post-->请求参数", getUrl(url) + params.toString() + "file=" + file + "<--后缀-->" + fileTemp);

        PostFormBuilder pBuilder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(file)) {
            // An empty path adds no part, leaving a plain POST of params.
            pBuilder.addFile("audio", fileTemp, new File(file));
        }

        MLog.i(action + "---post-->请求", getUrl(url) + params.toString());
        pBuilder.url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                c.fail(action, e);

            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();

                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        Object data = baseResponse.getData();
                        data = gson.fromJson(gson.toJson(data), cls);
                        c.success(action, data);
                    } else {
                        // A failed envelope goes to fail as the BaseResponse object itself, not as
                        // the JSON text, and no toast is shown.
                        c.fail(action, baseResponse);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    c.fail(action, e);

                }
            }
        });
    }

    /**
     * Form POST that reports to CallBack c; params is not replaced when null, so it must be
     * non-null because it is logged with toString before the request is built.
     */
    public <T> void post(final Class<T> cls, final String action, final String url, Map<String, String> params, final CallBack c) {
        PostFormBuilder Builder = OkHttpUtils.post();
        MLog.i(action + "---post-->请求", getUrl(url) + params.toString());
        Builder.url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                c.fail(action, e);

            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();

                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        Object data = baseResponse.getData();
                        // c is checked for null on these paths, so a null c sends the request and
                        // drops both a successful and a failed reply.
                        if (c != null) {
                            c.success(action, gson.fromJson(gson.toJson(data), cls));
                        }

                    } else {
                        // The server message is toasted with the long duration here, and fail
                        // still receives the BaseResponse.
                        String dialog = baseResponse.getMessage();
                        if (!TextUtils.isEmpty(dialog)) {
                            ToastUtil.showLong(dialog);
                        }
                        if (c != null) {
                            c.fail(action, baseResponse);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (c != null) {
                        c.fail(action, e);
                    }
                }
            }
        });
    }


    /*
  上传图片请求
   */
    public void upLoadImagePost(final String action, final String url, String fileKey, String imagePath) {
        // Delegates with null params, which the five-argument form replaces with an empty HashMap.
        upLoadImagePost(action, url, null, fileKey, imagePath);
    }

        /*
    上传图片请求
     */
    public void upLoadImagePost(final String action, final String url, Map<String, String> params, String fileKey, String imagePath) {
        // Uploads one image as a multipart part named by fileKey, plus params as form fields;
        // success reports the whole BaseResponse, not its data, to actionHandle.
        if (params == null) {
            params = new HashMap<>();

        }
        PostFormBuilder urlBuilder = OkHttpUtils.post();
        // The logged address equals the requested one, since getUrl(url, REQUEST_INTERFACE) and
        // getUrl(url) both put REQUEST_INTERFACE in front of a relative url.
        MLog.i(action + "---post-->请求参数", getUrl(url, UrlUtils.REQUEST_INTERFACE) + params.toString() + ",image_path = " + imagePath);
        if (!TextUtils.isEmpty(imagePath)) {
            // The part's file name is the last path segment, so "/sdcard/pics/cover.jpg" is sent
            // as "cover.jpg"; an empty imagePath sends no file part.
            urlBuilder.addFile(fileKey, imagePath.substring(imagePath.lastIndexOf("/") + 1), new File(imagePath));
        }
        urlBuilder.url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // The error value here is e.toString(), a String, so a handler cannot tell it
                // apart by type from the JSON text sent on a failed envelope.
                actionHandle.handleActionError(action, e.toString());
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        actionHandle.handleActionSuccess(action, baseResponse);
                    } else {
                        // No toast is shown; the handler gets the decrypted body text.
                        actionHandle.handleActionError(action, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (actionHandle != null) {
                        actionHandle.handleActionError(action, e);
                    }
                }
            }
        });
    }

    /**
     * 上传带有图片或者文件或者语音
     *
     * @param action        动作
     * @param url           地址
     * @param params        其他参数
     * @param audioPath     音频文件
     * @param files         图片文件
     * @param callBackProgress 进度回调
     */
    public void upLoadFilePost(final String action, final String url, Map<String, String> params, String audioPath, Map<Integer, File> files, final CallBackProgress callBackProgress) {
        // Uploads images and an optional audio file in one multipart POST and forwards upload
        // progress. Success reports the whole BaseResponse to actionHandle, and every failure path
        // reports to it as well.
        if (params == null) {
            params = new HashMap<>();

        }

        MLog.i(action + "--post-->请求参数", getUrl(url) + params.toString() + "file=" + audioPath);

//        直接在此设置延时
        OkHttpUtils.getInstance().getOkHttpClient().setReadTimeout(90, TimeUnit.SECONDS);
        // These setters change the client that OkHttpUtils.getInstance returns, so the 90-second
        // timeouts and the HTTP/1.1-only protocol stay in force for every later request made
        // through that client, not just this upload.
        OkHttpUtils.getInstance().getOkHttpClient().setConnectTimeout(90, TimeUnit.SECONDS);
        OkHttpUtils.getInstance().getOkHttpClient().setWriteTimeout(90, TimeUnit.SECONDS);
        OkHttpUtils.getInstance().getOkHttpClient().setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        PostFormBuilder pBuilder = OkHttpUtils.post();
        //增加图片数组
        for (int i = 0; i < files.size(); i++) {
            // The loop reads files.get(i) for i from 0 to size-1, so the map's keys must be
            // exactly 0 to n-1, or get returns null and toString throws. Each file is added under
            // the repeated name "images[]", with Util.getExtensionName of its path as the part's
            // file name.
            pBuilder.addFile("images[]", Util.getExtensionName(files.get(i).toString()), files.get(i));
            MLog.i(action + "--图片参数-->" + i, "file=" + files.get(i));
        }
        // An empty audioPath, or one beginning with "http", adds no audio part; otherwise the text
        // after its last dot is the part's file name, as "voice.amr" gives "amr".
        if (!TextUtils.isEmpty(audioPath) && !audioPath.startsWith("http")) {
            pBuilder.addFile("audio", audioPath.substring(audioPath.lastIndexOf(".") + 1), new File(audioPath));
        }

        // Of all the requests in this class, only this one feeds upload progress to inProgress
        // below.
        pBuilder.url(getUrl(url)).headers(headParams(action)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();

                actionHandle.handleActionError(action, e.toString());
            }

            // Forwards each progress value from StringCallback to callBackProgress when one was
            // given; a null callBackProgress just drops it.
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                if (callBackProgress != null) {
                    callBackProgress.onProgress(progress);
                }
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);

                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        actionHandle.handleActionSuccess(action, baseResponse);
                    } else {
                        actionHandle.handleActionError(action, response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    actionHandle.handleActionError(action, e);
                }
            }
        });
    }

    /**
     * 获取请求头
     *
     * @param action 请求的action值，用于标示服务器返回结果
     * @return Map<String, String> 返回请求头的Map集合
     */
    public static Map<String, String> headParams(String action) {
        // Builds a fresh header map per request; every key is a distinct literal, so matching by
        // reference in the IdentityHashMap gives the same entries a normal map would.
        Map<String, String> params = new IdentityHashMap<String, String>();
        // Until the stored agreePrivacyProtocol flag is true, requests carry no headers at all, so
        // no token, sign or device fields are sent.
        if (!PreferenceHelper.getBoolean("agreePrivacyProtocol", false)) {
            return params;
        }
        try {
            // When no token is stored the header is sent as an empty string.
            String token = PreferenceHelper.getString("token", "");

            // The timestamp is whole seconds, so 12345678 ms becomes "12345"; the same string goes
            // into the header and into sign, so both describe one moment.
            String time = System.currentTimeMillis() / 1000 + "";
            params.put("client-id", "304");
            params.put("timestamp", time);
            params.put("version", Util.getVersionName());
            // sign must get this exact time string; a second call to currentTimeMillis could
            // return a different second from the one in the timestamp header.
            params.put("sign", sign(time));
            params.put("token", token);
            params.put("os", Build.VERSION.RELEASE);
            params.put("system", "Android");
            params.put("system-version", Build.VERSION.RELEASE);
            params.put("location", Locale.getDefault().getCountry());
            params.put("language", Locale.getDefault().getLanguage());
            String aChannel = AnalyticsConfig.getChannel(MyApplication.getInstance());

            // A null or empty channel is sent as "" rather than null.
            params.put("channel", TextUtils.isEmpty(aChannel) ? "" : aChannel);
            params.put("nstat", NetworkUtil.getNetWorkTypeName(MyApplication.getInstance()));
            // Sent as height, then a space, then width, e.g. "1920 1080".
            params.put("pixel", ScreenUtil.getScreenHeight() + " " + ScreenUtil.getScreenWidth());
            // Falls back to "0" when no locatex value is stored.
            params.put("locatex", PreferenceHelper.getString("locatex", "0"));
            params.put("device", Build.MODEL);
            params.put("imei", Util.getAndroidID());
            params.put("sn", Util.getSN());


            // 只记录请求头的键，不记录token等值
            MLog.d("headParams", "----->" + params.keySet().toString());

        } catch (Exception e) {
            // A failure leaves the map holding only the headers put before it, and that partial
            // map is still returned and sent.
            e.printStackTrace();
        }

        return params;
    }

    /**
     * 签名
     *
     * @param time 签名的时间
     * @return String 返回标准的MD5格式
     */
    public static String sign(String time) {
        // Builds the string to sign in a fixed order and returns its MD5 from Util.Md5. With time
        // "12345" the text is "client_id=304&timestamp=12345&url=" + encoded REQUEST_INTERFACE_TWO
        // + "&version=" + version name, then the suffix. The url field is always
        // REQUEST_INTERFACE_TWO, whatever address the request goes to. If an append throws, the
        // partial text is still hashed.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("client_id=304");
            sb.append("&timestamp=" + time);
            sb.append("&url=" + URLEncoder.encode(UrlUtils.REQUEST_INTERFACE_TWO, "UTF-8"));
            sb.append("&version=" + Util.getVersionName());
            sb.append("YOUR_SIGN_SECRET");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = Util.Md5(sb.toString());
        return result;

    }

    /**
     * Both Callback methods have empty bodies, so this object does nothing with a result OkHttp
     * hands it; each request in this class uses its own StringCallback instead.
     */
    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {

    }


    /**
     * get请求,成功时按原始返回数据解析
     *
     * @param cls    返回的类型
     * @param action 动作
     * @param url    请求的url
     * @param params 请求参数
     */
    public <T> void getOriginal(final Class<T> cls, final String action, final String url, Map<String, String> params) {
        // Like the class-typed get, but on success the whole decrypted body, not the data field,
        // is parsed as cls, so cls must mirror the envelope; a failed envelope toasts the message
        // and reports the body text.
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());

        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                actionHandle.handleActionError(action, e);
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.d("httpAfterHead", "结果");
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    if (baseResponse.isSuccess()) {
                        if (cls != BaseResponse.class) {
                            data = gson.fromJson(response, cls);
                        }
                        actionHandle.handleActionSuccess(action, data);
                    } else {
                        String dialog = baseResponse.getMessage();
                        if (!TextUtils.isEmpty(dialog)) {
                            ToastUtil.showShort(dialog);
                        }
                        actionHandle.handleActionError(action, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or handler exceptions are reported with the body text, as in the get
                    // that takes isShowCustomMessage.
                    actionHandle.handleActionError(action, response);
                }
            }
        });
    }

    /**
     * 说明:简单post请求方式
     *
     * @param cls
     * @param action
     * @param url
     * @param params
     */

    public <T> void postOriginal(final Class<T> cls, final String action, final String url, Map<String, String> params) {
        // params has no null replacement here, so it must be non-null for the log line. Success
        // parses the whole body as cls, and unlike post, a failed envelope shows no toast.
        PostFormBuilder Builder = OkHttpUtils.post();
        MLog.i(action + "---post-->请求", getUrl(url) + params.toString());
        Builder.url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (actionHandle != null) {
                    actionHandle.handleActionError(action, e);
                }
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    // An empty body makes baseResponse null and takes the else branch, which
                    // reports the body text without reading the null envelope.
                    if (data != null && baseResponse.isSuccess()) {
                        if (actionHandle != null) {
                            if (cls != BaseResponse.class) {
                                data = gson.fromJson(response, cls);
                            }
                            actionHandle.handleActionSuccess(action, data);
                        }
                    } else if (actionHandle != null) {
                        actionHandle.handleActionError(action, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (actionHandle != null) {
                        actionHandle.handleActionError(action, e);
                    }
                }
            }
        });
    }

    /**
     * Converts the data field to cls like the class-typed get, except that a failed envelope shows
     * no toast; parse or handler exceptions are reported with the body text, and a transport error
     * with the exception.
     */
    public <T> void getAccountBind(final Class<T> cls, final String action, final String url, Map<String, String> params) {
        if (params == null) {
            params = new IdentityHashMap<String, String>();
        }
        MLog.i(action + "---get-->请求参数", getUrl(url) + params.toString());

        OkHttpUtils.get().url(getUrl(url)).params(params).headers(headParams(action)).build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                actionHandle.handleActionError(action, e);
            }

            @Override
            public String parseNetworkResponse(Response response) throws IOException {
                MLog.d("httpAfterHead", response.header("Content-Encrypt"));
                String s = response.body().string();
                return s = EncryptUtils.decrypt(s, response.header("Content-Encrypt"));
            }

            @Override
            public void onResponse(String response) {
                MLog.d("httpAfterHead", "结果");
                MLog.i(action + "请求结果-->", response);
                try {
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                    Object data = baseResponse;
                    if (baseResponse.isSuccess()) {
                        if (cls != BaseResponse.class) {
                            data = gson.fromJson(gson.toJson(baseResponse.getData()), cls);
                        }
                        actionHandle.handleActionSuccess(action, data);
                    } else {
                        actionHandle.handleActionError(action, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    actionHandle.handleActionError(action, response);
                }
            }
        });
    }

}
