package com.elvotro.android.kis.sdk;

import com.fenvilia.util.BXLUtility;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvotro.android.kis.bluetooth.BluetoothService;
import com.elvotro.android.kis.bluetooth.DeviceInfo;
import com.elvotro.android.kis.bluetooth.DeviceSearchListener;
import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.Util;
import com.stealien.const_;

import java.util.ArrayList;
import java.util.List;

/**
* @ClassName: BLECommandController 
* @Description: 蓝牙控制类
*
 */
public class BLECommandController {
   private static BLECommandController m_Instance   = null;

	private BluetoothService bluetoothService = null;
	private Context context = null;
	private BluetoothAdapter mBtAdapter = null;
	private DeviceSearchListener dsl=null;
	private List<String> bltDevicesList; // 搜索到的蓝牙设备列表
	private String currentMac; // 当前连接设备mac地址
	private boolean userstop=false;
	Logger logger = Logger.getInstance(BLECommandController.class);
	
	public static final String VER = "IT_SDK_4.3.4.00_20160910";
	private static final int IT_SUCCESS = 0;
	private static final int IT_FAIL = -1;
	public static final int BLUETOOTH =0;
	public static final int AUDIO =1;
	private boolean conectStyle=false;
	public static int SWAP_CARD_STATUS=-1; 	//刷卡器工作状态
	
