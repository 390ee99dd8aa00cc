/*
 * Turns connectivity-change broadcasts into a number for one registered listener: 1 when Wi-Fi is
 * connected, 2 when a network is available without Wi-Fi, 3 when no network is available.
 */
package com.galvovex.hegang.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galvovex.hegang.util.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {
	private NetChangeListener listener;

	public void setNetChangeListener(NetChangeListener listener) {
		this.listener = listener;
	}

	public interface NetChangeListener {
		void onNetStateChanged(int netState);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Broadcasts that arrive before setNetChangeListener is called are dropped, not
			// queued.
			if (listener == null) {
				return;
			}
			if (!NetworkUtils.isNetworkAvailable(context)) {	// 无网环境
				listener.onNetStateChanged(3);
			} else if (!NetworkUtils.isWifiConnected(context)) { // 流量环境
				listener.onNetStateChanged(2);
			} else if(NetworkUtils.isWifiConnected(context)){ // wifi环境
				listener.onNetStateChanged(1);
			}
		}
	}

}
