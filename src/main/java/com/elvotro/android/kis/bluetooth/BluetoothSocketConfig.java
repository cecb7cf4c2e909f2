package com.elvotro.android.kis.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The connected sockets and their reading threads. Thread-safe; lists are handed out as copies,
 * so a caller may unregister while it walks one.
 */
public class BluetoothSocketConfig {
	private static final BluetoothSocketConfig INSTANCE = new BluetoothSocketConfig();

	private final Map<BluetoothSocket, BluetoothConnModel.ConnectedThread> sockets = new LinkedHashMap<>();

	public static BluetoothSocketConfig getInstance() {
		return INSTANCE;
	}

	public synchronized void registerSocket(BluetoothSocket socket, BluetoothConnModel.ConnectedThread thread, int type) {
		sockets.put(socket, thread);
	}

	public synchronized boolean isSocketConnected(BluetoothSocket socket) {
		return sockets.containsKey(socket);
	}

	/** Forgets the socket and closes it, which ends its reading thread. */
	public void unregisterSocket(BluetoothSocket socket) {
		synchronized (this) {
			sockets.remove(socket);
		}
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	public synchronized Iterable<BluetoothSocket> containSockets(String address) {
		List<BluetoothSocket> found = new ArrayList<>();
		for (BluetoothSocket socket : sockets.keySet()) {
			if (socket.getRemoteDevice() != null && socket.getRemoteDevice().getAddress().equals(address)) {
				found.add(socket);
			}
		}
		return found;
	}

	public synchronized Collection<BluetoothSocket> getConnectedSocketList() {
		return new ArrayList<>(sockets.keySet());
	}

	public synchronized BluetoothConnModel.ConnectedThread getConnectedThread(BluetoothSocket socket) {
		return sockets.get(socket);
	}
}
