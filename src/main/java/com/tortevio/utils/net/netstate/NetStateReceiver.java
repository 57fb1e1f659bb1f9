/*
 * Fans connectivity broadcasts out to any number of observers through one static receiver. The
 * observer list and the receiver are static, so they are shared by every caller. registerObserver
 * creates the receiver and registers it on the application context with CONNECTIVITY_ACTION only
 * the first time. unRegisterNetworkStateReceiver drops it once the list is empty. Each broadcast
 * checks availability once, then calls every observer with the net type or the disconnect.
 */
package com.tortevio.utils.net.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tortevio.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化时通知已注册的观察者。第一个观察者注册时开始监听，最后一个移除时停止
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> observers = new ArrayList<>();

    /**
     * Null whenever no observer is registered; non-null means it is registered with the system.
     */
    private static NetStateReceiver receiver;

    public static void registerObserver(NetChangeObserver observer) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            MainApplication.getAppContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Duplicates are kept. An observer added twice is called twice per broadcast and must be
        // removed twice, since List.remove drops only one occurrence.
        observers.add(observer);
    }

    public static void unRegisterNetworkStateReceiver(Context context, NetChangeObserver observer) {
        observers.remove(observer);
        // The receiver is dropped only when the last observer leaves. The null check makes a call
        // with an unknown observer on an empty list do nothing.
        if (observers.isEmpty() && receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetUtils.isNetworkAvailable(context);
        // Iterating over a copy lets an observer register or unregister inside its callback
        // without breaking the loop.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (available) {
                observer.onNetConnected(NetUtils.getNetType(context));
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
