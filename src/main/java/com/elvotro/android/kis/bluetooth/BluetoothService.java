/*
 * Keeps one connection to a Bluetooth device through BluetoothConnModel and turns the hex strings
 * it reads into byte frames for the caller. MessageHandler appends each received chunk to
 * receiveData under receiveLock and restarts a 100 ms gathering window. ReceiveDataThread counts
 * that window down in 50 ms steps, ends it early when the bytes form a whole length-prefixed
 * frame, then publishes the bytes and clears awaitingReply. send and read(int) poll awaitingReply
 * every 10 ms, while read(byte[]) polls blthreaddata every 200 ms and checks the frame's length
 * and XOR byte. beginConnectBth blocks until the handler's COMMAND_STATE case sets
 * connectAttemptDone.
 */
package com.elvotro.android.kis.bluetooth;

import com.fenvilia.util.BXLUtility;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.TypeConversion;
import com.elvotro.android.kis.lib.Util;
import com.elvotro.android.kis.sdk.BluetoothReceiveListener;
import com.stealien.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;

/**
 * Singleton around BluetoothConnModel. Incoming hex strings from the handler are gathered in
 * receiveData, and ReceiveDataThread delivers them to the listener and leaves them in readData for
 * send and read(int), and in blthreaddata, from which read(byte[]) takes framed bytes.
 */
public class BluetoothService {

	/**
	 * Shared instance built by GetInstance; closeResource sets it back to null, so the next
	 * GetInstance builds a new service, model and receive thread.
	 */
	private static BluetoothService m_Instance;
	private static MessageHandler msgHandler;
	private BluetoothConnModel mConnService = null;
	private BluetoothDevice mDevice = null;
	private BtBroadcast receiver;
	Context context ;
	Logger logger = Logger.getInstance(BluetoothService.class);
	private boolean isConnected =false;
	private int connectMaxTimes = 10;
	private int connectedTimes = 0;
    public android.bluetooth.BluetoothSocket bluetoothSocket=null;
    public Thread connectBthTask=null;
    public InputStream bthInputStream=null;
    public OutputStream bthOutputStream=null;
    BluetoothDevice device = null;
	BluetoothReceiveListener listener;
	/**
	 * Bytes of the last delivery from ReceiveDataThread; send and read(int) null it before
	 * waiting, so a null result means nothing was delivered during their wait.
	 */
	private byte[] readData;
	/**
	 * Monitor that keeps concurrent read(byte[]) calls from taking the same frame.
	 */
	private Byte readBufferLock = new Byte((byte)0);
	/**
	 * Set by ReceiveDataThread to each delivered array; read(byte[]) copies it and then sets it to
	 * null, so one read consumes each delivery.
	 */
	private byte[] blthreaddata = null;
	// Guards receiveData between the handler that appends to it and the thread that takes it.
	private final Object receiveLock = new Object();
	
	String BTAddress;
	String strBTPsd=const_.S1(324);
	String uuidHeader=const_.S1(325);
	private boolean accepting=false;
    /**
     * Cleared by beginConnectBth before connecting and set by the COMMAND_STATE case on success or
     * failure; the connect call sleeps in 50 ms steps until it is set.
     */
    private boolean connectAttemptDone=false;
    /**
     * True while send or read(int) waits for a reply; it is cleared on delivery, on disconnect, by
     * setTimeOutTime, by StopConnectBth and by the wait's own timeout.
     */
    private boolean awaitingReply =false;
    String receiveData = null;
    /**
     * Milliseconds left in ReceiveDataThread's gathering window: each MESSAGE_READ chunk sets it
     * to 100, the thread subtracts 50 per sleep, and a whole frame sets it to 0. Data is therefore
     * published about 100 ms after the last chunk, unless a frame completes sooner.
     */
    int receivetimeout = 500;
    boolean receiveThread = true ;
    private ReceiveDataThread receiveDataThread;
    
    private boolean conectStyle = false;
	
	public static final String SEND_MSG_FROM_BT_ACTION = "SEND_MSG_FROM_BT_ACTION";
	public static final String REQUEST_ECHO_ACTION = "REQUEST_ECHO_ACTION";
	public static final String CONNECT_REQUEST_ACTION = "CONNECT_REQUEST_ACTION";
	public static final String DISCONNECT_REQUEST_ACTION = "DISCONNECT_REQUEST_ACTION";

	public static final String REQUEST_COMMAND_STATE = "REQUEST_COMMAND_STATE";

	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	public static final int COMMAND_STATE = 6;
	public static final int MESSAGE_DISCONNECTED = 7;
	public static final String TOAST = "toast";
	public static final int MESSAGE_READ= 250;
	
