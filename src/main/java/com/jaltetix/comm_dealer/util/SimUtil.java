/*
 * Reads per-slot SIM information by calling TelephonyManager and SubscriptionManager methods
 * looked up through reflection, so variants taking an int slot or subscription id can be called.
 * getOperatorName checks hasSim for the slot, maps the slot to a subscription id with getSubId,
 * then calls getNetworkOperatorName with that id. Each reflective call catches any exception and
 * falls back to null or -1 instead of throwing.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class SimUtil {

    private static final String TAG = SimUtil.class.getSimpleName();

    public static String getOperatorName(Context context, int slotId) {
        if (hasSim(context, slotId)) {
            int subId = getSubId(context, slotId);
            // If getSubId failed, -1 is passed on as the id, and null comes back whenever the
            // reflective call throws or returns null.
            return (String) invokeTelephonyMethod(context, "getNetworkOperatorName", subId);
        }

        return null;
    }

    /**
     * 判断SIM卡是否可用
     *
     * @param slotId 卡槽ID
     * @return True有, False无
     */
    public static boolean hasSim(Context context, int slotId) {
        Object simState = invokeTelephonyMethod(context, "getSimState", slotId);
        if (simState != null) {
            // The state arrives boxed, so its string form is parsed back to an int; any state
            // other than absent or unknown, such as PIN required, counts as present.
            int code = Integer.parseInt(simState.toString());
            // 无卡和未知状态视为不可用
            if (code == TelephonyManager.SIM_STATE_ABSENT || code == TelephonyManager.SIM_STATE_UNKNOWN)
                return false;
            return true;
        }
        // null means the reflective lookup or call failed, which is treated as no SIM.
        return false;
    }

    /**
     * 反射TelephonyManager，并且调用其方法
     *
     * @param context     上下文
     * @param methodName  需要调用的方法名
     * @param slotIndexOf 卡槽ID
     * @return 方法返回值，失败时为null
     */
    public static Object invokeTelephonyMethod(Context context, String methodName, int slotIndexOf) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Resolves to the runtime class of the manager, so methods of a device-specific
            // subclass can be found; getMethod only finds public methods taking exactly one int.
            Class telephonyClass = Class.forName(mTelephonyManager.getClass().getName());
            Method method = telephonyClass.getMethod(methodName, int.class);
            // A null return from the method and any exception both end as null, so callers cannot
            // tell them apart.
            Object result = method.invoke(mTelephonyManager, slotIndexOf);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取subId
     *
     * @param slotId 卡槽ID
     * @return subId，失败时为-1
     */
    public static int getSubId(Context context, int slotId) {
        SubscriptionManager mSubscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            Class telephonyClass = Class.forName(mSubscriptionManager.getClass().getName());
            Method method = telephonyClass.getMethod("getSubId", int.class);
            Object result = method.invoke(mSubscriptionManager, slotId);
            if (result != null) {
                // Only the first subscription id of the slot is used; an empty array throws inside
                // the try and yields -1.
                int[] subId = (int[]) result;
                // This goes straight to android.util.Log rather than through Logger, so it is
                // printed even while Logger is switched off.
                Log.d(TAG, "slotId:" + slotId + ";" + subId[0]);
                return subId[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
