/*
 * Finds a badge by scanning BLE advertisements for a given MAC address, pairs with it, and
 * announces the finished bond through a broadcast. One of the two bitmap methods must run first,
 * because it stores the target MAC that the scan callback compares against. startscan turns the
 * adapter on if needed and starts scanning. On a match, the callback records the device address,
 * drops any old bond and calls createBond. The receiver registered in the constructor then handles
 * bond changes and, on BOND_BONDED for the found address, hands the address to BluetoothLeService
 * and sends deviceBonded.
 */
package com.elmeno.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import com.elmeno.badgeservice.BmpData;
import com.elmeno.badgeservice.BmpUtils;

import java.util.Iterator;
import java.util.Set;

public class ElmenoBLE
{
	private Context mContext = null;
	private BluetoothManager bluetoothManager = null;
	private BluetoothAdapter bluetoothAdapter = null;
	/**
	 * Receives ACL and bond-state broadcasts; it is registered once in the constructor and
	 * unregistered by stopscan.
	 */
	private BleStatusChangeReceiver mReceiver = null;
	private IntentFilter filter = null;
	/**
	 * Action strings for this library's broadcasts; bleIntentFilter collects all five, but this
	 * class sends only deviceBonded.
	 */
	public static String deviceConnected = "com.elmeno.ble.connected";
	public static String deviceDisconnected = "com.elmeno.ble.disconnected";
	public static String deviceBonding = "com.elmeno.ble.bonding";
	public static String deviceBondnone = "com.elmeno.ble.bondnone";
	public static String deviceBonded = "com.elmeno.ble.bonded";
	private String TAG = "ElmenoBLE";
	/**
	 * Address of the device whose advertisement matched mac; BOND_BONDED events for any other
	 * address are ignored.
	 */
	private String mFoundDeviceAddress;
	/**
	 * Set to true by unboundBoundedBadge after it removes a bond.
	 */
	boolean unbond = false;
	public ElmenoBLE(Context context)
	{
		mContext = context;
		bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (mReceiver == null)
		{
			filter = new IntentFilter();
			filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
			filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			mReceiver = new BleStatusChangeReceiver();
			try
			{
				// A failed registration is printed and swallowed, so scanning still works but bond
				// events go unhandled.
				context.registerReceiver(mReceiver, filter);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}
	/**
	 * Set when the scan finds the badge; it lets the receiver call createBond once more if the
	 * bond falls to BOND_NONE.
	 */
	boolean canBond = false;
	//用来识别蓝牙设备，并与连接需连接的蓝牙
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback()
	{
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, final byte[] scanRecord)
		{
			// Parsing, unpairing and the sleeps run on a new thread for each callback, so the scan
			// callback itself returns at once.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						System.out.println("mLeScanCallback");
						System.out.println();
						int mac_index = 0;
						String value = "";
						byte[] bb = scanRecord;
						// Keeps the last index where byte 0xff is followed by 0x00; for example, a
						// pair at indexes 5 and 6 gives mac_index 7, and bytes 7 to 18 are read.
						for (int i = 0; i < bb.length; i++)
						{
							if (StrUtil.byteToInt(bb[i]) == 0xff && StrUtil.byteToInt(bb[i + 1]) == 0x00)
							{
								mac_index = i + 2;
							}
						}
						if (mac_index > 0)
						{
							// Twelve characters, each from StrUtil.byteAsciiToChar, line up with a
							// colon-less MAC such as AABBCCDDEEFF.
							for (int i = mac_index; i < mac_index + 12; i++)
							{
								value += StrUtil.byteAsciiToChar(StrUtil.byteToInt(bb[i]));
							}
							System.out.println("ble=" + value);
							// The match is exact and case-sensitive against mac with its colons
							// removed.
							if (value.equals(mac.replaceAll(":", "")))
							{
								System.out.println("找到设备");
								// Scanning stops at the first match, so later callbacks do not
								// start another bonding round.
								bluetoothAdapter.stopLeScan(mLeScanCallback);
								mFoundDeviceAddress = device.getAddress();
								canBond = true;
								
								// Removes any existing bond with the found device, pausing 500 ms
								// after each, so that createBond starts a fresh pairing.
								Set<BluetoothDevice> mBondedDevices = bluetoothAdapter.getBondedDevices();// 获取当前手机的所有已绑定的设备信息
								Iterator<BluetoothDevice> it = mBondedDevices.iterator();
								while (it.hasNext())
								{
									BluetoothDevice bondeddevice = it.next();
									System.out.println("bonded devices=" + bondeddevice.getAddress());
									if (device.getAddress() != null && bondeddevice.getAddress().equals(device.getAddress()))
									{
										System.out.println("解除配对");
										BluetoothUtils.unpairDevice(bondeddevice);
										Thread.sleep(500);
									}
								}
								
								try
								{
									// The 1.5 s pause separates the unpair requests from the new
									// bond request.
									Thread.sleep(1500);
									if (device != null)
									{
										device.createBond();
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			}).start();
		}
	};

	/**
	 * Removes the bond of only the first bonded LE device whose major class is peripheral or
	 * uncategorized, then stops looking.
	 */
	private void unboundBoundedBadge()
	{
		Log.d(TAG, "unboundBoundedBadge2");
		if (bluetoothAdapter != null)
		{
			Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
			for (BluetoothDevice device : devices)
			{
				if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE &&
					(device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL || device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.UNCATEGORIZED))
				{
					Log.d(TAG, "Unbound [ " + device.getName() + " " + device.getAddress() + " ]");
					BluetoothUtils.unboundDevice(device);
					unbond = true;
					break;
				}
			}

		}
	}

	public void startscan()
	{
		Log.i(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
		//在 SDK 27 和 22 上先解除已配对的工牌
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			Log.i(TAG, "unboundBoundedBadge1");
			unboundBoundedBadge();
		}

		if (mContext != null)
		{
			if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled())
			{
				boolean enabling = bluetoothAdapter.enable();
				Log.i(TAG, "bluetoothAdapter.enable=" + enabling);
				// Polls every 100 ms until the adapter reports it is enabled, or until turning on
				// was refused or ended without enabling it.
				boolean turningOnSeen = false;
				while (enabling && !bluetoothAdapter.isEnabled())
				{
					int state = bluetoothAdapter.getState();
					if (state == BluetoothAdapter.STATE_TURNING_ON)
					{
						turningOnSeen = true;
					}
					else if (turningOnSeen)
					{
						// Example: states OFF, TURNING_ON, TURNING_ON, OFF end the wait at the
						// second OFF, even though the adapter never came on.
						break;
					}
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				// The LE scan and classic discovery start whether or not enabling succeeded.
				bluetoothAdapter.startLeScan(mLeScanCallback);
				bluetoothAdapter.startDiscovery();
			}
			else
			{
				bluetoothAdapter.startLeScan(mLeScanCallback);
				bluetoothAdapter.startDiscovery();
			}
		}
	}

	/**
	 * Also unregisters the receiver registered in the constructor; unregistering twice throws,
	 * which is caught.
	 */
	public void stopscan()
	{
		// Because the receiver is registered only in the constructor, this instance handles no
		// bond events after this call.
		bluetoothAdapter.stopLeScan(mLeScanCallback);
		try
		{
			mContext.unregisterReceiver(mReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 广播接收器
	private class BleStatusChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			System.out.println("onReceive" + action);
			try
			{
				BluetoothDevice device = null;
				// device stays null unless EXTRA_DEVICE holds a BluetoothDevice.
				Parcelable parcelableExtra = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (null != parcelableExtra && parcelableExtra instanceof BluetoothDevice)
				{
					device = (BluetoothDevice) parcelableExtra;
				}
				if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
				{
					BluetoothDevice getBonddevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					switch (getBonddevice.getBondState())
					{
						case BluetoothDevice.BOND_NONE:
							Log.e(TAG, "取消配对");
							// Bonds again once after the scan thread's unpair drops the bond;
							// clearing canBond stops later BOND_NONE events from repeating it.
							if (canBond)
							{
								device.createBond();
								canBond = false;
							}
							break;
						case BluetoothDevice.BOND_BONDING:
							Log.e(TAG, "配对中");
							break;
						// Records the found badge's bonded address in BluetoothLeService and
						// broadcasts deviceBonded with the "devicename" and "mac" extras.
						case BluetoothDevice.BOND_BONDED:
							Log.e(TAG, "配对成功");
							// Bond completions for devices other than the found badge are ignored.
							if (!getBonddevice.getAddress().equals(mFoundDeviceAddress))
							{
								break;
							}
							bluetoothAdapter.stopLeScan(mLeScanCallback);
							// The bonded address is handed to BluetoothLeService through its
							// static members.
							BluetoothLeService.setConnectedmac(getBonddevice.getAddress());
							BluetoothLeService.connectFromScan = true;
							System.out.println("DEVICE_NAME=" + getBonddevice.getName());
							Intent i = new Intent(deviceBonded);
							i.putExtra("devicename", getBonddevice.getName());
							i.putExtra("mac", getBonddevice.getAddress());
							if (context != null)
							{
								context.sendBroadcast(i);
							}
							break;
					}
				}
				if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED))
				{
					Log.e(TAG, "ACTION_ACL_DISCONNECTED");
				}
				if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED))
				{
					Log.e(TAG, "ACTION_ACL_CONNECTED");
				}
			}
			catch (Exception e)
			{
				// Exceptions from any branch are printed and swallowed, so one bad broadcast does
				// not affect later ones.
				e.printStackTrace();
			}
		}
	}

	/*
	 * 生成二维码
	 */
	public Bitmap getDMBMP(String mac)
	{
		 // Stores mac for the scan match, then encodes a fixed prefix, the colon-less MAC, "|" and
		 // four getStringRandom(1) parts as a code image; 11:22:33:44:55:66 gives 112233445566|
		 // followed by the random parts.
		 this.mac = mac;
		String randomvalue = mac;
		randomvalue = randomvalue.replaceAll(":", "");
		String v = BluetoothUtils.getStringRandom(1);
		randomvalue = randomvalue + "|" + v + BluetoothUtils.getStringRandom(1) + BluetoothUtils.getStringRandom(1) + BluetoothUtils.getStringRandom(1);
		BmpData bmpdata = BluetoothUtils.getDMBMP("@SETUPE1;"+"WLSSBI" + randomvalue);
		return BmpUtils.rgb2Bitmap(bmpdata.bmp, bmpdata.width, bmpdata.height);
	}
	
	public Bitmap getCode128BMP(String mac)
	{
		 // Same payload as getDMBMP, but encoded through getCODE128BMP; each call overwrites mac,
		 // so the scan looks for the most recently shown device.
		 this.mac = mac;
		String randomvalue = mac;
		randomvalue = randomvalue.replaceAll(":", "");
		String v = BluetoothUtils.getStringRandom(1);
		randomvalue = randomvalue + "|" + v + BluetoothUtils.getStringRandom(1) + BluetoothUtils.getStringRandom(1) + BluetoothUtils.getStringRandom(1);
		BmpData bmpdata = BluetoothUtils.getCODE128BMP("@SETUPE1;"+"WLSSBI" + randomvalue);
		return BmpUtils.rgb2Bitmap(bmpdata.bmp, bmpdata.width, bmpdata.height);
	}
	
	/**
	 * 蓝牙状态广播的过滤器
	 */
	public IntentFilter bleIntentFilter()
	{
		// Filter for this class's own broadcast actions, for a caller registering its own
		// receiver.
		IntentFilter mbleIntentFilter = new IntentFilter();
		mbleIntentFilter.addAction(deviceBonded);
		mbleIntentFilter.addAction(deviceBonding);
		mbleIntentFilter.addAction(deviceBondnone);
		mbleIntentFilter.addAction(deviceConnected);
		mbleIntentFilter.addAction(deviceDisconnected);
		return mbleIntentFilter;
	}
	/**
	 * Target MAC with colons, written by both bitmap methods and read by the scan callback.
	 */
	private String mac;
	

}