	/**
	 * Budget in milliseconds for the current read(byte[]). It is reset from outTimeMill on each
	 * call, lowered by 200 per empty poll, and forced to -2000 by stopRead.
	 */
	long spendTime =0;
	long outTimeMill=3000;
	
	/**
	 * The handler is built first because BluetoothConnModel is given it to post messages back. The
	 * receive thread starts here and runs until closeResource. Context and listener are fixed by
	 * the first GetInstance call.
	 */
	private BluetoothService(Context context,BluetoothReceiveListener listener) {
		this.context = context;
		this.listener =listener;
		if (mConnService == null) {
			msgHandler = new MessageHandler();
			mConnService = new BluetoothConnModel(this.context, msgHandler);
			mConnService.startSession();
		}
		if(receiveDataThread==null){
			receiveData = null ;
			receiveDataThread = new ReceiveDataThread();
			receiveDataThread.start();
			logger.debug(const_.S1(326));
		}
	}
	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * XOR of len bytes from offset, used as the frame check byte. Bytes sign-extend to int, so
	 * callers compare after casting back to byte. For 0x02, 0x00, 0x01 the result is 0x03.
	 */
	private int CalCrc(byte[] param,int offset,int len)
	{
		int ans = 0;
		for(int i = offset;i < offset+len;i++){
			ans ^= param[i];
		}
		return ans;
	}
	/**
	 * Creates the shared instance lazily; once one exists, the context and listener passed here
	 * are ignored.
	 */
	public static BluetoothService GetInstance(Context context,BluetoothReceiveListener listener)
	{
		if(m_Instance == null)
		{
			m_Instance = new BluetoothService(context,listener);
		}
		return m_Instance;
	}

	public boolean init(String BTAddress) {
		return this.beginConnectBth(BTAddress);
	}
	
