/*
 * Answers network questions using Android system services: what kind of connection is active,
 * whether Wi-Fi is connected, which SIM operator the device reports, and whether a ping gets
 * through. checkNet(), checkNetworkUnobstructed and ping all go through checkNet(Context) with the
 * application context, so they share its null and error handling. Each call queries the system
 * again, and nothing is cached between calls. ping1 instead runs the shell ping command and judges
 * the result by its exit code.
 */
package com.rensarix.qingxiaoshuo.url;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.utils.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetUtils {
    public static NetType checkNet() {
        // Uses the application singleton as the context; if getInstance() returns null, the
        // overload below reports TYPE_UNKNOWN.
        return checkNet(MyApplication.getInstance());
    }

    /**
     * 已连接的网络中最后检查到的是否为WIFI
     * @return true-------WIFI   false--------移动网络或无连接
     */
    public static boolean isWifiOpen(){
        ConnectivityManager conn= (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info= conn.getAllNetworkInfo();
        boolean wifi_3g=false;
        // Each connected network of type 0 or 1 overwrites the flag, so the result follows the
        // last such entry in the array order the system returns. For example, [Wi-Fi connected,
        // mobile connected] ends false. Other types and disconnected entries leave the flag
        // unchanged, and an empty array gives false.
        for (int i = 0; i<info.length;i++){
            if (info[i].getState()== NetworkInfo.State.CONNECTED){
                if (info[i].getType()==0){//MOBILE
                    wifi_3g=false;
                }
                if (info[i].getType()==1){//WIFI
                    wifi_3g=true;
                }
            }
        }
        return wifi_3g;
    }
    /**
     * 检查网络
     * @param context
     * @return 当前网络类型，context为空时为TYPE_UNKNOWN，无网时为TYPE_NONE
     */
    public static synchronized NetType checkNet(Context context) {
        // Starts as TYPE_NONE. That value is returned when the manager or the active network is
        // null, when the network is neither connected nor available, or when an exception is
        // thrown before another value is set.
        NetType netType = NetType.TYPE_NONE;
        try {
            if(context == null){
                return NetType.TYPE_UNKNOWN;
            }
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connMgr != null) {
                NetworkInfo info = connMgr.getActiveNetworkInfo();
                if(info != null){
                    // Either flag is enough, so an available network that is not yet connected
                    // still counts as present.
                    if (info.isConnected() || info.isAvailable()) {
                        if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                            netType = NetType.TYPE_WIFI;
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // Only these three mobile subtypes count as 2G; every other subtype,
                            // including unknown ones, falls to TYPE_3G_OR_OTHERS.
                            if (TelephonyManager.NETWORK_TYPE_GPRS == info
                                    .getSubtype() || TelephonyManager.NETWORK_TYPE_EDGE == info.getSubtype()
                                    || TelephonyManager.NETWORK_TYPE_CDMA == info
                                    .getSubtype()) {
                                netType = NetType.TYPE_2G;
                            } else {
                                netType = NetType.TYPE_3G_OR_OTHERS;
                            }

                        }else{
                            // A network of any type other than Wi-Fi or mobile is reported as
                            // TYPE_UNKNOWN, which the boolean helpers treat the same as no
                            // network.
                            netType = NetType.TYPE_UNKNOWN;
                        }
                        MLog.i("当前网络类型|", netType.getDesc() + "|" + info.getType()  + "|" + info.getSubtype() );
                    }
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so callers never see an exception and simply get the current
            // netType back.
            MLog.e(e.getMessage(), e.toString());
        }
        return netType;
    }

    /**
     * 有网络，并且网络状态没有阻塞
     * @return
     */
    public static boolean checkNetworkUnobstructed() {
        // Queries the system twice. It is true only when neither call yields TYPE_NONE or
        // TYPE_UNKNOWN, so a change between the two calls can make it false.
        return checkNet() != NetType.TYPE_NONE &&  checkNet() != NetType.TYPE_UNKNOWN;
    }

    /**
     * 获取移动运营商类型
     */

    public static OperatorType getMobileType(Context mContext) {
        //获取SIM卡运营商代码
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The context must be non-null. The operator code is compared as an exact string; a null
        // or empty code gives OTHER, as does any code not listed.
        String mtype = telephonyManager.getSimOperator();
        OperatorType type = OperatorType.OTHER;
        if (mtype != null && mtype.length() > 0) {
            if (mtype.equals("46000") || mtype.equals("46002") || mtype.equals("46007")) {
                //中国移动
                type = OperatorType.CMCC;
            } else if (mtype.equals("46001")) {
                //中国联通
                type = OperatorType.CU;
            } else if (mtype.equals("46003")) {
                //中国电信
                type = OperatorType.CT;
            } else {
                //不能识别
                type = OperatorType.OTHER;
            }
        }
        return type;
    }


    /**
     * Same test as checkNetworkUnobstructed; it reads connection state and sends no packets.
     */
    public static final boolean ping() {
        return checkNet() != NetType.TYPE_NONE && checkNet() != NetType.TYPE_UNKNOWN;
    }

    public static final boolean ping1() {
        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";
            // Sends three echo requests with a 100-second deadline to a fixed host name, and
            // blocks the calling thread until the process exits.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);

            InputStream input = p.getInputStream();
              BufferedReader in = new BufferedReader(new InputStreamReader(input));

            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Drains standard output before waitFor so the child cannot stall on a full pipe; the
            // collected text is only logged.
            while ((line = in.readLine()) != null){
                buffer.append(line);
            }

            Log.d("------ping-----", "result content : " + buffer.toString());

            // Exit code 0 is the only success; any other code, an IOException or an interrupt ends
            // in false.
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            // Runs on every path, including the early return true, closing all three streams and
            // then destroying the process.
            if (p != null) {
                try {
                    p.getInputStream().close();
                    p.getOutputStream().close();
                    p.getErrorStream().close();
                } catch (IOException ignored) {
                }
                p.destroy();
            }
            Log.d("----result---", "result = " + result);
        }
        return false;
    }
}