	private BLECommandController(Context c, DeviceSearchListener dsl) {
		context = c;
		this.dsl=dsl;
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		if(mBtAdapter != null && !mBtAdapter.isEnabled()){
			//强制打开蓝牙
			mBtAdapter.enable(); 
			try {
				logger.debug("\u5f3a\u5236\u6253\u5f00\u84dd\u7259,\u4f11\u7720300ms\u7b49\u5f85\u84dd\u7259\u542f\u52a8");
				Thread.sleep(300); //休眠300ms等待蓝牙启动
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		bluetoothService = BluetoothService.GetInstance(context, new BluetoothListener());

		//BroadcastReceiver配置
		IntentFilter filter = new IntentFilter(const_.S1(452));// 用BroadcastReceiver来取得搜索结果
        filter.addAction(const_.S1(453));
        filter.addAction(const_.S1(454));
        filter.addAction(const_.S1(455));
        filter.addAction(const_.S1(456));
        filter.addAction(const_.S1(457));
       context.registerReceiver(mReceiver, filter);
	}
	
	/**
	* @Title: GetInstance 
	* @Description: 获取BLECommandController的单例
	* @param @param c
	* @param @param tabInterface
	* @param @return
	* @return BLECommandController    Type 
	* @throws 
	 */
	public static synchronized BLECommandController GetInstance(Context c, DeviceSearchListener tabInterface) {
		if (m_Instance == null) {
			m_Instance = new BLECommandController(c,tabInterface);
		}
		return m_Instance;
	}
	
	/**
	* @Title: isConectStyle 
	* @Description: 获取链接方式
	* @param @return
	* @return boolean    Type 
	* @throws 
	 */
	public boolean isConectStyle() {
		return conectStyle;
	}

	/**
	* @Title: setConectStyle 
	* @Description: 设置连接方式
	* @param @param conectStyle
	* @return void    Type 
	* @throws 
	 */
	public void setConectStyle(boolean conectStyle) {
		this.conectStyle = conectStyle;
	}

	/**
	* @Title: openDevice 
	* @Description: 连接设备
	* @param @param mac 蓝牙设备Mac地址
	* @param @return  0成功  -1失败
	* @return int    Type 
	* @throws 
	 */
	public int openDevice(String mac) {
		logger.debug(const_.S1(460)+mac);
		if (!mBtAdapter.isEnabled()) {
			mBtAdapter.enable(); //强制打开蓝牙
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (mBtAdapter != null && mBtAdapter.isDiscovering()) { // 如果正在搜索，则取消搜索
			mBtAdapter.cancelDiscovery();
		}
		
		bluetoothService.setConectStyle(conectStyle);
		if(bluetoothService.init(mac)){
			currentMac=mac;
			return IT_SUCCESS;
		}else{
			 return IT_FAIL;
		}
	}
	
	/**
	* @Title: isConnected 
	* @Description: 判断设备是否已经连接
	* @param @return  true已经连接  false未连接
	* @return boolean    Type 
	* @throws 
	 */
	public boolean isConnected() {
		return bluetoothService.isConnected();
	}	
	
	/**
	* @Title: searchDevices 
	* @Description: 搜索设备
	* @param     
	* @return void    Type 
	* @throws 
	 */
	public void searchDevices(){
		logger.debug(const_.S1(463));
		if(bltDevicesList==null){
			bltDevicesList=new ArrayList<String>();
		}else{
			bltDevicesList.clear();
		}
		if (null != mBtAdapter) {
			logger.debug(const_.S1(464));
			mBtAdapter.startDiscovery();
		}
	}
	
	/**
	* @Title: stopSearchDevices 
	* @Description: 停止搜索设备
	* @param     
	* @return void    Type 
	* @throws 
	 */
	public void stopSearchDevices(){
		if (null != mBtAdapter) {
			mBtAdapter.cancelDiscovery();
		}
	}
	
	/**
	* @Title: closeDevice 
	* @Description: 关闭设备
	* @return void    Type 
	* @throws 
	 */
	public void closeDevice(){
		logger.debug(const_.S1(458));
		bluetoothService.StopConnectBth();
	}
	
	/**
	* @Title: disconnectDevice 
	* @Description: 断开设备
	* @param @param mac
	* @return void    Type 
	* @throws 
	 */	
	public void disconnectDevice(String mac){
		bluetoothService.disconnectDevice(mac);
	}
	
	/**
	* @Title: getLibVersion 
	* @Description: 获取sdk版本号
	* @param @return
	* @return String    Type 
	* @throws 
	 */
	public String getLibVersion(){
		return const_.S1(459);
	}

	/**
	* @Title: comm_read 
	* @Description: 接收服务端的返回数据
	* @param @param ntimeout
	* @param @return
	* @return byte[]    Type 
	* @throws 
	 */
	private synchronized byte[] comm_read(long ntimeout) {
		logger.debug("Bluetooth comm_sendcmd");
		byte [] resp = bluetoothService.read((int)ntimeout);
		byte[] resp1=null;
		if (resp == null) {
			return null;
		}
		//在数据前加2字节长度 高位在前
		resp1 = new byte[resp.length + 2];
		
		resp1[0] = (byte) (resp.length / 256);
		resp1[1] = (byte) (resp.length % 256);
		System.arraycopy(resp, 0, resp1, 2, resp.length);
		return resp1;
	}
	
	/**
	 * @Title: comm_sendcmd
	 * @Description: 向服务端发送带名字的数据
	 * @param data:要发送的数据包  name 发送的数据名字
	 * 
	 * @throws
	 */
	private synchronized void comm_sendcmd(byte[] data, String name) {
		bluetoothService.write(data,name);
	}

	/**
	 * @Title: comm_sendcmd 
	 * @Description: 向服务端发送数据 
	 * @param data:要发送的数据包
	 * @return void
	 * 
	 * @throws
	 */
	public synchronized void comm_sendcmd(byte[] data) {
		bluetoothService.write(data);
	}

	/**
	 * @Title: comm_reset 
	 * @Description: 还原到没有执行命令时状态
	 * @param void
	 * @return void
	 * 
	 * @throws
	 */

	public void comm_reset() {
		try {
			logger.error("\u64a4\u9500\u4e0a\u6b21\u547d\u4ee4");
			bluetoothService.setTimeOutTime(-2000);
		} catch (Exception e) {
		}
	}	
	
	/**
	* @Title: release 
	* @Description: 释放链接资源
	* @return void    Type 
	* @throws 
	 */
	public void release(){
		// 解除广播注册
		logger.debug(const_.S1(461));
		if(mReceiver!=null){
			context.unregisterReceiver(mReceiver); 
			logger.debug(const_.S1(462));
			mReceiver=null;
		}
		bluetoothService.closeResource(); 
		bluetoothService = null;
		m_Instance=null;
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (const_.S1(435).equals(action)) { // 找到设备
				logger.debug(const_.S1(436));
				// 获得已经搜索到的蓝牙设备
				BluetoothDevice device = intent.getParcelableExtra(const_.S1(437));
				logger.debug(const_.S1(438)+device);
				if (null == bltDevicesList) {
					return;
				}
				if (bltDevicesList.indexOf(device.getAddress()) == -1) {
					logger.debug(const_.S1(439) + device.getName() + const_.S1(440)
							+ device.getAddress());
					bltDevicesList.add(device.getAddress());
					if (device.getName() != null
							&& device.getAddress() != null
							&& device.getAddress().length() > 0
							&& device.getName().length() > 3) {
						if(dsl!=null){
							DeviceInfo deviceInfo = new DeviceInfo(device.getName(), device.getAddress());
							dsl.discoverOneDevice(deviceInfo); // 将搜索到的设备信息写入UI 界面
						}
					}
				}
			} else if (const_.S1(441).equals(action)) { // 搜索结束
				logger.debug(const_.S1(442));
				if(dsl!=null){
					 dsl.discoverComplete(); 
				}
			} else if (const_.S1(443).equals(action)) { // 蓝牙连接断开
				logger.debug(const_.S1(444));
				if(dsl!=null){
					dsl.disConnected(); 
				}
			}
		}
	};
	
	private final class BluetoothListener implements BluetoothReceiveListener {

		public void onReceiveData(byte[] data) {
			// 只记录长度，不把卡数据写入日志
			logger.debug(const_.S1(446)+data.length);
			if (dsl != null) {
				if(data!=null){
					if (data.length > 2 && data[0]==6) {
						logger.debug(const_.S1(447));
						dsl.receiveData(BXLUtility.hexStringToByteArray(const_.S1(448)));
						String lastResp = Util.BinToHex(data);
						logger.debug(const_.S1(449));
						dsl.receiveData(BXLUtility.hexStringToByteArray(lastResp.substring(2)));
					}else{
						dsl.receiveData(data);
					}
				}
			}
			if(dsl==null){
				logger.debug(const_.S1(450));
			}
		}
		
		public void onError(int errorno, String errorme) {
			logger.debug(errorme);
			if(errorno==-2){
				logger.debug(const_.S1(445));
				dsl.disConnected();
			}
		}

		public void onTimeOut() {
			logger.debug(const_.S1(451));
		}
	};
	
	public void BLEunregisterReceiver(){
		bluetoothService.BLEunregisterReceiver();
	}

}