	/**
	 * Returns at once when already connected. Otherwise it records the address for StopConnectBth,
	 * applies conectStyle and starts the connect. It registers the disconnect receiver once, then
	 * sleeps until COMMAND_STATE arrives and returns the flag that message set.
	 */
	public boolean beginConnectBth(String BTAddress){
		logger.error(const_.S1(332));
		if (!isConnected()) {
				logger.error(const_.S1(333));
				this.BTAddress=BTAddress;
				BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
				BluetoothDevice device = btAdapter.getRemoteDevice(BTAddress);
				mConnService.setConectStyle(conectStyle);
				connectAttemptDone =false;
		        mConnService.connectTo(device);
				if (null == receiver) {
					receiver = new BtBroadcast();
					IntentFilter filter = new IntentFilter();
					filter.addAction(const_.S1(334));
					context.registerReceiver(receiver, filter);
				}
				while(!connectAttemptDone){
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				return isConnected();
		}else{
			return isConnected();
		}
	}
	
	/**
	 * stopRead and the cleared awaitingReply make a pending read(byte[]), send or read(int) end at
	 * its next check. The socket is closed only when the connected flag is set, and the receiver
	 * is unregistered either way.
	 */
	public void StopConnectBth(){
		logger.debug(const_.S1(331));
		stopRead(); //停止read
		awaitingReply=false ;
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (isConnected()) {
			isConnected =false;
			mConnService.disconnectSocketFromAddress(BTAddress);
		}
		if (null != receiver) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	/**
	 * Registered by beginConnectBth; on its matching action it marks the link down, ends any send
	 * or read(int) wait and resets the accept state.
	 */
	private class BtBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			 
			String action = intent.getAction();
			if (const_.S1(297).equals(action)) {	
				logger.debug(const_.S1(298));		
				// Clearing awaitingReply ends the wait in send and read(int).
				awaitingReply=false ;
				isConnected =false;
				logger.debug(const_.S1(299));
			      accepting=false;
			      acceptData = null;
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private class MessageHandler extends Handler {
		public MessageHandler() {
		}
		public String deviceName = null;

		/**
		 * Prefixes the message with fixed text or the device name, depending on the action, and
		 * broadcasts it as an extra through the service's context.
		 */
		private void sendBroadcast(String message, String action) {
			if (action.equals(const_.S1(300))) {
				message = const_.S1(301) + message;
			} else if (action.equals(const_.S1(302))) {
				message = deviceName + const_.S1(303) + message;
			}
			Intent intent = new Intent(action);
			intent.putExtra(const_.S1(304), message);
			context.sendBroadcast(intent);
		}

		@Override
		public void handleMessage(Message msg) {
			logger.debug(const_.S1(305) + msg.what);
			switch (msg.what) {

			case MESSAGE_STATE_CHANGE:
				// Status change
				break;
			case MESSAGE_WRITE:
				break;
			case MESSAGE_DEVICE_NAME:
				mDevice = (BluetoothDevice) msg.obj;
				deviceName = mDevice.getName();
				break;
			case MESSAGE_TOAST:
				break;
			// msg.obj carries received data as a hex string. Restarting receivetimeout keeps
			// ReceiveDataThread gathering for as long as chunks keep coming.
			case MESSAGE_READ:
				if (msg.obj != null) {
					String receiveData = (String) msg.obj;
					logger.debug(const_.S1(313) + msg.arg1 + const_.S1(314) + receiveData.length());
					BXLUtility.hexStringToByteArray(receiveData);
					receivetimeout = 100;
					logger.debug(const_.S1(315) + receivetimeout);
					synchronized (receiveLock) {
						// The local receiveData shadows the field, hence the qualified name.
						if (BluetoothService.this.receiveData == null) {
							BluetoothService.this.receiveData = receiveData;
						}else{
							BluetoothService.this.receiveData += receiveData;
						}
					}
					deviceName = null;
				}
				break;
			case COMMAND_STATE:
				// Sets the connection flag and releases beginConnectBth through connectAttemptDone,
				// also when the connection failed.
				setConnected(msg.getData().getBoolean(const_.S1(308)));
				logger.debug(const_.S1(309) +  msg.getData().getBoolean(const_.S1(308)) );
				if(!msg.getData().getBoolean(const_.S1(308))){
					listener.onError(-2, const_.S1(310));
				}
				connectAttemptDone =true;
				break;
			// A dropped link reports error -2 to the listener and ends any send or read(int) wait.
			case MESSAGE_DISCONNECTED:
				logger.debug(const_.S1(306));
				listener.onError(-2, const_.S1(307));
				awaitingReply=false ;
				isConnected =false;
				break;
			// Reports code 0 to the listener and resets the accept state, as the broadcast
			// receiver does.
			case BluetoothConnModel.UNSECURE_CONNECT:
				listener.onError(0, const_.S1(311));
				logger.debug(const_.S1(312));
			     accepting=false;
			     acceptData = null;
				break;
			}
		}

	}

	/**
	 * Waits for a frame in blthreaddata and copies it into data without its first and last bytes,
	 * returning that count. For example, a 7-byte frame with length field 3 and a matching XOR
	 * byte copies bytes 1 to 5 and returns 5. Short or failing frames are dropped without using
	 * budget. Each empty poll sleeps 200 ms and costs 200, so the default 3000 allows 15 polls. An
	 * interrupted sleep or a BufferOverflowException returns -1, and a lost connection throws.
	 */
	@SuppressLint("HandlerLeak")
	public int read(byte[] data) throws IOException {
		if (!isConnected()){
			throw new IOException(const_.S1(336));
		}
		synchronized (this.readBufferLock) {
			int sum = 0;
			spendTime =outTimeMill;
			while(isConnected())
			{
				try {
						if(spendTime <=0){
							throw new IOException("read time out");
						}
						// 取rx_Buffer的数目
					    if (null != blthreaddata) {
					    	sum= blthreaddata.length;
					    } else {
					    	sum = 0;
					    }
						if (sum > 0) {
							logger.debug(" Bluetooth read Data: " + sum);
							byte[] rx_Buffer = new byte[blthreaddata.length];
							System.arraycopy(blthreaddata, 0, rx_Buffer, 0, blthreaddata.length);
							blthreaddata =null;
							// Fewer than 3 bytes cannot hold the bytes checkData reads at index 1
							// and 2, so the chunk is discarded.
							if (rx_Buffer.length < 3) {
								continue;
							}
							//--------------check data -------------------------
							if(checkData(rx_Buffer,sum)){
								// The copy is the frame length minus 2, so data must hold at least
								// that many bytes.
								if (rx_Buffer.length - 2 > data.length) {
									throw new IOException("read buffer too small");
								}
								//拷贝得到的data到输出参数中
								System.arraycopy(rx_Buffer, 1, data, 0, rx_Buffer.length-2);
								return rx_Buffer.length-2;
							}
							continue;
						}else{
							spendTime =  spendTime-200;
							try {
								Thread.sleep(200);
								continue;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					 
				}catch(BufferUnderflowException bue)
				{
					// stopRead's -2000 lands below -1000, and that case is reported as a user stop
					// rather than a timeout.
					if(spendTime<-1000){
						throw new IOException("user stop");
					}else if(spendTime<0){
						throw new IOException("read time out");
					}else{
						spendTime =  spendTime-200;
						try {
							Thread.sleep(200);
							continue;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}catch (BufferOverflowException boe)
				{
				}
				return -1;
			}
			throw new IOException("FskInputStream is close");
	    }

	}
	/**
	 * Accepts the frame when sum equals the 16-bit value at bytes 1 and 2 plus 4, and its last
	 * byte equals the XOR of all bytes before it. For example, a 6-byte frame needs that value to
	 * be 2. A sum outside 3 to rx_Buffer.length is rejected before any index is read.
	 */
	private boolean checkData(byte[] rx_Buffer,int sum) {
		if (sum < 3 || sum > rx_Buffer.length) {
			return false;
		}
		int DLen = TypeConversion.bytesToShortEx(new byte[] { rx_Buffer[1], rx_Buffer[2] }, 0);
		logger.debug(const_.S1(327) + DLen + const_.S1(328) + sum);
		if (DLen + 4 == sum && rx_Buffer[sum - 1] == (byte) CalCrc(rx_Buffer, 0, sum - 1)) {
			return true;
		}else{
			if(DLen + 4 != sum)
				logger.debug(const_.S1(330));
			else if(rx_Buffer[sum - 1] != (byte) CalCrc(rx_Buffer, 0, sum - 1))
				logger.debug(const_.S1(329));
			return false;
		}
	}
	/**
	 * Also clears awaitingReply, which ends any pending send or read(int) wait.
	 */
	public void setTimeOutTime(long timeout)
	{
		// The new value takes effect from the next read(byte[]) call, which copies it into
		// spendTime.
		this.outTimeMill = timeout;		
		logger.debug(const_.S1(341));
		awaitingReply=false;
	}

	/**
	 * Forcing the budget to -2000 makes a running read(byte[]) throw at its next check.
	 */
	public void stopRead()
	{
		this.spendTime =-2000;
	}

    public synchronized void setConnected(boolean isConnect) {
        this.isConnected = isConnect;
    }

	/**
	 * Sends to every socket the model holds. When not connected, the data is dropped with a log
	 * line and no error.
	 */
	public synchronized void write(byte[] data) {
		if (isConnected()) {
			logger.debug("bluetooth senddata:" + Util.BinToHex(data, 0, data.length));
			mConnService.writeToAllSockets(data);
		} else {
			logger.debug("蓝牙未连接");
			// 不做任何动作
		}
	}
	
	public synchronized void write(byte[] data,String address) {
		if (isConnected()) {
			logger.debug("bluetooth senddata:" + Util.BinToHex(data, 0, data.length));
			mConnService.writeToAllSockets(data,address);
		} else {
			logger.debug("蓝牙未连接");
			// 不做任何动作
		}
	}
	public synchronized void writeBigDataTest(byte[] data) {
		if (isConnected()) {
			logger.debug("bluetooth senddata:" + Util.BinToHex(data, 0, data.length));
			mConnService.writeToAllSockets(data);
		} else {
			logger.debug("蓝牙未连接");
			// 不做任何动作
		}
	}
	public void BLEunregisterReceiver(){
     	if(receiver!=null){
			context.unregisterReceiver(receiver);
	     	receiver = null;
     	}
	}
	
	/**
	 * Terminates the connection model and unregisters the receiver; the connected flag is left
	 * unchanged.
	 */
	public synchronized void disConnected(){
		logger.debug("蓝牙断开");
		mConnService.terminated();
		if(receiver!=null){
			context.unregisterReceiver(receiver);
	     	receiver = null;
     	}
	}
	
	public void disconnectDevice(String address) {
		mConnService.disconnectSocketFromAddress(address);
	}

	/**
	 * After StopConnectBth, clearing receiveThread lets ReceiveDataThread leave its loop, and
	 * nulling m_Instance makes the next GetInstance build a new service.
	 */
	public void closeResource() {
		this.StopConnectBth();
		receiveThread = false ;
		receiveDataThread =null ;
		logger.debug(const_.S1(335));
		m_Instance = null;
	}
	
	private byte[] acceptData;
	/**
	 * Clears readData and writes src, then waits in rounds of Timeout/10 sleeps of 10 ms for
	 * awaitingReply to clear. Timeout 2000 gives 200 checks, about 2 s. A Timeout below 10 gives
	 * no sleeps, so onTimeOut fires at once unless a reply has already been delivered. Returns the
	 * delivered bytes, or null when none arrived or when not connected.
	 */
	public byte[] send(byte[] src, int Timeout) {
		if(isConnected()){
			readData = null ;
			mConnService.writeToAllSockets(src);
			awaitingReply=true;
			while (awaitingReply) {
				for(int i = 0; i < Timeout/10; i++){
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (!awaitingReply) {
						logger.debug(const_.S1(338));
						break;
					}
				}
				// If awaitingReply is still set after the full wait, nothing ended it, so onTimeOut is
				// reported once and the loop exits.
				if (awaitingReply) {
					logger.debug(const_.S1(339));
					listener.onTimeOut();
					awaitingReply = false;
				}
			}
			if (null != readData) {
				logger.debug(const_.S1(337) + readData.length);
			}
			return readData;
		}else{
			logger.debug(const_.S1(340));
			return null;
		}
	}
	
	/**
	 * Waits like send but writes nothing, and it also resets the accept state. On timeout it nulls
	 * readData, so the result is null. Because it is synchronized, it holds the service's monitor
	 * for the whole wait, and write calls block until it returns.
	 */
	public synchronized byte[] read(int Timeout) {
		if(isConnected()){
			readData = null ;
			awaitingReply=true;
			acceptData=null;
			accepting=false;
			while (awaitingReply) {
				for(int i = 0; i < Timeout/10; i++){
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (!awaitingReply) {
						logger.debug("接受到數據");
						break;
					}
				}
				if (awaitingReply) {
					logger.debug("蓝牙接收数据超时");
					listener.onTimeOut();
					awaitingReply = false;
					acceptData=null;
					readData=null;
					accepting=false;
				}
			}
			if (null != readData) {
				logger.debug("bluetooth read data:" + readData.length);
			}
			return readData;
		}else{
			logger.debug("蓝牙设备未连接");
			return null;
		}
	}
	
	/**
	 * Gathers hex chunks into one delivery, checking every 50 ms while the window is open whether
	 * the bytes form a whole frame. After one header the size must equal b[2]*256+b[3]+5, so
	 * b[2]=0 and b[3]=4 give 9 bytes, or 18 hex characters. After the other header, with more than
	 * 10 characters, it must equal b[3]*256+b[4]+6.
	 */
	class ReceiveDataThread extends Thread {
		public void run() {
			logger.debug(const_.S1(316));
			while (receiveThread) {
				//接受数据，直到没有新数据或超时结束； 
				while (receivetimeout>0) {
					try {
						sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} //50ms 延时
					receivetimeout = receivetimeout - 50;
					if (receiveData == null || receiveData.length() <= 2) {
						continue;
					}
					String commandStr = receiveData.substring(0, 2);
					String responseHead = const_.S1(318);
					if (receiveData.length() == 2 && commandStr.equals(responseHead)) {
						logger.debug(const_.S1(319));
						break;
					}
					if (receiveData.substring(0, 2).equals(const_.S1(320))) {
						byte[] b = BXLUtility.hexStringToByteArray(receiveData);
						if (b.length > 3 && (b[2] * 256 + b[3] + 5) == b.length) {
							logger.debug(const_.S1(321));
							receivetimeout = 0;
							break;
						}
					} else if (receiveData.length() > 10 && commandStr.equals(responseHead)) {
						byte[] b = BXLUtility.hexStringToByteArray(receiveData);
						if ((b[3] * 256 + b[4] + 6) == b.length) {
							logger.debug(const_.S1(322));
							receivetimeout = 0;
							break;
						}
					}
				}
				if(receiveData!=null){
					logger.debug(const_.S1(323) + listener.toString());
					// Delivers whatever has gathered, including an incomplete frame once the
					// window has run out, to the listener and to a waiting send or read.
					String gathered;
					synchronized (receiveLock) {
						gathered = receiveData;
						receiveData = null ;
					}
					byte[] received = BXLUtility.hexStringToByteArray(gathered);
					listener.onReceiveData(received);
					// Both fields get the same array; read(byte[]) copies it before nulling
					// blthreaddata, and clearing awaitingReply releases send or read(int).
					readData = received;
					blthreaddata = received;
					awaitingReply = false;
				}
			}
			logger.debug(const_.S1(317));
		}
	}

	public boolean isConectStyle() {
		return conectStyle;
	}

	/**
	 * The value is handed to the model at the next beginConnectBth, not to a link already made.
	 */
	public void setConectStyle(boolean conectStyle) {
		this.conectStyle = conectStyle;
	}
}
