/*
 * Wraps a native attitude engine behind static entry points guarded by one lock. Init picks the
 * accelerometer, gyroscope and pressure sensors, copies a model file out of the assets and starts
 * the engine. Start then registers sensor and GPS listeners, whose callbacks filter readings and
 * feed them to native code. The getters ask the engine for results only while it is both
 * initialised and running; otherwise they return fixed fallbacks such as -2, null or zero. Calls
 * are expected in the order Init, Start, queries, then Stop or Release.
 */
package com.sf.attitude;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class AttitudeCpp {
	public static final int ECO_MODE_NORMAL = 0;// 正常模式
	public static final int ECO_MODE_SLEEP = 1;// 睡眠模式

	static {
		// The native methods below bind to this library, so a missing or incompatible library
		// fails when the class is first loaded, before any method runs.
		System.loadLibrary("attitude");// Load native library at runtime
	}

	private static native boolean init(String pressure_model, boolean debug);

	private static native boolean conf(String key, String value);

	private static native boolean release();

	private static native void feedAccelerometer(long timestamp, float x, float y, float z);

	private static native void feedGyroscope(long timestamp, float x, float y, float z);

	private static native void feedPress(long timestamp, float press);

	private static native void feedLocation(long time_ms, long time_ns_boot, int type, double lon, double lat,
			float bearing, float speed, float accuracy);

	private static native long getDelayTime(long now_ms, int recent_ms);

	private static native int getDelayAction(int delay_ms);

	private static native int getAction();

	private static native float[] getDCM();

	private static native float[] getMove();

	private static native float getSumAngles();

	private static native float getGravity();

	private static native int getTurnNum();

	private static native byte[] getHistoryFile(long now_ms, long now_ns_boot, boolean turn_north);

	/**
	 * It must be reentrant because Release calls Stop and Start calls ChangeEcoMode while the lock
	 * is held. Sensor and location callbacks take the same lock, so native feeds never interleave
	 * with queries.
	 */
	private static final ReentrantLock m_lock = new ReentrantLock();// 线程共享数据锁
	private static boolean m_init = false;// 是否已经初始化
	private static boolean m_running = false;// 是否是运行状态
	/**
	 * The mode starts as sleep, so GetAction reports sleeping before the first Start even though
	 * nothing is running.
	 */
	private static int m_mode = ECO_MODE_SLEEP;// 模式ECO_MODE_NORMAL/ECO_MODE_SLEEP
	private static long m_locationDelay = -1;// 定位刷新间隔ms，<=0不使用定位

	private static SensorManager m_sensorManager = null;// 手机传感器管理器
	private static Sensor m_accelerometer = null;// 加速度传感器
	private static Sensor m_gyroscope = null;// 陀螺仪传感器
	private static Sensor m_pressure = null;// 气压传感器
	private static LocationManager m_locManager = null;// 定位管理器

	private static IEcoListener m_eco_listener = null;// 功耗模式改变监听
	private static ICollectListener m_coll_listener = null;// 采集原始数据上传监听

	/**
	 * 初始化引擎
	 *
	 * @param context    安卓应用上下文
	 * @param locDelay_ms      定位刷新间隔(ms),<=0不使用定位
	 * @return 是否初始化成功
	 * 
	 */
	public static boolean Init(Context context, long locDelay_ms) {
		// Release runs before locking because it takes the lock itself. If an engine exists it
		// stops the listeners and frees it, which leaves m_init false for the steps below.
		Release();// 先释放之前的资源
		m_lock.lock();
		try {
			m_locationDelay = locDelay_ms;

			// 获取Service
			m_locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			m_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

			// 初始化传感器
			{
				List<Sensor> sensors = m_sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
				if (sensors.size() > 0) {
					m_accelerometer = sensors.get(0);
					// getMinDelay is in microseconds, so the 10000 limit means the sensor must
					// reach at least 100 Hz. A value of 20000 (50 Hz) makes Init return false
					// without starting the engine.
					if (m_accelerometer.getMinDelay() > 10000) {
						Log.d("sensor", String.format("accelerometer delay:%d", m_accelerometer.getMinDelay()));
						return false;
					}
				}

				sensors = m_sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
				if (sensors.size() > 0) {
					m_gyroscope = sensors.get(0);
					if (m_gyroscope.getMinDelay() > 10000) {
						Log.d("sensor", String.format("gyroscope delay:%d", m_gyroscope.getMinDelay()));
						return false;
					}
				}

				// The pressure sensor is optional: its delay is only logged, never checked.
				sensors = m_sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
				if (sensors.size() > 0) {
					m_pressure = sensors.get(0);
					Log.d("sensor", String.format("pressure delay:%d", m_pressure.getMinDelay()));
				}
			}

			// 加载算法模型文件并初始化引擎
			if (m_accelerometer != null && m_gyroscope != null && m_pressure != null) {
				// Both branches load the same asset, so a pressure sensor only changes what is
				// logged. Without both an accelerometer and a gyroscope neither branch runs, and
				// m_init stays false from Release.
				String model_path = assetFilePath(context, "best_model_0518.onnx");
				Log.v("attitude", String.format("Init,pressure_model:%s", model_path));
				m_init = init(model_path, false);
			} else if (m_accelerometer != null && m_gyroscope != null) {
				String model_path = assetFilePath(context, "best_model_0518.onnx");
				Log.v("attitude", String.format("Init,model_path:%s", model_path));
				m_init = init(model_path, false);
			}
			return m_init;
		} finally {
			m_lock.unlock();
		}
	}

	// 改变引擎参数，配置引擎
	public static boolean Conf(String key, String value) {
		m_lock.lock();
		try {
			// Before Init succeeds, the setting is not passed to the engine and the call reports
			// true.
			if (!m_init) {// 是否已经初始化
				return true;
			}
			return conf(key, value);
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 释放资源
	 * 
	 */
	public static boolean Release() {
		m_lock.lock();
		try {
			if (!m_init) {// 是否已经初始化
				return true;
			}
			Log.v("attitude", "release");
			// Stop must run before m_init is cleared, because Stop returns early when m_init is
			// false and the listeners would stay registered.
			Stop();
			m_init = false;
			return release();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 开启引擎（进入正常模式）
	 * 
	 */
	public static boolean Start() {
		m_lock.lock();
		try {
			if (!m_init) {// 检查是否已经初始化
				return true;
			}
			// Start always switches to normal mode. ChangeEcoMode unregisters current listeners
			// first, so calling Start twice re-registers them rather than adding duplicates.
			return ChangeEcoMode(ECO_MODE_NORMAL);
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 停止引擎（不释放资源）
	 * 
	 */
	public static void Stop() {
		m_lock.lock();
		try {
			if (!m_init) {// 检查是否已经初始化
				return;
			}
			if (!m_running) {// 检查是否运行
				return;
			}
			// Location updates are only ever requested in normal mode, so they are only removed in
			// that mode.
			if (null != m_locManager && m_mode == ECO_MODE_NORMAL) {
				m_locManager.removeUpdates(m_locationListener);
			}
			if (null != m_sensorManager) {// 停止传感器采集
				m_sensorManager.unregisterListener(m_sensorListener);
			}
			m_running = false;
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 主动喂点
	 *
	 * @param time_ms    毫秒的Unix时间戳
	 * @param time_ns_boot    纳秒的开机时间戳
	 * @param type        点类型
	 * @param lon        经度
	 * @param lat        纬度
	 * @param bearing    航向角
	 * @param speed      速率
	 * @param accuracy   精度
	 * 
	 */
	public static void FeedLocation(long time_ms, long time_ns_boot, int type, double lon, double lat, float bearing, float speed,
			float accuracy) {
		m_lock.lock();
		try {
			// Unlike the location listener, which always passes type 0, the caller chooses the
			// point type here.
			feedLocation(time_ms, time_ns_boot, type, lon, lat, bearing, speed, accuracy);
		} finally {
			m_lock.unlock();
		}
	}

	// 识别结果：时间戳、行为、是否处于休眠模式
	public static class ActionInfo {
		/**
		 * Holds the current wall-clock time when the engine is not running; otherwise it holds the
		 * time the engine returns for the delayed window.
		 */
		private final long m_timestamp;// 时钟(ms)
		private final int m_action;// 行动
		private final boolean m_sleeping;// 是否睡眠

		public ActionInfo(long timestamp, int act, boolean sleeping) {
			m_timestamp = timestamp;
			m_action = act;
			m_sleeping = sleeping;
		}

		public long getTimestamp() {
			return m_timestamp;
		}

		public int getAction() {
			return m_action;
		}

		public boolean sleeping() {
			return m_sleeping;
		}
	}

	/**
	 * 获取指定延迟区间内的状态行为
	 *
	 * @return 时间戳、行动（未初始化或未运行时为-2）
	 * 
	 */
	public static ActionInfo GetAction() {
		m_lock.lock();
		try {
			long now = System.currentTimeMillis();// 获取当前时间戳
			// When not running, the result carries the current wall time and action -2, with the
			// sleeping flag taken from m_mode.
			if (!m_init || !m_running) {// 检查是否已经初始化
				return new ActionInfo(now, -2, m_mode == ECO_MODE_SLEEP);
			}

			// Time and action come from two separate native calls, each given 5. Both run under
			// the lock, so no sensor feed lands between them.
			long time = getDelayTime(now, 5);// 获取时间戳
			int act = getDelayAction(5);// 获取行为

			return new ActionInfo(time, act, m_mode == ECO_MODE_SLEEP);
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 注销采集数据上传监听
	 * 
	 */
	public static void unRegisterCollectListener() {
		// None of the listener setters take m_lock. A null collect listener makes both report
		// helpers do nothing.
		m_coll_listener = null;
	}

	/**
	 * 注册功耗模式变化监听
	 *
	 * @param listener 监听对象
	 * 
	 */
	public static void RegisterEcoListener(IEcoListener listener) {
		m_eco_listener = listener;
	}

	/**
	 * 注册采集数据上传监听
	 *
	 * @param listener 监听对象
	 * 
	 */
	public static void RegisterCollectListener(ICollectListener listener) {
		m_coll_listener = listener;
	}

	/**
	 * 获取识别信息
	 *
	 * @return 当前行动，错误码-2
	 * 
	 */
	public static int GetAction0() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return -2;
			}
			return getAction();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取当前手机处于地理坐标系（东北天坐标系）
	 *
	 * @return 当前手机坐标系到当前地理坐标系的方向余弦矩阵
	 * 
	 */
	public static float[] GetDCM() {
		m_lock.lock();
		try {
			// Null means no matrix is available, so callers must check the result before indexing
			// it.
			if (!m_init || !m_running) {// 检查是否已经初始化
				return null;
			}
			return getDCM();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取当前位移
	 *
	 * @return 当前位移
	 * 
	 */
	public static float[] GetMove() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return null;
			}
			return getMove();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取转向角度的绝对值和
	 *
	 * @return 当前转向角度的绝对值和
	 * 
	 */
	public static float GetSumAngles() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return 0.0f;
			}
			return getSumAngles();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取当前手机重力
	 *
	 * @return 当前手机重力大小
	 * 
	 */
	public static float GetGravity() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return 0.0f;
			}
			return getGravity();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取当前拐弯数量
	 *
	 * @return 当前手机拐弯数量
	 * 
	 */
	public static int GetTurnNum() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return 0;
			}
			return getTurnNum();
		} finally {
			m_lock.unlock();
		}
	}

	/**
	 * 获取历史数据文件内容
	 *
	 * @return bytes
	 * 
	 */
	public static byte[] GetHistoryFile() {
		m_lock.lock();
		try {
			if (!m_init || !m_running) {// 检查是否已经初始化
				return null;
			}
			final long now_ms = System.currentTimeMillis();
			// Both the wall clock in ms and the time since boot in ns are passed; these are the
			// same two time bases the location feed receives.
			final long now_ns = SystemClock.elapsedRealtimeNanos();
			byte[] bytes = getHistoryFile(now_ms, now_ns, true);
			return bytes;
		} finally {
			m_lock.unlock();
		}
	}

	// 是否可以发送文件
	private static boolean CanSendReport() {
		// Returns false whenever the engine is not initialised or running, or no collect listener
		// is registered; otherwise the listener decides.
		if (!m_init || !m_running||m_coll_listener==null) {// 检查是否已经初始化
			return false;
		}
		Log.v("attitude", "请求上传采集成果");
		return m_coll_listener.CanCollect();// 判断当前状态是否适合发送
	}

	// 上传历史数据文件
	private static void SendReport() {
		if (!m_init || !m_running||m_coll_listener==null) {// 检查是否已经初始化
			return;
		}
		final long now_ms = System.currentTimeMillis();
		final long now_ns = SystemClock.elapsedRealtimeNanos();
		// Builds the history bytes with the same arguments as GetHistoryFile and hands them
		// straight to the collect listener.
		byte[] bytes = getHistoryFile(now_ms, now_ns, true);
		m_coll_listener.UploadFile(bytes);
	}

	// 传感器监听器
	private final static SensorEventListener m_sensorListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Holding the lock serialises native feeds with queries made from other threads.
			m_lock.lock();
			try {
				// Each type has a plausibility filter. Accelerometer axes must lie within ±100
				// m/s² and gyroscope axes within ±20 rad/s, and an all-zero reading is dropped.
				// For example, (0.1, 9.8, 120) is discarded because of its z value.
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// 加速度传感器
					if (event.values[0] < -100 || event.values[1] < -100 || event.values[2] < -100
							|| event.values[0] > 100 || event.values[1] > 100 || event.values[2] > 100
							|| event.values[0] == 0 && event.values[1] == 0 && event.values[2] == 0) {
						return;
					}
					feedAccelerometer(event.timestamp, event.values[0], event.values[1], event.values[2]);
				} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
					// 陀螺仪传感器
					if (event.values[0] < -20 || event.values[1] < -20 || event.values[2] < -20 || event.values[0] > 20
							|| event.values[1] > 20 || event.values[2] > 20
							|| event.values[0] == 0 && event.values[1] == 0 && event.values[2] == 0) {
						return;
					}
					feedGyroscope(event.timestamp, event.values[0], event.values[1], event.values[2]);
				} else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
					// 气压传感器
					if (event.values[0] < 100) {
						return;
					}
					if (event.values[0] > 1100) {
						return;
					}
					// Pressure is in hPa, and only readings from 100 to 1100 inclusive reach this
					// point, so 1013 is fed while 50 or 1200 are dropped.
					feedPress(event.timestamp, event.values[0]);
				} else {
					// Events from any other sensor type are ignored.
					return;
				}
			} finally {
				m_lock.unlock();
			}
		}
	};

	// 位置监听器
	private final static LocationListener m_locationListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location loc) {
			m_lock.lock();
			try {
				// getTime is wall-clock ms and getElapsedRealtimeNanos counts from boot. The type
				// passed for these points is always 0.
				long time_ms = loc.getTime();// 定位时间
				long time_ns_boot = loc.getElapsedRealtimeNanos();// 自系统启动以来已过的时间
				double lon = loc.getLongitude();// 经度
				double lat = loc.getLatitude();// 纬度
				float bearing = loc.getBearing();// 航向角
				float speed = loc.getSpeed();// 速度(米/秒)
				float accuracy = loc.getAccuracy();// 位置精度

				feedLocation(time_ms, time_ns_boot, 0, lon, lat, bearing, speed, accuracy);
			} finally {
				m_lock.unlock();
			}
		}
	};

	// 模式修改
	private static boolean ChangeEcoMode(int mode) {
		// Callers must already hold m_lock; Start does so before calling here.
		if (!m_init) {// 检查是否已经初始化
			return false;
		}
		// Existing registrations are removed first, so a mode switch never leaves listeners from
		// the old mode behind.
		if (m_running) {// 关闭传感器
			if (null != m_locManager && m_mode == ECO_MODE_NORMAL) {
				m_locManager.removeUpdates(m_locationListener);
			}
			if (null != m_sensorManager) {
				m_sensorManager.unregisterListener(m_sensorListener);
			}
			m_running = false;
		}
		// m_mode is set before registering, so that Stop and a later switch know whether location
		// updates were requested.
		m_mode = mode;
		if (m_mode == ECO_MODE_NORMAL) {
			Log.i("attitude", "进入正常模式");
			if (null != m_accelerometer) {// 开启加速度传感器
				// Normal mode samples motion at game rate and pressure as fast as possible. GPS is
				// requested only when m_locationDelay is positive, using that interval in ms and a
				// minimum distance of 10 m.
				m_sensorManager.registerListener(m_sensorListener, m_accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
			if (null != m_gyroscope) {// 开启陀螺仪传感器
				m_sensorManager.registerListener(m_sensorListener, m_gyroscope, SensorManager.SENSOR_DELAY_GAME);
			}
			if (null != m_pressure) {// 开启气压传感器
				m_sensorManager.registerListener(m_sensorListener, m_pressure, SensorManager.SENSOR_DELAY_FASTEST);
			}
			if (m_locationDelay > 0) {// gps定位
				m_locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, m_locationDelay, 10.0f,
						m_locationListener);
			}
		} else {
			Log.i("attitude", "进入休眠模式");
			// Sleep mode keeps only the accelerometer, at the slower normal rate, so gyroscope,
			// pressure and location feeds stop.
			if (null != m_accelerometer) {
				m_sensorManager.registerListener(m_sensorListener, m_accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
		m_running = true;
		// The eco listener is called while m_lock is still held, so it runs before Start returns.
		if (null != m_eco_listener) {
			m_eco_listener.StateChanged(mode);
		}
		return true;
	}

	/**
	 * 将assets中的文件复制到应用文件目录
	 *
	 * @param context     上下文
	 * @param assetName     文件名
	 * @return 返回文件路径，失败返回null
	 *
	 */
	private static String assetFilePath(Context context, String assetName) {
		// A non-empty file already in the files directory is reused without comparing it to the
		// asset; an empty or absent file is copied again.
		File file = new File(context.getFilesDir(), assetName);
		if (file.exists() && file.length() > 0) {
			return file.getAbsolutePath();
		} else {
			Log.d("attitude", file.getAbsolutePath());

			try (InputStream is = context.getAssets().open(assetName);
					OutputStream os = new FileOutputStream(file)) {
				// Copies in 4096-byte chunks until read returns -1. Try-with-resources closes both
				// streams even on failure, and any IOException makes the method return null.
				byte[] buffer = new byte[4096];
				int read;
				while ((read = is.read(buffer)) != -1) {
					os.write(buffer, 0, read);
				}
				os.flush();
			} catch (IOException e) {
				Log.e("model", assetName + ": " + e.getLocalizedMessage());
				return null;
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * 功耗模式改变回调
	 *
	 */
	public interface IEcoListener {
		/**
		 * 功耗模式改变
		 *
		 * @param state ECO_MODE_NORMAL/ECO_MODE_SLEEP
		 *
		 */
		public void StateChanged(int state);
	}

	/**
	 * The report helpers use this pair: CanCollect gates the upload and UploadFile receives the
	 * history bytes.
	 */
	public interface ICollectListener {
		/**
		 * 当前是否可以上传采集数据
		 *
		 * @return 是否可以上传
		 *
		 */
		public boolean CanCollect();

		/**
		 * 上传文件
		 *
		 * @param bytes 传回的字节流数组
		 *
		 */
		public void UploadFile(byte[] bytes);
	}
}
