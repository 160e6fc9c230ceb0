package com.melravan.api.mapcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.melravan.api.mapcore.util.AppInfo;
import com.melravan.api.mapcore.util.AuthManager;
import com.melravan.api.mapcore.util.LogManager;
import com.melravan.api.mapcore.util.MapThrowException;
import com.melravan.api.mapcore.util.MultiTouchSupportDecode;
import com.melravan.api.mapcore.util.RegionUtil;
import com.melravan.api.mapcore.util.RotateGestureDetectorDecode;
import com.melravan.api.mapcore.util.SDKInfo;
import com.melravan.api.mapcore.util.SDKLogHandler;
import com.melravan.api.mapcore.util.SfScaleGestureDetector;
import com.melravan.api.mapcore.util.Util;
import com.melravan.api.maps.CustomRenderer;
import com.melravan.api.maps.LocationSource;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.MapException;
import com.melravan.api.maps.MapsInitializer;
import com.melravan.api.maps.model.ArcOptions;
import com.melravan.api.maps.model.BitmapDescriptor;
import com.melravan.api.maps.model.BitmapDescriptorFactory;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.CircleOptions;
import com.melravan.api.maps.model.GroundOverlayOptions;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.MyLocationStyle;
import com.melravan.api.maps.model.NavigateArrowOptions;
import com.melravan.api.maps.model.Poi;
import com.melravan.api.maps.model.PolygonOptions;
import com.melravan.api.maps.model.Polyline;
import com.melravan.api.maps.model.PolylineOptions;
import com.melravan.api.maps.model.Text;
import com.melravan.api.maps.model.TextOptions;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;
import com.melravan.mapcore.DPoint;
import com.melravan.mapcore.ExceptionUtil;
import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.GLMapResManager;
import com.melravan.mapcore.IPoint;
import com.melravan.mapcore.MapCore;
import com.melravan.mapcore.MapCoreCache;
import com.melravan.mapcore.MapPoi;
import com.melravan.mapcore.MapProjection;
import com.melravan.mapcore.Tile;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Serves two roles. The GLSurfaceView.Renderer callbacks run on the GL thread, and the MapDelegate
 * methods are mostly called from the UI thread. Some fields that both sides touch are volatile or
 * guarded by synchronized methods, and GL work that starts on the UI side is handed over through
 * queueOnRenderThread instead of being run directly.
 */
public class MapDelegateImp implements GLSurfaceView.Renderer, MapDelegate {

    /**
     * Natural log of 2, computed once. ScaleListener divides Math.log(scaleFactor) by it, which
     * turns a pinch factor into a base-2 zoom step.
     */
    private static final double LN2 = Math.log(2.0);

    /* 地图渲染 */
    private MapProjection projection;

    /**
     * The listener fields below are plain assignments from the setters. They are read on the main
     * thread by gesture callbacks and MapMessageHandler, and a null value means that event is not
     * reported.
     */
    private MapController.OnMyLocationChangeListener myLocationListener;
    private MapController.OnMarkerClickListener markerClickListener;
    private MapController.OnPolylineClickListener polylineClickListener;
    private MapController.OnMarkerDragListener markerDragListener;
    private MapController.OnMapLoadedListener mapLoadedListener;
    private MapController.OnCameraChangeListener cameraChangeListener;
    private MapController.OnMapClickListener mapClickListener;
    private MapController.OnMapTouchListener mapTouchListener;
    /**
     * Created by startRenderTimer and cancelled by stopRenderTimer. Both methods are synchronized
     * and cancel any existing timer first, so at most one RenderTimerTask schedule is live at a
     * time.
     */
    private Timer renderTimer;
    /**
     * Set by onPause and cleared at the end of onResume. While it is true, onDrawFrame returns
     * before touching GL, and moveCamera flushes the task queue before adding its update.
     */
    private boolean paused;
    private MapController.OnPOIClickListener poiClickListener;
    private MapController.OnMapLongClickListener mapLongClickListener;
    private MapController.OnInfoWindowClickListener infoWindowClickListener;
    private MapController.GridUrlListener gridUrlListener;
    /**
     * The view currently shown as the info window. showInfoWindow always sets it to a LinearLayout
     * wrapper, and clearInfoWindow removes it from overlayGroup and nulls it.
     */
    private View infoWindowView;
    /**
     * The overlay whose info window is shown. The delayed retry in showInfoWindow rereads this
     * field, so clearing it stops a pending retry from showing anything.
     */
    private Overlay infoWindowOverlay;
    /**
     * Bitmap copy of the info window, drawn in onDrawFrame after the overlays. It is created on
     * the first showInfoWindow and reused afterwards, with new position, offset and icon each
     * time.
     */
    private InfoMarker infoMarker;
    private LocationSource locationSource;
    /**
     * Copy of the previous fix. updateLocation compares against it to decide whether to call the
     * change listener, and a null value makes the next fix move the camera to it.
     */
    private Location lastLocation;
    /**
     * Screen anchor set by setTouchPoint. Once hasTouchPoint is true, camera animations, pinch,
     * rotate and tilt gestures and getCameraPosition use the geo point under this pixel instead of
     * the view center.
     */
    private int touchX;
    private int touchY;
    /**
     * Created once in onSurfaceSize and posted 300 ms after every surface size change to send
     * message 19. destroy removes it from mainHandler.
     */
    Runnable layoutRunnable;
    CustomRenderer customRenderer;
    String TAG = "MapDelegateImp";
    private boolean enableGridUrl = true;
    /**
     * GL texture names for the solid and dotted route lines. They stay -1 until
     * loadDefaultTextures uploads the asset bitmaps on the GL thread.
     */
    private int defaultLineTexture = -1;
    private int dotLineTexture = -1;
    private Bitmap defaultLineBitmap = null;
    private Bitmap dotLineBitmap = null;
    /**
     * Starting camera used by initMap. recreateMap overwrites these values and the zoom, angle and
     * tilt below from the live projection, so a rebuilt core reopens at the same view.
     */
    private double defaultLng = 116.346508;
    private double defaultLat = 39.969876;
    float defaultZoom = 10.0F;          // 地图级别
    float defaultHeaderAngle = 0.0F;    // 地图俯仰角
    float defaultMapAngle = 0.0F;       // 地图角度

    /**
     * Scale-bar distances in meters, one per integer zoom level from 0 to 20. updateScaleBar picks
     * the entry for the current level and sizes the bar so its pixel length covers that distance.
     */
    private final int[] zoomScales = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000,
            20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 25, 10, 5};

    /**
     * Pool of GL texture names. initTextureIdList fills textureIdFree once with 1000 names,
     * pollTextureId moves one name into textureIdUsed, and recycleTextureId moves it back.
     */
    private final ArrayList<Integer> textureIdFree = new ArrayList<>();  // 可用纹理id
    private final ArrayList<Integer> textureIdUsed = new ArrayList<>();  // 已用纹理id
    /**
     * Receives every CameraUpdate and RenderTask. recreateMap replaces it with a fresh queue, so
     * code must read the field each time instead of holding on to the old instance.
     */
    TaskQueue taskQueue = new TaskQueue(this);
    /**
     * Current mode triple. setMapMode compares all three against the request and returns early
     * when nothing differs; on the GL thread it assigns them before reloading resources.
     */
    private GLMapResManager.MapViewTime mapViewTime = GLMapResManager.MapViewTime.DAY;
    private GLMapResManager.MapViewMode mapViewMode = GLMapResManager.MapViewMode.NORMAL;
    private GLMapResManager.MapViewModeState mapViewModeState = GLMapResManager.MapViewModeState.NORMAL;
    /**
     * Value last passed to setMapStyle, expected to be 1 through 5. Any other value is replaced by
     * 1 and no mode switch happens.
     */
    private int mapType = 1;
    private MapCallbackImpl mapCallback = null;
    /**
     * Replaced with (0, 0, width, height) in onSurfaceChanged and empty until then. getWidth,
     * getHeight, the newLatLngBounds visibility test and recreateMap all read it.
     */
    private Rect viewport = new Rect();
    /**
     * Last fling position read from CameraAnimator. onFling seeds both values with the view
     * center, and message 13 turns the difference to the next position into a shift of the map
     * center.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    /**
     * Callback of the running animation. Message 17 calls onFinish, stopCameraAnimation and a
     * superseding animateCamera call onCancel, and the off-screen bounds path wraps it in a
     * two-step callback.
     */
    private MapController.CancelableCallback cancelableCallback = null;
    /**
     * Set through setTextureIdLeft and handed to overlayManager2.draw on every frame.
     */
    private int textureIdLeft = 0;
    private Drawable markerInfoBackground = null;
    private MapController.OnMapScreenShotListener screenShotListener = null;
    /**
     * Bound to the looper of the thread that builds this delegate. It carries the info window show
     * and hide tasks, the 100 ms info window retry and the 1 s deferred mode switch.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Bounds move recorded by addMarkers while the base map has not drawn yet. Message 11, sent
     * after the first frame, applies it through moveCamera.
     */
    private CameraUpdate pendingCameraUpdate = null;
    /**
     * Registered in the constructor for time and date broadcasts and unregistered in destroy.
     */
    private TimeChangedReceiver timeChangedReceiver = null;

    /* 地图绘制和生命周期相关 */
    private boolean myLocationEnabled = true;
    /**
     * Gate for all projection work. While it is false, the win, geo and map conversion methods
     * leave their output points untouched, and getCameraPositionFor returns null.
     */
    private boolean mapInitialized = false;
    /**
     * Set after the first drawn frame, when message 11 is sent; recreateMap clears it.
     * showInfoWindow retries and getPoiAt returns null until it is true; isTextureLoaded returns
     * it.
     */
    private boolean mapLoaded = false; // 底图是否已加载
    /**
     * Becomes true once the first onSurfaceReady posts the auth task. Before that, setMapMode only
     * records the requested mode, and onSurfaceReady later loads textures that match it.
     */
    private boolean surfaceReady = false;
    /**
     * Read by onTouchEvent: when tilting is disabled and the current tilt is 0, touch events are
     * not passed to the rotate detector.
     */
    private boolean tiltEnabled = true;
    /**
     * True during the first half of an off-screen newLatLngBounds move. While a callback is also
     * set, message 17 does not report camera finish between the two halves.
     */
    private boolean animatingWithCallback = false;
    /**
     * callbackFinishing is true only while message 17 runs cancelableCallback.onFinish. If that
     * onFinish calls animateCamera, callbackReplaced is set, so message 17 keeps the new callback
     * instead of nulling it.
     */
    private boolean callbackFinishing = false;
    private boolean callbackReplaced = false;
    /**
     * Set by destroy and briefly by recreateMap. onDrawFrame, setMapMode, updateSatelliteMode and
     * MapMessageHandler do nothing while it is set.
     */
    private boolean destroyed = false;
    /**
     * Set by setScreenShotListener. The next onDrawFrame reads the frame back, posts it as message
     * 16 and clears the flag, so each request yields one capture.
     */
    private boolean screenShotPending = false;
    /**
     * False while a fling hides the info window, which makes redrawInfoWindow return early;
     * ShowInfoWindowTask sets it back to true.
     */
    private boolean infoWindowVisible = true;
    /**
     * Stored so onSurfaceSize can send it again as code 1024 after every surface change.
     * setCtrlEnabled also queues the same code at once.
     */
    private boolean ctrlEnabled = true;
    private boolean textureIdsCreated = false; // 纹理列表是否已创建 (只需要执行一次)
    /**
     * removeCache posts RemoveCacheRunnable here, so cache deletion runs on the looper of the
     * thread that built the delegate.
     */
    private final Handler cacheHandler = new Handler();
    /**
     * Started in the constructor. workHandler runs AuthTask and its retries on this thread, and
     * destroy quits it.
     */
    HandlerThread authThread = new HandlerThread("check_auth");
    /**
     * Holds the shape overlays: polylines, arrows, polygons, circles, arcs and ground overlays.
     * Each is drawn after tile overlays and before markers in onDrawFrame.
     */
    OverlayManager2 overlayManager2 = null;
    GLMapResManager resManager = null;
    MapSurfaceView mapSurfaceView = null;
    private MapController.OnMapLevelChangeListener mapLevelChangeListener = null;
    /**
     * Mirrors the last setSpecialMode call; enableSpecialMode and disableSpecialMode set it before
     * sending their core codes.
     */
    private boolean ifSpecial = false;
    /**
     * renderRequested means a low-frame request is waiting out its 150 ms delay. renderPending
     * means the delay passed and RenderTimerTask may skip frames. setRunLowFrame(false) clears
     * both.
     */
    private volatile boolean renderPending = false;
    private volatile boolean renderRequested = false;
    /**
     * Bound to the constructing thread's looper; it only runs renderRunnable after the 150 ms
     * delay.
     */
    private Handler renderHandler = new Handler();

    // 控制地图的渲染请求
    private Runnable renderRunnable = new Runnable() {
        // Promotes a waiting low-frame request into active low-frame mode. It runs 150 ms after
        // setRunLowFrame(true) and does nothing if setRunLowFrame(false) cleared renderRequested
        // first.
        @Override
        public synchronized void run() {
            if (MapDelegateImp.this.renderRequested) {
                MapDelegateImp.this.renderPending = true;
                MapDelegateImp.this.renderRequested = false;
            }
        }
    };
    /**
     * Cleared by recreateMap so the next setupTextures reloads every style resource. setMapMode
     * queues its GL work only when this and mapInitialized are both true, and otherwise defers.
     */
    private volatile boolean textureSet = false; // 纹理属性列表是否已设置
    /**
     * Layer switches mirrored for the getters. The matching setters also queue a RenderTask, which
     * carries the change to the core.
     */
    private boolean trafficShown = false;
    private boolean cellZonesLayerShown = false;
    private boolean aoiLayerShown = false;
    private boolean expressNumLayerShown = false;
    /**
     * Gesture state shared by the listeners. multiTouchTilting blocks scale and rotate; scaling
     * blocks single-finger scroll and the two-finger tap zoom; rotating skips the 40 degree start
     * threshold. clearPendingAnimation queues a finish update for an active scroll or tilt.
     */
    private boolean multiTouchTilting = false;
    private boolean scaling = false;
    private boolean dragging = false;
    /**
     * The marker being dragged, wrapping pressedMarkerInfo. onDragMarker moves it while dragging
     * is set, and clearPendingAnimation reports onMarkerDragEnd and drops it.
     */
    private Marker draggingMarker = null;
    private Overlay pressedMarkerInfo = null;
    private boolean scrolling = false;
    private boolean rotating = false;
    /**
     * Set by onDoubleTap so the next onDown does not stop the zoom animation the double tap just
     * started.
     */
    private boolean doubleTapping = false;
    /**
     * Finger count as touch handling tracks it. onDown resets it to 0, rotate and scale begin set
     * it to 2, and onTouchEvent refreshes it on action 261. It suppresses double tap, scroll and
     * fling steps during two-finger gestures.
     */
    private int pointerCount = 0;
    /**
     * Set after a map long click so the single-tap confirmation that follows is swallowed.
     * clearPendingAnimation also clears it.
     */
    private boolean longPressHandled = false;
    private Runnable authTask = new AuthTask(this);
    /**
     * Computed by message 18 from the four view corners, and null whenever the view has no size.
     */
    private LatLngBounds visibleBounds = null;
    final Handler mainHandler = new MapMessageHandler(this);
    /**
     * onTouchEvent ignores all input until message 19 sets this through clearMapBackground.
     */
    private boolean backgroundCleared = false;
    /**
     * Set by setRenderDirty, returned by isMapLoaded and cleared by resetLoadedFlag.
     */
    private boolean clearFlag = false;
    /**
     * Set by setTouchPoint and never cleared in this class. Once a touch point is given, every
     * later camera operation anchors on it.
     */
    private boolean hasTouchPoint = false;
    private final Handler touchHandler = new TouchEventHandler(this);
    private final Runnable showInfoTask = new ShowInfoWindowTask(this);
    private final Runnable hideInfoTask = new HideInfoWindowTask(this);
    /**
     * CopyOnWriteArrayList lets the GL thread iterate in onSurfaceCreated, onSurfaceChanged and
     * onMapReferenceChanged while the UI thread adds or removes renderers.
     */
    CopyOnWriteArrayList<CustomRenderer> renderers = new CopyOnWriteArrayList<>();
    /**
     * setMapType stores only 3 or 4 here and ignores every other value.
     */
    int mapType2 = 3;
    /**
     * Set by requestRedraw. The next onDrawFrame clears it and rebuilds the whole core on the GL
     * thread.
     */
    private boolean needSetup = false;
    /**
     * Single reusable task for deferred mode switches. setMapMode overwrites its fields, so only
     * the latest request runs.
     */
    private final ViewModeSwitchTask viewModeTask = new ViewModeSwitchTask(this);
    /**
     * Runs on authThread. destroy removes the auth task and nulls this field.
     */
    Handler workHandler;
    private final Context context;
    private MapCore mapCore;
    private LocationAdapter locationAdapter;
    /**
     * Receives fixes from the LocationSource once setMyLocationEnabled(true) activates it;
     * getMyLocation returns its last location.
     */
    private final MapLocationListener2 locationListener;
    private final UiSettings settings;
    private final GestureDetector gestureDetector;
    private final SfScaleGestureDetector scaleDetector;
    private final RotateGestureDetectorDecode rotateDetector;
    private final MultiTouchSupportDecode multiTouchDetector;

    /* 控件 */
    private MapOverlayViewGroupDecode overlayGroup; // 容器
    /**
     * These views are laid over the GL surface inside overlayGroup. The background view also
     * paints into screenshots, and message 17 hides it outside the covered region.
     */
    private final MapBackgroundView mapBackgroundView; // 背景view
    private final ScaleBarView scaleBarView; // 比例尺view
    TileOverlayViewDecode tileOverlayView; // 瓦片view
    LogoView logoView;  // 水印view
    private final LocationView locationView; // 定位view
    private final CompassView compassView; // 罗盘view
    /**
     * Holds markers and screen texts. It draws after overlayManager2, answers tap, long-press and
     * info-window hit tests, and supplies the selected marker.
     */
    public OverlayManager overlayManagerHelper;
    /**
     * Drives animated camera moves and flings. Its isFinished state decides whether onDrawFrame
     * posts message 13, and message 13 reads its current values.
     */
    private final CameraAnimator cameraAnimator;
    private MyLocationOverlay myLocationOverlay;
    /**
     * Fallback adapter whose methods return null, which makes showInfoWindow build its own title
     * and snippet layout.
     */
    private final MapController.InfoWindowAdapter defaultInfoWindowAdapter;
    private MapController.InfoWindowAdapter infoWindowAdapter;

    /**
     * Order matters here. The core, its callback and initMap's starting camera exist before any
     * view that takes this delegate is built. The surface view goes into overlayGroup first, at
     * index 0, so the other views stack above it. setRenderer runs only after the views and
     * managers that the GL callbacks use have been assigned.
     */
    public MapDelegateImp(MapSurfaceView surfaceView, Context context, AttributeSet attributeSet) {
        ConfigableConstDecode.suffix = AppInfo.getPackageName(context);
        // The auth thread must be started before its looper is handed to workHandler on the next
        // line.
        authThread.start();
        this.workHandler = new Handler(authThread.getLooper());
        this.mapSurfaceView = surfaceView;
        // The surface and each overlay view start in the same opaque light gray.
        // clearMapBackground sets them all to transparent when message 19 arrives after the first
        // surface change.
        this.mapSurfaceView.setBackgroundColor(Color.argb(255, 235, 235, 235));
        this.context = context;
        this.mapCore = new MapCore(this.context);
        // The callback object is kept in a field because onResume, onPause, setTouchPoint, destroy
        // and recreateMap all use it, and recreateMap reattaches it to the new core.
        mapCallback = new MapCallbackImpl(this);
        mapCore.setMapCallback(mapCallback);
        initMap();

        this.resManager = new GLMapResManager(this, context);
        this.locationAdapter = new LocationAdapterImpl(this);
        this.locationListener = new MapLocationListener2(this);
        this.settings = new UiSettingsImpl(this);

        /* 手势监听器 */
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Long press stays enabled because GestureListener.onLongPress starts marker drags and map
        // long clicks.
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener());
        gestureDetector.setIsLongpressEnabled(true);

        scaleDetector = new SfScaleGestureDetector(context, new ScaleListener());
        rotateDetector = new RotateGestureDetectorDecode(context, new RotateListener());
        multiTouchDetector = new MultiTouchSupportDecode(context, new MultiTouchListener());

        /* 初始化所有view */
        overlayGroup = new MapOverlayViewGroupDecode(context, this) {
            // Any relayout of the overlay group cancels a pending hide and posts
            // ShowInfoWindowTask, so the info window comes back after moves.
            @Override
            public void onLayoutChanged() {
                super.onLayoutChanged();
                MapDelegateImp.this.uiHandler.removeCallbacks(MapDelegateImp.this.hideInfoTask);
                MapDelegateImp.this.uiHandler.post(MapDelegateImp.this.showInfoTask);
            }
        };

        overlayManager2 = new OverlayManager2(this);

        mapBackgroundView = new MapBackgroundView(this.context, this);
        scaleBarView = new ScaleBarView(this.context, this);

        tileOverlayView = new TileOverlayViewDecode(this.context, this);

        logoView = new LogoView(this.context, this);

        locationView = new LocationView(this.context, this.taskQueue, this);

        compassView = new CompassView(this.context, this.taskQueue, this);

        overlayManagerHelper = new OverlayManager(this.context, attributeSet, this);

        mapBackgroundView.setBackgroundColor(Color.argb(255, 235, 235, 235));
        scaleBarView.setBackgroundColor(Color.argb(255, 235, 235, 235));

        overlayGroup.setBackgroundColor(Color.argb(255, 235, 235, 235));
        tileOverlayView.setBackgroundColor(Color.argb(255, 235, 235, 235));
        logoView.setBackgroundColor(Color.argb(255, 235, 235, 235));
        locationView.setBackgroundColor(Color.argb(255, 235, 235, 235));

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 keeps the GL surface at the bottom of overlayGroup, under every view added after
        // it.
        overlayGroup.addView((View) mapSurfaceView, 0, layoutParams);

        new MapOverlayViewGroupDecode.LayoutParamsExt(layoutParams);

        overlayGroup.addView(mapBackgroundView, layoutParams);
        overlayGroup.addView(scaleBarView, layoutParams);
        overlayGroup.addView(tileOverlayView, layoutParams);

        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MapOverlayViewGroupDecode.LayoutParamsExt logoLayoutParams = new MapOverlayViewGroupDecode.LayoutParamsExt(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new FPoint(0, 0), 0, 0, Gravity.BOTTOM | Gravity.LEFT);

        // The logo and location button use LayoutParamsExt with BOTTOM|LEFT gravity and a zero
        // anchor; setRotationMode later changes the logo's gravity.
        overlayGroup.addView(logoView, logoLayoutParams);

        MapOverlayViewGroupDecode.LayoutParamsExt locationViewLayoutParams = new MapOverlayViewGroupDecode.LayoutParamsExt(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new FPoint(0, 0), 0, 0, Gravity.BOTTOM | Gravity.LEFT);

        overlayGroup.addView(locationView, locationViewLayoutParams);

        try {
            // Reads the setting once at construction. A RemoteException is logged and leaves the
            // button visible.
            boolean isMyLocationButtonEnabled = settings.isMyLocationButtonEnabled();
            if (!isMyLocationButtonEnabled) {
                locationView.setVisibility(View.GONE);
            }
        } catch (RemoteException e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "locationView gone");
            e.printStackTrace();
        }

        MapOverlayViewGroupDecode.LayoutParamsExt compassLayoutParams = new MapOverlayViewGroupDecode.LayoutParamsExt(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new FPoint(0, 0), 0, 0, 0x33);
        overlayGroup.addView(compassView, compassLayoutParams);

        cameraAnimator = new CameraAnimator(context);

        myLocationOverlay = new MyLocationOverlay(this, context);
        // Both methods return null, so showInfoWindow falls back to a title and snippet layout.
        // setInfoWindowAdapter(null) restores this adapter.
        defaultInfoWindowAdapter = new MapController.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };
        infoWindowAdapter = defaultInfoWindowAdapter;

        // 渲染器初始化
        surfaceView.setRenderer(this);

        // Registers for clock and date changes on the given context. TimeChangedReceiver turns
        // them into message 22, and destroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);

        this.timeChangedReceiver = new TimeChangedReceiver();
        this.context.registerReceiver(timeChangedReceiver, intentFilter);

        // Fixed view ids let the four controls be found by id inside overlayGroup.
        logoView.setId(ViewIds.LOGO_VIEW);
        scaleBarView.setId(ViewIds.SCALE_BAR_VIEW);
        locationView.setId(ViewIds.LOCATION_VIEW);
        compassView.setId(ViewIds.COMPASS_VIEW);
    }

    public MapCore getMapCore() {
        return mapCore;
    }

    @Override
    public int getDefaultLineTexture() {
        return defaultLineTexture;
    }

    /**
     * Returns the projection, refilling it from the core on first use or after recreateMap has
     * nulled it.
     */
    @Override
    public MapProjection getProjection() {
        if (projection == null) {
            projection = mapCore.getMapstate();
        }
        return projection;
    }

    private static boolean isZero(float value) {
        return value == 0.0F;
    }

    /**
     * Runs on the GL thread from onSurfaceReady. It generates 1000 texture names in one call and
     * adds them to the free pool under the pool's lock, so later pollTextureId calls need no GL
     * work.
     */
    public void initTextureIdList(GL10 gl) {
        if (textureIdsCreated) {
            return;
        }
        int[] textureIds = new int[1000];
        Util.glGenTextures(textureIds);
        synchronized (textureIdFree) {
            for (int i = 0; i < textureIds.length; i++) {
                textureIdFree.add(textureIds[i]);
                Util.checkTextureId(textureIds[i], "MapDelegateImp.initTextureIdList");
            }
        }
        textureIdsCreated = true;
    }

    /**
     * Called when a grid URL listener is set; it sends codes 2015 and 2030 with value 1, and skips
     * them when the core is gone.
     */
    private void applyRenderParams() {
        MapCore core = mapCore;
        if (core != null) {
            core.setParameter(2015, 1, 0, 0, 0);
            mapCore.setParameter(2030, 1, 0, 0, 0);
        }
    }

    /**
     * Both special-mode helpers record the flag before sending a distinct core code, so ifSpecial
     * follows the last request.
     */
    private void enableSpecialMode() {
        ifSpecial = true;
        mapCore.setParameter(16711680, 0, 0, 0, 0);
    }

    private void disableSpecialMode() {
        ifSpecial = false;
        mapCore.setParameter(16711681, 0, 0, 0, 0);
    }

    @Override
    public void enableLabelMode() {
        mapCore.setParameter(16711682, 0, 0, 0, 0);
    }

    @Override
    public void setMyLocationChangeListener(MapController.OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    /**
     * Restarts the 25 ms render timer, restarts the core callback with low-frame mode cancelled so
     * frames resume at once, and resumes tile and location overlays. paused is cleared last, so
     * onDrawFrame keeps skipping until everything has restarted.
     */
    @Override
    public void onResume() {
        LogManager.writeLog(LogManager.productInfo, this.hashCode() + " onResume ", 111);
        this.startRenderTimer();
        if (mapCallback != null) {
            mapCallback.start(mapCore);
            setRunLowFrame(false);
        }

        if (tileOverlayView != null) {
            tileOverlayView.onResume();
        }

        if (this.myLocationOverlay != null) {
            this.myLocationOverlay.onResume();
        }
        paused = false;
    }

    /**
     * paused is set first, so a frame already queued on the GL thread returns early, and then the
     * timer stops. MapCoreCache is a shared singleton, so clearing it here empties the cache for
     * every map using it.
     */
    @Override
    public void onPause() {
        LogManager.writeLog(LogManager.productInfo, this.hashCode() + " onPause ", 111);
        this.paused = true;
        stopRenderTimer();
        if (mapCallback != null) {
            mapCallback.stop();
        }

        if (tileOverlayView != null) {
            tileOverlayView.onPause();
        }

        if (this.myLocationOverlay != null) {
            this.myLocationOverlay.onPause();
        }

        MapCoreCache.getInstance().clear();
    }

    /**
     * Runs once per core. newMap creates the native state, then the projection gets the default
     * center, angle, zoom and tilt. recreateMap clears mapInitialized and refreshes those defaults
     * first, so a rebuilt map keeps the old camera.
     */
    private void initMap() {
        if (!mapInitialized) {
            // 新建projection
            mapCore.newMap();
            projection = mapCore.getMapstate();
            // 初始化中心点和缩放比例
            IPoint centerPoint = new IPoint();
            // lonLatToGeo takes latitude first and passes longitude first to
            // MapProjection.lonlat2Geo, so its argument order differs from the static call.
            lonLatToGeo(defaultLat, defaultLng, centerPoint);
            projection.setGeoCenter(centerPoint.x, centerPoint.y);
            projection.setMapAngle(defaultMapAngle);
            projection.setMapZoomer(defaultZoom);
            projection.setCameraHeaderAngle(defaultHeaderAngle);
            mapInitialized = true;
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        if (myLocationOverlay != null) {
            myLocationOverlay.setMyLocationStyle(myLocationStyle);
        }
    }

    @Override
    public void setLocationMode(int type) {
        if (myLocationOverlay != null) {
            myLocationOverlay.setMyLocationType(type);
        }
    }

    @Override
    public void startLocationTracking() {
        if (myLocationOverlay != null) {
            myLocationOverlay.startTracking();
        }
    }

    @Override
    public void stopLocationTracking() {
        if (myLocationOverlay != null) {
            myLocationOverlay.stopTracking();
        }
    }

    @Override
    public void setLocationAngle(float angle) throws RemoteException {
        if (myLocationOverlay != null) {
            myLocationOverlay.setRotateAngle(angle);
        }
    }

    /**
     * Feeds a new fix into the location overlay. If location display is off or no source is set,
     * the overlay is removed and the fix is dropped. On the first fix, with no overlay or no
     * previous fix, the camera jumps to it at the current zoom. A copy of every accepted fix is
     * kept for comparison.
     */
    @Override
    public void updateLocation(Location location) throws RemoteException {
        if (location == null) {
            return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        try {
            // The return inside the try leaves the method, so the overlay is not recreated and
            // lastLocation is not updated for a fix that arrives while location is disabled.
            if (!this.myLocationEnabled || this.locationSource == null) {
                if (this.myLocationOverlay != null) {
                    this.myLocationOverlay.remove();
                }
                this.myLocationOverlay = null;
                return;
            }
            if (this.myLocationOverlay == null || this.lastLocation == null) {
                if (this.myLocationOverlay == null) {
                    this.myLocationOverlay = new MyLocationOverlay(this, this.context);
                }

                // moveCamera keeps the current zoom, so only the first fix recenters the map.
                // Later fixes only move the overlay.
                this.moveCamera(CameraUpdate.newLatLngZoom(latLng, this.projection.getMapZoomer()));
            }
        } catch (RemoteException e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "showMyLocationOverlay");
            ExceptionUtil.exceptionLogPrint(e);
        }

        myLocationOverlay.setLocation(location);
        if (myLocationListener != null) {
            // The listener fires only if bearing, accuracy, latitude or longitude changed. A fix
            // repeating all four values is applied to the overlay but not reported.
            if (lastLocation == null || lastLocation.getBearing() != location.getBearing()
                    || lastLocation.getAccuracy() != location.getAccuracy()
                    || lastLocation.getLatitude() != location.getLatitude()
                    || lastLocation.getLongitude() != location.getLongitude()) {
                myLocationListener.onMyLocationChange(location);
            }
        }
        // Stores a copy so that later changes to the caller's Location object cannot affect the
        // next comparison.
        this.lastLocation = new Location(location);

        // Cancels low-frame mode so the moved location overlay is drawn on the next timer ticks.
        setRunLowFrame(false);
    }

    @Override
    public void setGridUrlListener(MapController.GridUrlListener gridUrlListener) {
        this.gridUrlListener = gridUrlListener;
        applyRenderParams();
    }

    @Override
    public boolean isGridUrlEnabled() {
        return this.enableGridUrl;
    }

    @Override
    public void setGridUrlEnabled(boolean enableGridUrl) {
        this.enableGridUrl = enableGridUrl;
    }

    /**
     * Asks the core for a POI within 25 px of the point. It returns false until the first frame
     * has been drawn, because getPoiAt returns null before mapLoaded.
     */
    @Override
    public boolean hasPoiAt(Point point) {
        return this.getPoiAt(point.x, point.y, 25) != null;
    }

    @Override
    public void setSpecialMode(boolean ifSpecial) {
        if (ifSpecial) {
            this.enableSpecialMode();
        } else {
            this.disableSpecialMode();
        }
    }

    /**
     * Turns a quad key into tile x, y and level through the core, then asks the user's
     * GridUrlListener for the URL. Returns null when the core is gone or no listener is set.
     */
    protected String buildGridUrl(String quadKey) {
        if (this.mapCore != null) {
            /* 构造Tile对象，用于存储地图的瓦片坐标和缩放级别 */
            Tile tile = new Tile();
            mapCore.quadKey2Tile(quadKey, tile);
            /* 通过用户自定义的gridUrlListener获取瓦片的URL */
            MapController.GridUrlListener listener = gridUrlListener;
            if (listener != null) {
                return listener.getGridUrl(tile.x, tile.y, tile.level);
            }
        }
        return null;
    }

    @Override
    public void setLogoVisible(boolean visible) {
        if (this.logoView == null) {
            return;
        }

        if (visible) {
            this.logoView.setVisibility(View.VISIBLE);
        } else {
            this.logoView.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down in a fixed order. Timers and posted runnables go first so nothing fires into
     * freed state, then bitmaps, the receiver, views, overlay managers, the core callback, the
     * info window and the texture pools. The core itself is destroyed through queueOnRenderThread.
     * An exception at any step skips the remaining steps and is logged.
     */
    @Override
    public void destroy() {
        LogManager.writeLog(LogManager.productInfo, this.hashCode() + " destroy ", 111);
        // Set before anything is released, so onDrawFrame, setMapMode and MapMessageHandler stop
        // using state that is about to go away.
        destroyed = true;

        try {
            stopRenderTimer();
            /* ---------- 清理资源，避免内存泄漏 ---------- */
            if (dotLineBitmap != null) {
                dotLineBitmap.recycle();
                dotLineBitmap = null;
            }

            if (defaultLineBitmap != null) {
                defaultLineBitmap.recycle();
                defaultLineBitmap = null;
            }

            if (layoutRunnable != null) {
                mainHandler.removeCallbacks(layoutRunnable);
                layoutRunnable = null;
            }

            if (renderHandler != null) {
                renderHandler.removeCallbacks(renderRunnable);
            }

            if (timeChangedReceiver != null) {
                context.unregisterReceiver(timeChangedReceiver);
            }

            if (logoView != null) {
                logoView.destroy();
            }

            if (scaleBarView != null) {
                scaleBarView.destroy();
            }

            if (mapBackgroundView != null) {
                mapBackgroundView.destroy();
            }

            if (locationView != null) {
                locationView.destroy();
            }

            if (compassView != null) {
                compassView.destroy();
            }

            if (tileOverlayView != null) {
                tileOverlayView.clear();
                tileOverlayView.destroy();
            }

            if (overlayManager2 != null) {
                overlayManager2.destroy();
            }

            if (overlayManagerHelper != null) {
                overlayManagerHelper.destroy();
            }

            // The core loses its callback before being destroyed, so the callback cannot reach the
            // delegate during teardown.
            if (mapCallback != null) {
                mapCallback.destroy(this.mapCore);
                mapCore.setMapCallback(null);
                mapCallback = null;
            }

            /* 清除InfoWindow，并释放Bitmap资源 */
            this.clearInfoWindow();
            // markerInfoBackground may already be null after clearInfoWindow recycled it; this
            // call also covers a background loaded while no window was shown.
            Util.recycleDrawable(markerInfoBackground);

            // Only the Java-side lists are emptied; the pool is never rebuilt for this delegate
            // because destroyed is never cleared here.
            synchronized (textureIdFree) {
                textureIdFree.clear();
            }
            synchronized (textureIdUsed) {
                textureIdUsed.clear();
            }

            if (mapCore != null) {
                // mapCore is nulled only inside this GL-thread runnable, so calls made after
                // destroy still see the old core until the runnable runs.
                queueOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MapDelegateImp.this.mapCore.destroy();
                            MapDelegateImp.this.mapCore = null;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The caller blocks for 200 ms after queuing the core's destroy; nothing else
                // waits for that runnable to finish.
                Thread.sleep(200L);
            }
            if (overlayGroup != null) {
                overlayGroup.removeAllViews();
                overlayGroup = null;
            }

            // The pending auth retry is removed before the thread quits, so a queued retry cannot
            // run against a half-destroyed delegate.
            workHandler.removeCallbacks(authTask);
            authThread.quit();
            authThread = null;
            workHandler = null;
            SDKLogHandler.colseLogThread();
            LogManager.writeLog("map", "完全释放", 113);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "destroy");
            LogManager.writeLog("map", "没有完全释放" + e.getMessage(), 111);
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public void setLayerVisibility(boolean visible) {
        if (this.locationView == null) {
            return;
        }

        if (visible) {
            this.locationView.setVisibility(View.VISIBLE);
        } else {
            this.locationView.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the compass also calls refresh so it draws the current bearing at once.
     */
    @Override
    public void setCompassVisible(boolean visible) {
        if (this.compassView == null) {
            return;
        }
        if (visible) {
            this.compassView.setVisibility(View.VISIBLE);
            this.compassView.refresh();
        } else {
            this.compassView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts message 14 so compassView.refresh runs on the main thread, which lets GL-thread code
     * ask for a compass update.
     */
    void refreshCompass() {
        mainHandler.obtainMessage(14).sendToTarget();
    }

    /**
     * Hiding clears the bar text and width before GONE, so a later show starts from a freshly
     * computed bar.
     */
    @Override
    public void setScaleBarVisible(boolean visible) {
        if (this.scaleBarView == null) {
            return;
        }

        if (visible) {
            this.scaleBarView.setVisibility(View.VISIBLE);
            this.postScaleBarUpdate();
        } else {
            this.scaleBarView.setScaleText("");
            this.scaleBarView.setScaleWidth(0);
            this.scaleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts message 15 so updateScaleBar runs on the main thread, whichever thread asks for it.
     */
    void postScaleBarUpdate() {
        mainHandler.sendEmptyMessage(15);
    }

    /**
     * Recomputes the bar from the camera target and zoom, falling back to defaultZoom before
     * initMap. Any exception, including a zoom level outside the table, is logged and leaves the
     * bar unchanged.
     */
    void updateScaleBar() {
        if (scaleBarView == null) {
            return;
        }

        try {
            // Uses getCameraPosition, so with a touch point set the latitude comes from the anchor
            // pixel, not the view center.
            LatLng latLng = this.getCameraPosition().target;
            float zoom = this.defaultZoom;
            if (this.mapInitialized) {
                zoom = this.projection.getMapZoomer();
            }

            // 根据当前缩放级别和中心点坐标计算比例尺长度和单位
            double scale = (float) (Math.cos(latLng.latitude * Math.PI / 180.0) * 2.0 * Math.PI * 6378137.0
                    / (Math.pow(2.0, zoom) * 256.0));
            // The zoom is truncated to pick the table entry. Only levels 0 through 20 have
            // entries; a larger level throws inside the try and is logged.
            int level = (int) zoom;
            // Meters per pixel come from cos(lat) times 2π times 6378137, divided by 2^zoom times
            // 256. At latitude 0 and zoom 10 that is about 40075017 / 262144 ≈ 152.9 m/px, so the
            // 10000 m entry gives a bar of 10000 / 152.9 ≈ 65 px.
            int barLength = (int) (zoomScales[level] / scale * 1.0F);
            String barUnit = Util.distance2Text(zoomScales[level]);
            // 设置比例尺长度和单位
            scaleBarView.setScaleWidth(barLength);
            scaleBarView.setScaleText(barUnit);
            scaleBarView.invalidate();
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "changeScaleState");
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    /**
     * 设置样式文件
     *
     * @param styleFile 样式文件
     */
    @Override
    public boolean setStyleFile(String styleFile) throws RemoteException {
        // Cancels low-frame mode first, so frames keep coming while overlayManager2 loads the
        // style; the loader's result is returned unchanged.
        this.setRunLowFrame(false);
        return this.overlayManager2.loadStyleFile(styleFile);
    }

    /**
     * Stored for onTouchEvent, where it decides whether events reach the rotate detector when the
     * tilt is 0.
     */
    @Override
    public void setTiltEnabled(boolean tiltEnabled) {
        this.tiltEnabled = tiltEnabled;
    }

    /**
     * Asks for frames: false draws on every timer tick, true lets the timer slow down (see
     * setRunLowFrame).
     */
    public void requestRender(boolean lowFrame) {
        // Forwards to setRunLowFrame: false asks for a frame on every timer tick, while true lets
        // the timer slow down after a delay.
        setRunLowFrame(lowFrame);
    }

    /**
     * true：150ms 后允许渲染定时器降低重绘频率；false：取消并保持持续重绘。
     */
    @Override
    public synchronized void setRunLowFrame(boolean flag) {
        if (flag) {
            // Repeated true calls while a request waits or is already active change nothing, so
            // the 150 ms delay is not restarted.
            if (!renderPending && !renderRequested) {
                renderRequested = true;
                renderHandler.postDelayed(renderRunnable, 150);
            }
        } else {
            // renderRequested is cleared before the callback is removed, so a renderRunnable that
            // is just starting sees no request and leaves renderPending alone.
            renderRequested = false;
            renderHandler.removeCallbacks(renderRunnable);
            renderPending = false;
        }
    }

    /**
     * Draws one frame in a fixed order: optional core rebuild, clear, base map, tile overlays,
     * shape overlays, marker overlays, info marker, then an optional screenshot. Afterwards it
     * posts message 13 while an animation runs and message 11 on the first frame. Exceptions are
     * logged so the GL thread keeps running.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        /* destroyed 地图是否被回收
         * paused 地图是否暂停
         */
        if (destroyed || paused) {
            return;
        }

        try {
            // Clearing needSetup before recreateMap means an exception during the rebuild does not
            // retry on every later frame.
            if (needSetup) {
                needSetup = false;
                recreateMap(gl);
            }

            // The color set here affects later GL draws that do not set their own; the clear then
            // wipes color and depth for a fresh frame.
            gl.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

            // 设置MapCore
            mapCore.setGL(gl);
            // 渲染地图
            mapCore.drawFrame(gl);

            // 渲染瓦片图层
            tileOverlayView.draw(gl);

            // Shapes draw before markers and the info marker, so markers and the info window
            // always appear on top of lines and polygons.
            overlayManager2.draw(gl, false, textureIdLeft);

            overlayManagerHelper.draw(gl);

            if (infoMarker != null) {
                infoMarker.draw(gl);
            }

            // 是否有截图任务
            if (screenShotPending) {
                // 底图是否加载完成
                int ifLoaded = mapCore.canStopRenderMap() ? 1 : 0;
                // Reads back after every layer and the info marker, so the capture includes
                // overlays. The bitmap and a 1/0 flag from canStopRenderMap go to message 16,
                // which paints the background view and info window on top on the main thread.
                Bitmap screenBitmap = savePixels(0, 0, getViewWidth(), getViewHeight(), gl);
                Message msg = mainHandler.obtainMessage(16, screenBitmap);
                msg.arg1 = ifLoaded;
                msg.sendToTarget();

                screenShotPending = false;
            }

            // While the animator has steps left, each frame posts message 13, whose handler
            // advances the animation and queues the next camera update; animations therefore
            // advance once per drawn frame.
            if (!cameraAnimator.isFinished()) {
                mainHandler.sendEmptyMessage(13);
            }

            // Sent once per core, since recreateMap resets mapLoaded. Message 11 applies a pending
            // bounds move and calls the map-loaded listener.
            if (!mapLoaded) {
                mainHandler.sendEmptyMessage(11);
                mapLoaded = true;
            }
        } catch (Exception e) {
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public Rect getViewport() {
        return this.viewport;
    }

    /**
     * GL viewport sizes from onSurfaceChanged. getViewWidth and getViewHeight instead read the
     * surface view, and both pairs are 0 before the first layout.
     */
    @Override
    public int getWidth() {
        return this.viewport.width();
    }

    @Override
    public int getHeight() {
        return this.viewport.height();
    }

    public int getViewWidth() {
        return mapSurfaceView.getWidth();
    }

    public int getViewHeight() {
        return mapSurfaceView.getHeight();
    }

    /**
     * Does nothing before initMap; otherwise it sends code 2201 with four 1s, then the rectangle
     * as code 2202.
     */
    @Override
    public void setScreenArea(int l, int t, int r, int b) {
        if (this.mapInitialized) {
            mapCore.setParameter(2201, 1, 1, 1, 1);
            mapCore.setParameter(2202, l, t, r, b);
        }
    }

    /**
     * Cancels any running timer first, so calls from onResume, onSurfaceReady and message 22 never
     * stack timers. The new timer fires at once and then every 25 ms, at most 40 frame requests
     * per second.
     */
    private synchronized void startRenderTimer() {
        if (renderTimer != null) {
            stopRenderTimer();
        }
        if (renderTimer == null) {
            renderTimer = new Timer();
        }
        renderTimer.schedule(new RenderTimerTask(this), 0L, 25L);
    }

    private synchronized void stopRenderTimer() {
        if (renderTimer != null) {
            renderTimer.cancel();
            renderTimer = null;
        }
    }

    /**
     * Runs on the GL thread through queueOnRenderThread. The reload sits between code 2501 set to
     * 0 and code 2501 set to (1, 1), the same pairing setTextureParam and setMapMode use.
     */
    @Override
    public void setTextureParams(final String path, final String dir) {
        queueOnRenderThread(new Runnable() {
            @Override
            public void run() {
                MapDelegateImp.this.mapCore.setParameter(2501, 0, 0, 0, 0);
                MapDelegateImp.this.resManager.loadStyle(path, dir);
                MapDelegateImp.this.mapCore.setParameter(2501, 1, 1, 0, 0);
            }
        });
    }

    @Override
    public void setTextureParam(final int styleId) {
        queueOnRenderThread(new Runnable() {
            @Override
            public void run() {
                MapDelegateImp.this.mapCore.setParameter(2501, 0, 0, 0, 0);
                MapDelegateImp.this.resManager.loadStyleById(styleId);
                MapDelegateImp.this.mapCore.setParameter(2501, 1, 1, 0, 0);
            }
        });
    }

    /**
     * Loads style, icons, background and other, road and line textures once per core. textureSet
     * is set only after all six calls succeed, so an exception leaves it false and the next call
     * reloads everything.
     */
    private synchronized void setupTextures() {
        try {
            if (!textureSet) {
                resManager.reloadStyle();
                resManager.reloadIcons(true);
                resManager.reloadBackground(true);
                resManager.reloadOtherTextures(true);
                resManager.reloadRoadTextures(true);
                resManager.reloadLineTextures(true);
                textureSet = true;
            }
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "setTexture");
            LogManager.writeLog("mapv1.0", "mapInitError", 112);
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public int getDotLineTexture() {
        return dotLineTexture;
    }

    /**
     * Moves the info window view and InfoMarker to the overlay's current map position and offsets.
     * It returns early while a fling hides the window, when no window or overlay is set, or when
     * the overlay's rect is missing or has zero width or height.
     */
    @Override
    public void redrawInfoWindow() {
        try {
            if (!infoWindowVisible) {
                return;
            }
            if (infoWindowView == null) {
                return;
            }

            if (infoWindowOverlay == null) {
                return;
            }
            MapOverlayViewGroupDecode.LayoutParamsExt lp = (MapOverlayViewGroupDecode.LayoutParamsExt) infoWindowView
                    .getLayoutParams();
            if (lp != null) {
                Rect lastRect = infoWindowOverlay.getRect();
                if (lastRect == null || lastRect.height() == 0
                        || lastRect.width() == 0) {
                    return;
                }
                // The anchor adds the overlay's info-window offset, its own offset and 2 px down,
                // as showInfoWindow does. For example, offsets (0, -40) and (0, -10) give the
                // anchor (0, -48).
                int infoWindowAnchorX = infoWindowOverlay.getInfoWindowOffsetX()
                        + infoWindowOverlay.getOffsetX();
                int infoWindowAnchorY = infoWindowOverlay.getInfoWindowOffsetY()
                        + infoWindowOverlay.getOffsetY() + 2;
                lp.point = infoWindowOverlay.getMapPosition();
                lp.x = infoWindowAnchorX;
                lp.y = infoWindowAnchorY;

                if (infoMarker != null) {
                    infoMarker.setMapPosition(infoWindowOverlay.getMapPosition());
                    infoMarker.setOffset(infoWindowAnchorX, infoWindowAnchorY);
                }
            }

            // The group's layout pass picks up the new LayoutParamsExt point; low-frame mode is
            // cancelled so the info marker redraws.
            overlayGroup.layout(0, 0, 0, 0);
            setRunLowFrame(false);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "redrawInfoWindow");
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        this.mapSurfaceView.setZOrderOnTop(onTop);
    }

    /**
     * The target is the point under the touch anchor once setTouchPoint has been called, otherwise
     * the view center; the result is null before initMap.
     */
    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        return this.getCameraPositionFor(this.hasTouchPoint);
    }

    /**
     * Accepts only 3 to 22 and silently ignores anything else. A current zoom above the new
     * maximum is lowered at once, and the limit is stored in a static field on Util, so every map
     * in the process shares it.
     */
    @Override
    public void setMaxZoom(float maxZoomLevel) {
        if (maxZoomLevel >= 3.0F && maxZoomLevel <= 22.0F) {
            if (this.projection.getMapZoomer() > maxZoomLevel) {
                this.projection.setMapZoomer(maxZoomLevel);
            }

            Util.maxzoomlevel = maxZoomLevel;
        }
    }

    /**
     * Same rules as setMaxZoom: only 3 to 22 are accepted, a current zoom below the new minimum is
     * raised, and the static limit is shared by every map.
     */
    @Override
    public void setMinZoom(float minZoomLevel) {
        if (minZoomLevel >= 3.0F && minZoomLevel <= 22.0F) {
            if (this.projection.getMapZoomer() < minZoomLevel) {
                this.projection.setMapZoomer(minZoomLevel);
            }

            Util.minzoomlevel = minZoomLevel;
        }
    }

    @Override
    public float getMaxZoomLevel() {
        return Util.maxzoomlevel;
    }

    @Override
    public float getMinZoomLevel() {
        return Util.minzoomlevel;
    }

    /**
     * 直接移动相机（无动画）。
     *
     * @param cameraUpdate 相机更新的位置或缩放等信息。
     * @throws RemoteException 当远程调用失败时抛出。
     */
    @Override
    public void moveCamera(CameraUpdate cameraUpdate) throws RemoteException {
        // While paused, the queue is flushed before the new update is added.
        if (this.paused) {
            this.taskQueue.flush();
        }

        // Stopping a running animation first reports its camera finish and calls onCancel, so the
        // callback of the interrupted move is always settled before the jump.
        this.stopCameraAnimation();
        // The update is marked as the final step and takes the current touch-point mode, then is
        // applied from the task queue without animation.
        cameraUpdate.isChangeFinished = true;
        cameraUpdate.useTouchPoint = this.hasTouchPoint;
        this.taskQueue.addDrawable(cameraUpdate);
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate) throws RemoteException {
        // The two short overloads default to no callback and a 250 ms duration.
        this.animateCamera(cameraUpdate, (MapController.CancelableCallback) null);
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, MapController.CancelableCallback callback) throws RemoteException {
        this.animateCamera(cameraUpdate, 250L, callback);
    }

    /**
     * 移动相机并应用动画（可指定动画时长，带回调）。
     *
     * @param cameraUpdate 相机更新的位置或缩放等信息。
     * @param duration     动画持续时间（毫秒）。
     * @param callback     动画完成或取消时的回调。
     * @throws RemoteException 当远程调用失败时抛出。
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, final long duration, MapController.CancelableCallback callback) throws RemoteException {
        // Builds one animation from the update's type, relative to the current center or touch
        // anchor. An update that would not change the camera finishes at once through message 17,
        // which still runs the callback's onFinish. A newLatLngBounds update needs a laid-out
        // view, because it fits the bounds into the view's own width and height.
        if (cameraUpdate.type == CameraUpdate.Type.newLatLngBounds) {
            MapThrowException.ThrowIllegalStateException(this.getViewWidth() > 0 && this.getViewHeight() > 0, "the map must have a size");
        }

        // A running animation is cut short and its callback gets onCancel before the new callback
        // replaces it.
        if (!this.cameraAnimator.isFinished()) {
            this.cameraAnimator.forceFinished(true);
            MapController.CancelableCallback previousCallback = this.cancelableCallback;
            if (previousCallback != null) {
                previousCallback.onCancel();
            }
        }

        this.cameraAnimator.setUseTouchPoint(this.hasTouchPoint);
        this.cancelableCallback = callback;
        // When this call comes from inside a callback's onFinish in message 17, the flag tells
        // message 17 to keep the callback set here.
        if (this.callbackFinishing) {
            this.callbackReplaced = true;
        }

        this.animatingWithCallback = false;
        // scrollBy targets the geo point under the view center shifted by the pixel amount. For
        // example, xPixel 100 on a 1080-wide view converts window x 640. Zero on both axes
        // finishes at once.
        if (cameraUpdate.type == CameraUpdate.Type.scrollBy) {
            if (isZero(cameraUpdate.xPixel) && isZero(cameraUpdate.yPixel)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            // Scrolling always works from the view center, so the touch anchor is turned off for
            // this animation.
            this.cameraAnimator.setUseTouchPoint(false);
            IPoint startGeoPoint = new IPoint();
            this.projection.getGeoCenter(startGeoPoint);
            IPoint targetGeoPoint = new IPoint();
            this.winToGeo(this.getViewWidth() / 2 + (int) cameraUpdate.xPixel,
                    this.getViewHeight() / 2 + (int) cameraUpdate.yPixel, targetGeoPoint);
            this.cameraAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.cameraAnimator.startChangeCamera(startGeoPoint.x, startGeoPoint.y,
                    this.projection.getMapZoomer(), this.projection.getMapAngle(), this.projection.getCameraHeaderAngle(),
                    targetGeoPoint.x - startGeoPoint.x, targetGeoPoint.y - startGeoPoint.y,
                    0.0F, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.zoomIn) {
            // One level up, clamped by checkZoomLevel. At the maximum the clamped delta is 0, so
            // message 17 reports completion without animating.
            float mapZoomer = this.projection.getMapZoomer();
            float zoomDelta = Util.checkZoomLevel(1.0F + mapZoomer) - mapZoomer;
            if (isZero(zoomDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    mapZoomer, this.projection.getMapAngle(), this.projection.getCameraHeaderAngle(),
                    0, 0, zoomDelta, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.zoomOut) {
            // One level down, clamped. At the minimum the delta is 0 and the move finishes at
            // once.
            float mapZoomer = this.projection.getMapZoomer();
            float zoomDelta = Util.checkZoomLevel(mapZoomer - 1.0F) - mapZoomer;
            if (isZero(zoomDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    mapZoomer, this.projection.getMapAngle(), this.projection.getCameraHeaderAngle(),
                    0, 0, zoomDelta, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.zoomTo) {
            // The target zoom is clamped first, so asking for 25 with a maximum of 20 animates
            // only to 20.
            float mapZoomer = this.projection.getMapZoomer();
            float zoomDelta = Util.checkZoomLevel(cameraUpdate.zoom) - mapZoomer;
            if (isZero(zoomDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    mapZoomer, this.projection.getMapAngle(), this.projection.getCameraHeaderAngle(),
                    0, 0, zoomDelta, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.zoomBy) {
            // zoomBy keeps a focus point fixed on screen. The focus comes from the update, then
            // the touch anchor; with neither, the center stays put.
            this.cameraAnimator.setUseTouchPoint(false);
            float amount = cameraUpdate.amount;
            float mapZoomer = this.projection.getMapZoomer();
            float zoomDelta = Util.checkZoomLevel(mapZoomer + amount) - mapZoomer;
            if (isZero(zoomDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            Point focus = cameraUpdate.focus;
            IPoint centerPoint = new IPoint();
            this.projection.getGeoCenter(centerPoint);
            IPoint focusGeoPoint = new IPoint();
            int deltaY;
            int deltaX;
            if (focus != null) {
                this.winToGeo(focus.x, focus.y, focusGeoPoint);
                double offsetX = centerPoint.x - focusGeoPoint.x;
                double offsetY = centerPoint.y - focusGeoPoint.y;
                // The center moves so the focus keeps its screen position. With amount 1 and the
                // center 1000 geo units from the focus, 1000/2 - 1000 = -500, so the center moves
                // halfway toward the focus. The unclamped amount is used here even when the zoom
                // itself was clamped.
                deltaX = (int) (offsetX / Math.pow(2.0, amount) - offsetX);
                deltaY = (int) (offsetY / Math.pow(2.0, amount) - offsetY);
            } else if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, focusGeoPoint);
                double offsetX = centerPoint.x - focusGeoPoint.x;
                double offsetY = centerPoint.y - focusGeoPoint.y;
                deltaX = (int) (offsetX / Math.pow(2.0, amount) - offsetX);
                deltaY = (int) (offsetY / Math.pow(2.0, amount) - offsetY);
            } else {
                deltaX = 0;
                deltaY = 0;
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    mapZoomer, this.projection.getMapAngle(), this.projection.getCameraHeaderAngle(),
                    deltaX, deltaY, zoomDelta, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.newCameraPosition) {
            // Starts from the touch anchor when one is set, otherwise from the center, and
            // animates position, zoom, bearing and tilt together.
            IPoint startPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, startPoint);
            } else {
                this.projection.getGeoCenter(startPoint);
            }

            IPoint targetPoint = new IPoint();
            CameraPosition position = cameraUpdate.cameraPosition;
            MapProjection.lonlat2Geo(position.target.longitude, position.target.latitude, targetPoint);
            float mapZoomer = this.projection.getMapZoomer();
            int deltaX = targetPoint.x - startPoint.x;
            int deltaY = targetPoint.y - startPoint.y;
            float zoomDelta = Util.checkZoomLevel(position.zoom) - mapZoomer;
            float mapAngle = this.projection.getMapAngle();
            // The bearing takes the shorter turn. Target 350 from 10 gives 340, which becomes 340
            // - 360 = -20, a 20 degree turn to the left instead of 340 to the right.
            float bearingDelta = position.bearing % 360.0F - mapAngle % 360.0F;
            float bearingStep = Math.abs(bearingDelta) >= 180.0F
                    ? bearingDelta - Math.signum(bearingDelta) * 360.0F : bearingDelta;

            float cameraHeaderAngle = this.projection.getCameraHeaderAngle();
            // The requested tilt is clamped by Util.checkTilt against the current zoom before the
            // delta is taken.
            float tiltDelta = Util.checkTilt(position.tilt, mapZoomer) - cameraHeaderAngle;
            // With every component unchanged there is nothing to animate, so completion goes
            // straight to message 17.
            if (deltaX == 0 && deltaY == 0 && isZero(zoomDelta) && isZero(bearingStep) && isZero(tiltDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(startPoint.x, startPoint.y,
                    mapZoomer, mapAngle, cameraHeaderAngle,
                    deltaX, deltaY, zoomDelta, bearingStep, tiltDelta, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.changeBearing) {
            // Uses the same shortest-turn rule as newCameraPosition; for example, from 90 to 0 the
            // step is -90.
            float mapAngle = this.projection.getMapAngle();
            float bearingDelta = cameraUpdate.bearing % 360.0F - mapAngle % 360.0F;
            float bearingStep = Math.abs(bearingDelta) >= 180.0F
                    ? bearingDelta - Math.signum(bearingDelta) * 360.0F : bearingDelta;

            if (bearingStep == 0.0F) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    this.projection.getMapZoomer(), mapAngle, this.projection.getCameraHeaderAngle(),
                    0, 0, 0.0F, bearingStep, 0.0F, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.changeTilt) {
            float cameraHeaderAngle = this.projection.getCameraHeaderAngle();
            // Unlike newCameraPosition, the requested tilt is used here without checkTilt
            // clamping.
            float tiltDelta = cameraUpdate.tilt - cameraHeaderAngle;
            if (isZero(tiltDelta)) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    this.projection.getMapZoomer(), this.projection.getMapAngle(), cameraHeaderAngle,
                    0, 0, 0.0F, 0.0F, tiltDelta, duration);
        } else if (cameraUpdate.type == CameraUpdate.Type.changeCenter) {
            // changeCenter takes an absolute geo point. The delta is measured from the touch
            // anchor when one is set, otherwise from the current center.
            IPoint centerPoint = new IPoint();
            if (this.hasTouchPoint) {
                this.winToGeo(this.touchX, this.touchY, centerPoint);
            } else {
                this.projection.getGeoCenter(centerPoint);
            }

            int deltaX = cameraUpdate.geoPoint.x - centerPoint.x;
            int deltaY = cameraUpdate.geoPoint.y - centerPoint.y;
            if (deltaX == 0 && deltaY == 0) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            this.cameraAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                    this.projection.getMapZoomer(), this.projection.getMapAngle(),
                    this.projection.getCameraHeaderAngle(), deltaX, deltaY, 0.0F, 0.0F, 0.0F, duration);
        } else if (cameraUpdate.type != CameraUpdate.Type.newLatLngBounds
                && cameraUpdate.type != CameraUpdate.Type.newLatLngBoundsWithSize) {
            // Any other update type except the two bounds types is queued as a finished update and
            // applied on the next frame without animation.
            cameraUpdate.isChangeFinished = true;
            this.taskQueue.addDrawable(cameraUpdate);
        } else {
            // Fits the bounds inside a padded rectangle and resets bearing and tilt to 0.
            // newLatLngBounds uses the view size; newLatLngBoundsWithSize uses the sizes carried
            // by the update.
            this.cameraAnimator.setUseTouchPoint(false);
            final int width;
            final int height;
            if (cameraUpdate.type == CameraUpdate.Type.newLatLngBounds) {
                width = this.getViewWidth();
                height = this.getViewHeight();
            } else {
                width = cameraUpdate.width;
                height = cameraUpdate.height;
            }

            float mapAngle = this.projection.getMapAngle() % 360.0F;
            float cameraHeaderAngle = this.projection.getCameraHeaderAngle();
            // Turning to bearing 0 also takes the shorter way. From 270 the delta is -270, which
            // becomes 90, so the map rotates 90 degrees forward.
            float bearingDelta = -mapAngle;
            float bearingStep = Math.abs(bearingDelta) >= 180.0F
                    ? bearingDelta - Math.signum(bearingDelta) * 360.0F : bearingDelta;
            float tiltDelta = -cameraHeaderAngle;
            final LatLngBounds bounds = cameraUpdate.bounds;
            final int finalPadding = cameraUpdate.padding;
            IPoint centerPoint = new IPoint();
            this.projection.getGeoCenter(centerPoint);
            float mapZoomer = this.projection.getMapZoomer();
            this.cameraAnimator.setInterpolator(new AccelerateInterpolator());
            IPoint northeastPoint = new IPoint();
            IPoint southwestPoint = new IPoint();
            MapProjection.lonlat2Geo(bounds.northeast.longitude, bounds.northeast.latitude, northeastPoint);
            MapProjection.lonlat2Geo(bounds.southwest.longitude, bounds.southwest.latitude, southwestPoint);
            // The x span is northeast minus southwest, the y span southwest minus northeast. If
            // neither is positive the move finishes at once.
            int spanX = northeastPoint.x - southwestPoint.x;
            int spanY = southwestPoint.y - northeastPoint.y;
            if (spanX <= 0 && spanY <= 0) {
                this.mainHandler.obtainMessage(17).sendToTarget();
                return;
            }

            int midX = (northeastPoint.x + southwestPoint.x) / 2;
            int midY = (northeastPoint.y + southwestPoint.y) / 2;
            IPoint midWinPoint = new IPoint();
            double midLat = (bounds.northeast.latitude + bounds.southwest.latitude) / 2.0;
            double midLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2.0;
            // The midpoint of the bounds is projected to the screen to decide between a direct fit
            // and the two-step move below.
            this.lonLatToWin(midLat, midLng, midWinPoint);
            if (this.viewport.contains(midWinPoint.x, midWinPoint.y)) {
                // Padding is removed from both sides; for example, width 1080 with padding 50
                // leaves 980 px. A padding of half the size or more leaves at least 1 px, so the
                // logarithm below stays finite.
                int innerWidth = width - finalPadding * 2;
                int innerHeight = height - finalPadding * 2;
                if (innerWidth <= 0) {
                    innerWidth = 1;
                }
                if (innerHeight <= 0) {
                    innerHeight = 1;
                }

                double geoWidth = this.projection.getMapLenWithGeo(spanX);
                double geoHeight = this.projection.getMapLenWithGeo(spanY);
                // Each axis gives the zoom change log2(available length / needed length). The
                // smaller one wins, and the sum with the current zoom is truncated and clamped.
                // For example, zoom 12.6 and a best fit of -1 give (int) 11.6 = 11, a delta of
                // -1.6.
                float zoomDelta = Util.checkZoomLevel((int) (Math.min(
                        Math.log(this.projection.getMapLenWithWin(innerWidth) / geoWidth) / Math.log(2.0),
                        Math.log(this.projection.getMapLenWithWin(innerHeight) / geoHeight) / Math.log(2.0))
                        + mapZoomer)) - mapZoomer;
                int deltaX = midX - centerPoint.x;
                int deltaY = midY - centerPoint.y;
                if (deltaX == 0 && deltaY == 0 && zoomDelta == 0.0F) {
                    this.mainHandler.obtainMessage(17).sendToTarget();
                    return;
                }

                this.cameraAnimator.setInterpolator(new DecelerateInterpolator());
                this.cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                        mapZoomer, mapAngle, cameraHeaderAngle, deltaX, deltaY, zoomDelta, bearingStep, tiltDelta, duration);
            } else {
                // 目标不在屏幕内时先移动一半，动画结束后再重新定位到范围
                final MapController.CancelableCallback cancelCallback = this.cancelableCallback;
                // Wraps the caller's callback: when the first half finishes, the move is reissued
                // as newLatLngBoundsWithSize with the same size, padding, duration and original
                // callback, and onCancel is forwarded unchanged.
                this.cancelableCallback = new MapController.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        try {
                            MapDelegateImp.this.animateCamera(CameraUpdate.newLatLngBoundsWithSize(bounds, width, height, finalPadding), duration, cancelCallback);
                        } catch (Exception e) {
                            ExceptionUtil.exceptionLogPrint(e);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (cancelCallback != null) {
                            cancelCallback.onCancel();
                        }
                    }
                };
                // The first step covers half the distance to the midpoint; for example, center x
                // 1000 and midpoint x 5000 give a step of 2000.
                int stepX = (centerPoint.x + midX) / 2 - centerPoint.x;
                int stepY = (centerPoint.y + midY) / 2 - centerPoint.y;
                int targetZoom = (int) Util.getZoomToSpan(getWidth() / 2.0F, getHeight() / 2.0F,
                        Math.abs(midX - centerPoint.x), Math.abs(midY - centerPoint.y));
                float zoomDelta;
                if (targetZoom == 0) {
                    zoomDelta = 0.0F;
                } else {
                    zoomDelta = targetZoom - mapZoomer;
                }
                // The first step may zoom out but never in. Bearing and tilt also move halfway,
                // and the step takes half the duration.
                float zoomStep = zoomDelta >= 0.0F ? 0.0F : zoomDelta;
                // Keeps message 17 from reporting camera finish after this first half while the
                // wrapper callback is pending.
                animatingWithCallback = true;
                cameraAnimator.startChangeCamera(centerPoint.x, centerPoint.y,
                        mapZoomer, mapAngle, cameraHeaderAngle, stepX, stepY,
                        zoomStep, bearingStep / 2.0F, tiltDelta / 2.0F, duration / 2L);
            }
        }

        // Cancels low-frame mode so the timer requests frames for every animation step.
        this.setRunLowFrame(false);
    }

    /**
     * Acts only while animating: it forces the animator to finish, reports camera finish with the
     * current position, calls onCancel, shows the info window again and drops the callback.
     * Low-frame mode is cancelled either way.
     */
    @Override
    public void stopCameraAnimation() throws RemoteException {
        if (!this.cameraAnimator.isFinished()) {
            this.cameraAnimator.forceFinished(true);
            this.notifyCameraChangeFinish(true, null);
            MapController.CancelableCallback callback = this.cancelableCallback;
            if (callback != null) {
                callback.onCancel();
            }

            if (this.infoWindowView != null && this.infoMarker != null) {
                this.infoWindowView.setVisibility(View.VISIBLE);
            }

            this.cancelableCallback = null;
        }

        this.setRunLowFrame(false);
    }

    /**
     * Copies every option into a new PolylineImpl and adds it to the shape manager. Null options
     * return null.
     */
    @Override
    public PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        PolylineImpl polyline = new PolylineImpl(this.overlayManager2);
        polyline.setColor(options.getColor());
        polyline.setGeodesic(options.isGeodesic());
        polyline.setDottedLine(options.isDottedLine());
        polyline.setPoints(options.getPoints());
        polyline.setVisible(options.isVisible());
        polyline.setWidth(options.getWidth());
        polyline.setZIndex(options.getZIndex());
        polyline.setUseTexture(options.isUseTexture());
        // Gradient colors and the custom texture list are copied only when the options carry them,
        // so a plain polyline keeps PolylineImpl's own defaults.
        if (options.getColorValues() != null) {
            polyline.setColorValues(options.getColorValues());
            polyline.setUseGradient(options.isUseGradient());
        }

        if (options.getCustomTexture() != null) {
            polyline.setCustomTexture(options.getCustomTexture());
        }

        if (options.getCustomTextureList() != null) {
            polyline.setCustomTextureList(options.getCustomTextureList());
            polyline.setCustomTextureIndex(options.getCustomTextureIndex());
        }

        this.overlayManager2.addOverlay(polyline);
        this.setRunLowFrame(false);
        return polyline;
    }

    /**
     * The other shape builders follow the addPolyline pattern: null options return null, the new
     * shape is added to overlayManager2 and low-frame mode is cancelled.
     */
    @Override
    public ArrowDelegate addNavigateArrow(NavigateArrowOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        ArrowImpl arrow = new ArrowImpl(this);
        arrow.setTopColor(options.getTopColor());
        arrow.setSideColor(options.getSideColor());
        arrow.setPoints(options.getPoints());
        arrow.setVisible(options.isVisible());
        arrow.setWidth(options.getWidth());
        arrow.setZIndex(options.getZIndex());
        overlayManager2.addOverlay(arrow);
        this.setRunLowFrame(false);
        return arrow;
    }

    @Override
    public PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        PolygonImpl polygon = new PolygonImpl(this);
        polygon.setFillColor(options.getFillColor());
        polygon.setPoints(options.getPoints());
        polygon.setVisible(options.isVisible());
        polygon.setStrokeWidth(options.getStrokeWidth());
        polygon.setZIndex(options.getZIndex());
        polygon.setStrokeColor(options.getStrokeColor());
        this.overlayManager2.addOverlay(polygon);
        this.setRunLowFrame(false);
        return polygon;
    }

    @Override
    public CircleDelegate addCircle(CircleOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        CircleImpl circle = new CircleImpl(this);
        circle.setFillColor(options.getFillColor());
        circle.setCenter(options.getCenter());
        circle.setVisible(options.isVisible());
        circle.setStrokeWidth(options.getStrokeWidth());
        circle.setZIndex(options.getZIndex());
        circle.setStrokeColor(options.getStrokeColor());
        circle.setRadius(options.getRadius());
        this.overlayManager2.addOverlay(circle);
        this.setRunLowFrame(false);
        return circle;
    }

    @Override
    public ArcDelegate addArc(ArcOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        ArcImpl arc = new ArcImpl(this);
        arc.setStrokeColor(options.getStrokeColor());
        arc.setStart(options.getStart());
        arc.setPassed(options.getPassed());
        arc.setEnd(options.getEnd());
        arc.setVisible(options.isVisible());
        arc.setStrokeWidth(options.getStrokeWidth());
        arc.setZIndex(options.getZIndex());
        this.overlayManager2.addOverlay(arc);
        this.setRunLowFrame(false);
        return arc;
    }

    @Override
    public GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException {
        if (options == null) {
            return null;
        }

        GroundOverlayImpl groundOverlay = new GroundOverlayImpl(this);
        groundOverlay.setAnchor(options.getAnchorU(), options.getAnchorV());
        groundOverlay.setDimensions(options.getWidth(), options.getHeight());
        groundOverlay.setImage(options.getImage());
        groundOverlay.setPosition(options.getLocation());
        groundOverlay.setPositionFromBounds(options.getBounds());
        groundOverlay.setBearing(options.getBearing());
        groundOverlay.setTransparency(options.getTransparency());
        groundOverlay.setVisible(options.isVisible());
        groundOverlay.setZIndex(options.getZIndex());
        this.overlayManager2.addOverlay(groundOverlay);
        this.setRunLowFrame(false);
        return groundOverlay;
    }

    /**
     * Adds a marker through the marker manager. With add-by-animation and a position, the marker
     * starts at the top edge of the screen above its target and falls into place. A null
     * MarkerOptions returns null.
     */
    @Override
    public Marker addMarker(MarkerOptions markerOptions) throws RemoteException {
        if (markerOptions == null) {
            return null;
        }
        if (markerOptions.isAddByAnimation() && markerOptions.getPosition() != null) {
            // The Handler is bound to the calling thread's looper, so the drop animation steps run
            // on that thread.
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final LatLng targetPostion = markerOptions.getPosition();
            IPoint point = new IPoint();
            // The target is projected to the screen, moved to y 0 and projected back, giving a
            // start point at the same screen x on the top edge.
            lonLatToWin(targetPostion.latitude, targetPostion.longitude, point);
            Point startPoint = new Point(point.x, point.y);
            startPoint.offset(0, -point.y);
            DPoint dPoint = new DPoint();
            winToLonLat(startPoint.x, startPoint.y, dPoint);
            final LatLng startPostion = new LatLng(dPoint.y, dPoint.x);
            // The options object passed in is changed here to the start position, and the marker
            // is created there.
            markerOptions.position(startPostion);
            MarkerOverlay overlay = new MarkerOverlay(markerOptions, this.overlayManagerHelper);
            overlayManagerHelper.addOverlay(overlay);
            setRunLowFrame(false);
            final Marker marker = new Marker(overlay);
            // With a linear interpolator, t equals elapsed / 500 ms.
            final Interpolator interpolator = new LinearInterpolator();
            // 从屏幕顶部落到目标位置
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // At 250 ms t is 0.5, so latitude and longitude are halfway between start and
                    // target. Each step reposts itself 16 ms later until t reaches 1, and the last
                    // step sets the exact target.
                    float t = interpolator.getInterpolation(elapsed / 500.0f);
                    double lng = t * targetPostion.longitude + (1 - t) * startPostion.longitude;
                    double lat = t * targetPostion.latitude + (1 - t) * startPostion.latitude;
                    if (t < 1.0) {
                        marker.setPosition(new LatLng(lat, lng));
                        // post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        marker.setPosition(targetPostion);
                    }
                }
            });
            return marker;
        } else {
            MarkerOverlay overlay = new MarkerOverlay(markerOptions, this.overlayManagerHelper);
            this.overlayManagerHelper.addOverlay(overlay);
            this.setRunLowFrame(false);
            return new Marker(overlay);
        }
    }

    /* 创建文字，显示在屏幕 */
    @Override
    public Text addText(TextOptions textOptions) throws RemoteException {
        // Screen texts go to the marker manager as ScreenOverlay and are wrapped in a Text handle.
        // Null options return null.
        if (textOptions == null) {
            return null;
        }
        ScreenOverlay overlay = new ScreenOverlay(textOptions, this.overlayManagerHelper);
        this.overlayManagerHelper.addOverlay(overlay);
        setRunLowFrame(false);
        return new Text(overlay);
    }

    /* 将多个标记添加到地图上；moveToCenter 为 true 时，相机移动到包含所有标记的范围。 */
    @Override
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> markerOptions, boolean moveToCenter) throws RemoteException {
        // Null or empty input returns null, not an empty list. Null entries inside the list are
        // skipped and add no marker.
        if (markerOptions == null || markerOptions.isEmpty()) {
            return null;
        }
        ArrayList<Marker> markerArrayList = new ArrayList<>();
        try {
            // A single non-null option is added and, when asked, centered at zoom 18 with no
            // bounds fit. A single null entry falls through to the loop and yields an empty list.
            if (markerOptions.size() == 1) {
                MarkerOptions markerOption = markerOptions.get(0);
                if (markerOption != null) {
                    markerArrayList.add(addMarker(markerOption));
                    if (moveToCenter && markerOption.getPosition() != null) {
                        moveCamera(CameraUpdate.newLatLngZoom(markerOption.getPosition(), 18.0F));
                    }
                    return markerArrayList;
                }
            }

            final LatLngBounds.Builder builder = LatLngBounds.builder();
            int positionCount = 0;
            // Every position is added to the bounds builder; entries without a position are still
            // added as markers but do not count toward the fit.
            for (int i = 0; i < markerOptions.size(); i++) {
                MarkerOptions markerOption = markerOptions.get(i);
                if (markerOptions.get(i) != null) {
                    markerArrayList.add(addMarker(markerOption));
                    if (markerOption.getPosition() != null) {
                        builder.include(markerOption.getPosition());
                        positionCount++;
                    }
                }
            }
            if (moveToCenter && positionCount > 0) {
                // After the base map has drawn, the fit runs 50 ms later on the main handler.
                // Before that it is kept in pendingCameraUpdate for message 11. Both use 50 px
                // padding.
                if (mapLoaded) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                moveCamera(CameraUpdate.newLatLngBounds(builder.build(), 50));
                            } catch (Exception e) {
                                ExceptionUtil.exceptionLogPrint(e);
                            }
                        }
                    }, 50L);
                } else {
                    pendingCameraUpdate = CameraUpdate.newLatLngBounds(builder.build(), 50); // 底图未加载时先记录，加载完成后再移动
                }
            }
            return markerArrayList;
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "addMarkers");
            ExceptionUtil.exceptionLogPrint(e);
            return markerArrayList;
        }
    }

    /**
     * Requires options with a tile provider and returns null otherwise. The overlay is registered
     * with tileOverlayView, which draws it after the base map.
     */
    @Override
    public TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException {
        if (options != null && options.getTileProvider() != null) {
            TileOverlayImpl tileOverlay = new TileOverlayImpl(options, this.tileOverlayView);
            this.tileOverlayView.addTileOverlay(tileOverlay);
            this.setRunLowFrame(false);
            return new TileOverlay(tileOverlay);
        }
        return null;
    }

    /**
     * Clears everything, including the location marker and circle; errors are logged, not thrown.
     */
    @Override
    public void clear() throws RemoteException {
        try {
            this.clearMap(false);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "clear");
            Log.d("MapSDK", "MapDelegateImp clear erro" + e.getMessage());
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public void clearMap(boolean keepMyLocation) throws RemoteException {
        try {
            Log.d(TAG, "clearmap");
            this.clearInfoWindow();
            String markerId = null;
            String circleId = null;
            // The location circle lives in overlayManager2 and the marker in overlayManagerHelper,
            // so with keepMyLocation each manager is told which id to keep. Without it the
            // location overlay drops its own parts first.
            if (this.myLocationOverlay != null) {
                if (keepMyLocation) {
                    markerId = this.myLocationOverlay.getMarkerId();
                    circleId = this.myLocationOverlay.getCircleId();
                } else {
                    this.myLocationOverlay.clearOverlays();
                }
            }

            this.overlayManager2.clearExcept(circleId);
            this.tileOverlayView.clear();
            this.overlayManagerHelper.clearExcept(markerId);
            this.setRunLowFrame(false);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "clear");
            Log.d("MapSDK", "MapDelegateImp clear erro" + e.getMessage());
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public int getMapType() throws RemoteException {
        return this.mapType;
    }

    @Override
    public void setMapStyle(int type) throws RemoteException {
        try {
            // The new value is stored before the mode switch, so getMapType reports it even when
            // the switch fails and is logged.
            this.mapType = type;
            // 1 normal day, 2 satellite, 3 night, 4 car-navigation state in the day, 5 street
            // view. Satellite needs the core's auth status when Util.AUTH_FOR_SATELLITE is set, or
            // a MapException is thrown and logged.
            if (type == 1) {
                this.setMapMode(GLMapResManager.MapViewMode.NORMAL, GLMapResManager.MapViewTime.DAY);
            } else if (type == 2) {
                if (Util.AUTH_FOR_SATELLITE) {
                    if (!this.mapCore.getAuthStatus()) {
                        throw new MapException("离线鉴权失败");
                    }

                    this.setMapMode(GLMapResManager.MapViewMode.SATELLITE, GLMapResManager.MapViewTime.DAY);
                } else {
                    this.setMapMode(GLMapResManager.MapViewMode.SATELLITE, GLMapResManager.MapViewTime.DAY);
                }
            } else if (type == 3) {
                this.setMapMode(GLMapResManager.MapViewMode.NORMAL, GLMapResManager.MapViewTime.NIGHT, GLMapResManager.MapViewModeState.NORMAL);
            } else if (type == 4) {
                this.setMapMode(GLMapResManager.MapViewMode.NORMAL, GLMapResManager.MapViewTime.DAY, GLMapResManager.MapViewModeState.NAVI_CAR);
            } else if (type == 5) {
                setMapMode(GLMapResManager.MapViewMode.STREETVIEW, GLMapResManager.MapViewTime.DAY);
            } else {
                this.mapType = 1;
            }

            this.setRunLowFrame(false);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "setMaptype");
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    public void setMapMode(GLMapResManager.MapViewMode mode, GLMapResManager.MapViewTime time) {
        this.setMapMode(mode, time, GLMapResManager.MapViewModeState.NORMAL);
    }

    /**
     * Switches view mode, time and state. It returns early when nothing changed or after destroy.
     * Before the surface exists it only records the request; after that, resources are reloaded on
     * the GL thread, or the switch is retried after 1 s while textures or the map are not ready.
     */
    public void setMapMode(final GLMapResManager.MapViewMode mode, final GLMapResManager.MapViewTime time, final GLMapResManager.MapViewModeState state) {
        if (mapViewTime == time && mapViewMode == mode && mapViewModeState == state) {
            return;
        }

        if (this.destroyed) {
            return;
        }

        if (!this.surfaceReady) {
            this.mapViewTime = time;
            this.mapViewMode = mode;
            this.mapViewModeState = state;
        } else {
            final GLMapResManager.MapViewTime beforeTime = this.mapViewTime;
            final GLMapResManager.MapViewMode beforeMode = this.mapViewMode;
            final GLMapResManager.MapViewModeState preState = this.mapViewModeState;
            if (this.textureSet && this.mapInitialized) {
                // The resource names are read before and after the three fields change, and only
                // changed style and icon sets are reloaded.
                this.queueOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        String oldStyleName = resManager.getStyleName();
                        String oldIconName = resManager.getIconName();
                        MapDelegateImp.this.mapViewTime = time;
                        MapDelegateImp.this.mapViewMode = mode;
                        MapDelegateImp.this.mapViewModeState = state;
                        String newStyleName = resManager.getStyleName();
                        String newIconName = resManager.getIconName();
                        // Entering or leaving satellite or night also updates the background
                        // view's satellite flag, posted to the main handler because it is a view
                        // change.
                        if (MapDelegateImp.this.mapViewMode == GLMapResManager.MapViewMode.SATELLITE
                                || MapDelegateImp.this.mapViewTime == GLMapResManager.MapViewTime.NIGHT
                                || beforeTime == GLMapResManager.MapViewTime.NIGHT
                                || beforeMode == GLMapResManager.MapViewMode.SATELLITE) {
                            MapDelegateImp.this.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MapDelegateImp.this.updateSatelliteMode();
                                }
                            });
                        }

                        // Code 2501 is set to 0 before the reloads and back to 1 at the end,
                        // bracketing the switch.
                        mapCore.setParameter(2501, 0, 0, 0, 0);
                        if (!oldStyleName.equals(newStyleName)) {
                            resManager.reloadStyle();
                        }

                        // Codes 2011, 2013 and 2401 are sent only when satellite, street view or
                        // night is entered or left, carrying 1 or 0 for the new state.
                        if (MapDelegateImp.this.mapViewMode == GLMapResManager.MapViewMode.SATELLITE
                                || beforeMode == GLMapResManager.MapViewMode.SATELLITE) {
                            mapCore.setParameter(2011, MapDelegateImp.this.mapViewMode == GLMapResManager.MapViewMode.SATELLITE ? 1 : 0, 0, 0, 0);
                        }

                        if (MapDelegateImp.this.mapViewMode == GLMapResManager.MapViewMode.STREETVIEW
                                || beforeMode == GLMapResManager.MapViewMode.STREETVIEW) {
                            Log.e("mapDelegateimp", "____STREETVIEW______");
                            mapCore.setParameter(2013, MapDelegateImp.this.mapViewMode == GLMapResManager.MapViewMode.STREETVIEW ? 1 : 0, 0, 0, 0);
                        }

                        // Entering or leaving night also reloads road and line textures.
                        if (MapDelegateImp.this.mapViewTime == GLMapResManager.MapViewTime.NIGHT
                                || beforeTime == GLMapResManager.MapViewTime.NIGHT) {
                            mapCore.setParameter(2401, MapDelegateImp.this.mapViewTime == GLMapResManager.MapViewTime.NIGHT ? 1 : 0, 0, 0, 0);
                            resManager.reloadRoadTextures(true);
                            resManager.reloadLineTextures(true);
                        }

                        if (!oldIconName.equals(newIconName)) {
                            resManager.reloadIcons(true);
                        }

                        // The background set is reloaded on every switch. The closing 2501 call
                        // sends (1, 0) when both old and new state are NORMAL and (1, 1)
                        // otherwise.
                        resManager.reloadBackground(true);
                        if (state == GLMapResManager.MapViewModeState.NORMAL
                                && preState == GLMapResManager.MapViewModeState.NORMAL) {
                            mapCore.setParameter(2501, 1, 0, 0, 0);
                        } else {
                            mapCore.setParameter(2501, 1, 1, 0, 0);
                        }
                    }
                });
            } else {
                // Deferred retry: viewModeTask calls setMapMode again after 1 s, which queues the
                // GL work if textures are ready by then or defers once more.
                this.viewModeTask.mode = mode;
                this.viewModeTask.time = time;
                this.viewModeTask.state = state;
                this.viewModeTask.pending = true;
                this.uiHandler.postDelayed(this.viewModeTask, 1000L);
            }
        }
    }

    @Override
    public boolean isCellZonesLayerShown() throws RemoteException {
        return this.cellZonesLayerShown;
    }

    @Override
    public boolean isTrafficShown() throws RemoteException {
        return this.trafficShown;
    }

    @Override
    public void setTrafficShown(boolean shown) throws RemoteException {
        this.trafficShown = shown;
        // The flag is stored at once for isTrafficShown, and the layer change itself reaches the
        // core through the task queue as RenderTask 2.
        this.taskQueue.addTask(new RenderTask(2).setEnabled(shown));
    }

    @Override
    public void setLayerVisible(String layerName, boolean visible) throws RemoteException {
        // Only these three exact layer names are handled, each with its own RenderTask id; any
        // other name is ignored.
        if ("ExpressNumLayer".equals(layerName)) {
            this.expressNumLayerShown = visible;
            this.taskQueue.addTask(new RenderTask(9).setEnabled(visible));
        } else if ("CellZonesLayer".equals(layerName)) {
            this.cellZonesLayerShown = visible;
            this.taskQueue.addTask(new RenderTask(8).setEnabled(visible));
        } else if ("SfAoiLayer".equals(layerName)) {
            this.aoiLayerShown = visible;
            this.taskQueue.addTask(new RenderTask(10).setEnabled(visible));
        }
    }

    /**
     * Stored so every later surface change sends it again, and queued on the GL thread now so the
     * current core gets it.
     */
    @Override
    public void setCtrlEnabled(final boolean enabled) throws RemoteException {
        this.ctrlEnabled = enabled;
        this.queueOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (MapDelegateImp.this.mapCore != null) {
                    MapDelegateImp.this.mapCore.setParameter(1024, enabled ? 1 : 0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public boolean isMyLocationEnabled() throws RemoteException {
        return this.myLocationEnabled;
    }

    /**
     * With a source set, enabling activates it and creates the overlay if needed. Disabling
     * removes the overlay, forgets the last fix and deactivates the source. Without a source, the
     * location button is only marked disabled. Errors are logged and leave myLocationEnabled
     * unchanged.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        try {
            if (locationSource != null) {
                if (enabled) {
                    locationSource.activate(this.locationListener);
                    locationView.setLocationEnabled(true);
                    if (myLocationOverlay == null) {
                        myLocationOverlay = new MyLocationOverlay(this, context);
                    }
                } else {
                    if (this.myLocationOverlay != null) {
                        this.myLocationOverlay.remove();
                        myLocationOverlay = null;
                    }

                    this.lastLocation = null;
                    locationSource.deactivate();
                }
            } else {
                locationView.setLocationEnabled(false);
            }

            // Turning location off also turns the location button setting off; turning it on
            // leaves the button setting as it was.
            if (!enabled) {
                settings.setMyLocationButtonEnabled(enabled);
            }

            this.myLocationEnabled = enabled;
            setRunLowFrame(false);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "setMyLocationEnabled");
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    /**
     * Returns the listener's last fix only while a source is set; otherwise it returns null.
     */
    @Override
    public Location getMyLocation() throws RemoteException {
        if (this.locationSource != null) {
            return this.locationListener.location;
        }
        return null;
    }

    @Override
    public void setLocationSource(LocationSource source) throws RemoteException {
        try {
            // Only switches the location button; activation waits for setMyLocationEnabled(true).
            this.locationSource = source;
            if (source != null) {
                this.locationView.setLocationEnabled(true);
            } else {
                this.locationView.setLocationEnabled(false);
            }
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "setLocationSource");
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    @Override
    public UiSettings getLocationSettings() throws RemoteException {
        return this.settings;
    }

    @Override
    public LocationAdapter getLocationAdapter() throws RemoteException {
        return this.locationAdapter;
    }

    @Override
    public void setCameraChangeListener(MapController.OnCameraChangeListener listener) throws RemoteException {
        this.cameraChangeListener = listener;
    }

    /**
     * Posts message 10, so onCameraChange always runs on the main thread, whichever thread reports
     * the move.
     */
    void sendCameraChange(CameraPosition position) {
        Message message = new Message();
        message.what = 10;
        message.obj = position;
        this.mainHandler.sendMessage(message);
    }

    public MapController.OnCameraChangeListener getCameraChangeListener() throws RemoteException {
        return this.cameraChangeListener;
    }

    @Override
    public void setMapLevelChangeListener(MapController.OnMapLevelChangeListener listener) {
        this.mapLevelChangeListener = listener;
    }

    public MapController.OnMapLevelChangeListener getMapLevelChangeListener() throws RemoteException {
        return this.mapLevelChangeListener;
    }

    @Override
    public void setMapClickListener(MapController.OnMapClickListener listener) throws RemoteException {
        this.mapClickListener = listener;
    }

    @Override
    public void setMapTouchListener(MapController.OnMapTouchListener listener) throws RemoteException {
        this.mapTouchListener = listener;
    }

    @Override
    public void setPoiClickListener(MapController.OnPOIClickListener listener) throws RemoteException {
        this.poiClickListener = listener;
    }

    @Override
    public void setMapLongClickListener(MapController.OnMapLongClickListener listener) throws RemoteException {
        this.mapLongClickListener = listener;
    }

    @Override
    public void setMarkerClickListener(MapController.OnMarkerClickListener listener) throws RemoteException {
        this.markerClickListener = listener;
    }

    @Override
    public void setPolylineClickListener(MapController.OnPolylineClickListener listener) throws RemoteException {
        this.polylineClickListener = listener;
    }

    @Override
    public void setMarkerDragListener(MapController.OnMarkerDragListener listener) throws RemoteException {
        this.markerDragListener = listener;
    }

    @Override
    public void setMapLoadedListener(MapController.OnMapLoadedListener listener) throws RemoteException {
        this.mapLoadedListener = listener;
    }

    @Override
    public void setInfoWindowClickListener(MapController.OnInfoWindowClickListener listener) throws RemoteException {
        this.infoWindowClickListener = listener;
    }

    /**
     * A null adapter restores the built-in one, so infoWindowAdapter is never null after this
     * call.
     */
    @Override
    public void setInfoWindowAdapter(MapController.InfoWindowAdapter adapter) throws RemoteException {
        if (adapter == null) {
            this.infoWindowAdapter = this.defaultInfoWindowAdapter;
        } else {
            this.infoWindowAdapter = adapter;
        }
    }

    @Override
    public View getOverlayGroupView() throws RemoteException {
        return this.overlayGroup;
    }

    /**
     * Delegates to Util.checkZoomLevel, which works with the static limits set by setMaxZoom and
     * setMinZoom.
     */
    public float checkZoomLevel(float zoom) throws RemoteException {
        return Util.checkZoomLevel(zoom);
    }

    @Override
    public float getMapLenWithWin(int length) {
        // Returns 0 before initMap instead of asking a projection that is not set up.
        if (this.mapInitialized) {
            return this.projection.getMapLenWithWin(length);
        }
        return 0.0F;
    }

    /* ---------- 坐标转换 ---------- */
    @Override
    public void winToLonLat(int x, int y, DPoint dPoint) {
        // Converts a window pixel to longitude and latitude through the live projection: window to
        // map, map to geo, then geo to degrees. DPoint holds longitude in x and latitude in y.
        projectToLonLat(this.projection, x, y, dPoint);
    }

    /**
     * Shared by winToLonLat, getBoundsAt and message 18, which pass temporary projections. dPoint
     * is left unchanged before initMap, even when the projection passed in is a temporary one.
     */
    private void projectToLonLat(MapProjection mapProjection, int x, int y, DPoint dPoint) {
        if (this.mapInitialized) {
            FPoint mapPoint = new FPoint();
            mapProjection.win2Map(x, y, mapPoint);
            IPoint geoPoint = new IPoint();
            mapProjection.map2Geo(mapPoint.x, mapPoint.y, geoPoint);
            MapProjection.geo2LonLat(geoPoint.x, geoPoint.y, dPoint);
        }
    }

    /**
     * The conversion methods below share one rule: before initMap they leave the output point
     * unchanged, so callers must not read it as valid.
     */
    @Override
    public void winToGeo(int x, int y, IPoint iPoint) {
        if (this.mapInitialized) {
            FPoint mapPoint = new FPoint();
            this.projection.win2Map(x, y, mapPoint);
            this.projection.map2Geo(mapPoint.x, mapPoint.y, iPoint);
        }
    }

    @Override
    public void lonLatToMap(double latitude, double longitude, FPoint fPoint) {
        if (this.mapInitialized) {
            IPoint geoPoint = new IPoint();
            MapProjection.lonlat2Geo(longitude, latitude, geoPoint);
            this.projection.geo2Map(geoPoint.x, geoPoint.y, fPoint);
        }
    }

    /**
     * Static conversion with no initMap check. Latitude comes first here and longitude first in
     * lonlat2Geo.
     */
    @Override
    public void lonLatToGeo(double latitude, double longitude, IPoint iPoint) {
        MapProjection.lonlat2Geo(longitude, latitude, iPoint);
    }

    @Override
    public void winToMap(int x, int y, FPoint fPoint) {
        if (this.mapInitialized) {
            this.projection.win2Map(x, y, fPoint);
        }
    }

    @Override
    public void geoToMap(int x, int y, FPoint fPoint) {
        if (this.mapInitialized) {
            this.projection.geo2Map(x, y, fPoint);
        }
    }

    @Override
    public void mapToGeo(float x, float y, IPoint iPoint) {
        if (this.mapInitialized) {
            this.projection.map2Geo(x, y, iPoint);
        }
    }

    /**
     * Despite its name, this converts geo coordinates to longitude and latitude with the static
     * projection.
     */
    @Override
    public void getGeoPoint(int x, int y, DPoint dPoint) {
        MapProjection.geo2LonLat(x, y, dPoint);
    }

    /**
     * Chains lon/lat to geo, geo to map and map to window; used by bounds fitting, marker drop
     * animation and drag start.
     */
    @Override
    public void lonLatToWin(double latitude, double longitude, IPoint iPoint) {
        if (this.mapInitialized) {
            IPoint geoPoint = new IPoint();
            FPoint mapPoint = new FPoint();
            MapProjection.lonlat2Geo(longitude, latitude, geoPoint);
            this.projection.geo2Map(geoPoint.x, geoPoint.y, mapPoint);
            this.projection.map2Win(mapPoint.x, mapPoint.y, iPoint);
        }
    }

    private LatLng getCenterLatLng() {
        if (this.mapInitialized) {
            DPoint lonLat = new DPoint();
            IPoint geoCenter = new IPoint();
            this.projection.getGeoCenter(geoCenter);
            MapProjection.geo2LonLat(geoCenter.x, geoCenter.y, lonLat);
            return new LatLng(lonLat.y, lonLat.x, false);
        }
        return null;
    }

    /**
     * With ifLastTouched the target is the lon/lat under the touch anchor, otherwise the view
     * center; bearing, tilt and zoom come from the live projection.
     */
    @Override
    public CameraPosition getCameraPositionFor(boolean ifLastTouched) {
        if (this.mapInitialized) {
            LatLng target;
            if (ifLastTouched) {
                DPoint lonLat = new DPoint();
                this.winToLonLat(this.touchX, this.touchY, lonLat);
                target = new LatLng(lonLat.y, lonLat.x, false);
            } else {
                target = this.getCenterLatLng();
            }

            return CameraPosition.builder()
                    .target(target)
                    .bearing(this.projection.getMapAngle())
                    .tilt(this.projection.getCameraHeaderAngle())
                    .zoom(this.projection.getMapZoomer()).build();
        }
        return null;
    }

    /**
     * Runs on finger up and at the end of rotate and scale. It resets gesture flags, queues a
     * finished update for an active scroll or tilt so the camera reports its final state, and ends
     * a marker drag with onMarkerDragEnd.
     */
    private void clearPendingAnimation() {
        if (this.longPressHandled) {
            this.longPressHandled = false;
        }

        if (this.scrolling) {
            this.scrolling = false;
            CameraUpdate finishUpdate = CameraUpdate.newInstance();
            finishUpdate.isChangeFinished = true;
            this.taskQueue.addDrawable(finishUpdate);
        }

        if (this.multiTouchTilting) {
            this.multiTouchTilting = false;
            CameraUpdate finishUpdate = CameraUpdate.newInstance();
            finishUpdate.isChangeFinished = true;
            this.taskQueue.addDrawable(finishUpdate);
        }

        this.scaling = false;
        this.dragging = false;
        MapController.OnMarkerDragListener listener = this.markerDragListener;
        if (listener != null) {
            Marker marker = this.draggingMarker;
            if (marker != null) {
                listener.onMarkerDragEnd(marker);
                this.draggingMarker = null;
            }
        }
    }

    /**
     * Moves the dragged marker by the geo offset between the overlay position and the point 60 px
     * above the finger. The 60 px lift matches onLongPress, so the marker stays visible above the
     * finger; the drag listener is notified on every move.
     */
    private void onDragMarker(MotionEvent event) throws RemoteException {
        if (this.dragging && this.draggingMarker != null) {
            int x = (int) event.getX();
            int y = (int) (event.getY() - 60.0F);
            LatLng overlayPosition = this.pressedMarkerInfo.getPosition();
            LatLng realPosition = this.pressedMarkerInfo.getRealPosition();
            DPoint lonLat = new DPoint();
            this.winToLonLat(x, y, lonLat);
            // The new position is the real position plus the finger point minus the overlay
            // position. If the lifted finger point lies 0.001° north of the overlay position, the
            // marker moves 0.001° north of its real position.
            LatLng newPosition = new LatLng(realPosition.latitude + lonLat.y - overlayPosition.latitude,
                    realPosition.longitude + lonLat.x - overlayPosition.longitude);
            this.draggingMarker.setPosition(newPosition);
            this.markerDragListener.onMarkerDrag(this.draggingMarker);
        }
    }

    /**
     * Feeds each event to the gesture, multi-touch and scale detectors, and to the rotate detector
     * unless tilt is off and flat. Moves drive a marker drag, finger up ends pending gestures, and
     * a copy goes to the touch listener. Until message 19 clears the backgrounds, every event is
     * rejected with false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.backgroundCleared) {
            return false;
        }
        this.setRunLowFrame(false);
        // On action 261 the pointer count is taken from the event; onScaleBegin needs at least
        // two.
        if (event.getAction() == 261) {
            this.pointerCount = event.getPointerCount();
        }

        this.gestureDetector.onTouchEvent(event);
        this.multiTouchDetector.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        boolean skipRotate;

        try {
            // The rotate detector is skipped only when tilting is disabled and the tilt is exactly
            // 0; a RemoteException counts as not skipping.
            skipRotate = !this.tiltEnabled && this.getCameraPosition().tilt == 0.0F;
        } catch (RemoteException e) {
            e.printStackTrace();
            skipRotate = false;
        }

        if (!skipRotate) {
            this.rotateDetector.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                this.onDragMarker(event);
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onDragMarker");
                e.printStackTrace();
            }
        }

        // getAction() is compared as a whole, so only the last finger lifting ends the pending
        // gestures.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.clearPendingAnimation();
        }

        this.setRunLowFrame(false);
        if (this.mapTouchListener != null) {
            // Only the newest event waits in the handler; an older undelivered one is dropped.
            // MotionEvent.obtain makes a copy that stays valid after this dispatch returns.
            this.touchHandler.removeMessages(1);
            Message message = this.touchHandler.obtainMessage();
            message.what = 1;
            message.obj = MotionEvent.obtain(event);
            message.sendToTarget();
        }
        return true;
    }

    /* 显示信息窗 */
    @Override
    public void showInfoWindow(Overlay overlay) throws RemoteException {
        // Shows an info window for the overlay, replacing any current one. It needs a title or a
        // snippet, retries every 100 ms until the base map has drawn, and builds the window from
        // the adapter or from a default title and snippet layout.
        if (overlay == null) {
            return;
        }

        // An overlay with neither title nor snippet gets no window.
        if (overlay.getTitle() == null && overlay.getSnippet() == null) {
            return;
        }
        if (infoWindowAdapter != null) {
            clearInfoWindow();

            infoWindowOverlay = overlay;
            /* 底图加载完成前，延迟再次显示 */
            if (!mapLoaded) {
                // The retry rereads infoWindowOverlay, so a clearInfoWindow before the retry
                // cancels it, and a newer showInfoWindow call replaces the overlay.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MapDelegateImp.this.showInfoWindow(MapDelegateImp.this.infoWindowOverlay);
                        } catch (Exception e) {
                            SDKLogHandler.exception(e, "MapDelegateImp", "showInfoWindow postDelayed");
                            ExceptionUtil.exceptionLogPrint(e);
                        }
                    }
                }, 100L);

                return;
            }
            // getInfoWindow is tried first and getInfoContents second; the default adapter returns
            // null from both.
            Marker marker = new Marker(overlay);
            infoWindowView = infoWindowAdapter.getInfoWindow(marker); // 自定义的infowindow view
            // The background is decoded once and reused until clearInfoWindow recycles it; a
            // decode failure is logged and the window is drawn without it.
            try {
                if (markerInfoBackground == null) {
                    markerInfoBackground = AssetDrawables.decodeDrawableFromAsset(this.context, "marker_info_bg.9.png");
                }
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "showInfoWindow decodeDrawableFromAsset");
                ExceptionUtil.exceptionLogPrint(e);
            }

            if (infoWindowView == null) {
                infoWindowView = this.infoWindowAdapter.getInfoContents(marker);
            }

            // The adapter's view, or the default text views, always go into a LinearLayout, so
            // infoWindowView ends up as this wrapper.
            LinearLayout linearLayout = new LinearLayout(this.context);
            if (infoWindowView != null) {
                if (infoWindowView.getBackground() == null) {
                    infoWindowView.setBackgroundDrawable(markerInfoBackground);
                }
                linearLayout.addView(infoWindowView);
            } else {
                // 没有自定义view时，使用标题和摘要
                linearLayout.setBackgroundDrawable(markerInfoBackground);
                TextView titleText = new TextView(this.context);
                titleText.setText(overlay.getTitle());
                titleText.setTextColor(Color.BLACK);
                TextView subtitleText = new TextView(this.context);
                subtitleText.setTextColor(Color.BLACK);
                subtitleText.setText(overlay.getSnippet());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(titleText);
                linearLayout.addView(subtitleText);
            }
            this.infoWindowView = linearLayout;

            // The wrapper was just created and has not been added to a parent, so paramsBack is
            // null here and the size falls back to WRAP_CONTENT.
            ViewGroup.LayoutParams paramsBack = infoWindowView.getLayoutParams();
            // The drawing cache is enabled because message 16 reads it to paint the info window
            // into screenshots.
            infoWindowView.setDrawingCacheEnabled(true);
            infoWindowView.setDrawingCacheQuality(0);
            overlay.getRect();
            // The anchor combines the overlay's info-window offset, its own offset and 2 px down;
            // redrawInfoWindow uses the same sum.
            int infoWindowAnchorX = overlay.getInfoWindowOffsetX() + overlay.getOffsetX();
            int infoWindowAnchorY = overlay.getInfoWindowOffsetY() + overlay.getOffsetY() + 2;
            int width;
            int height;
            if (paramsBack != null) {
                width = paramsBack.width;
                height = paramsBack.height;
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            MapOverlayViewGroupDecode.LayoutParamsExt lp = new MapOverlayViewGroupDecode.LayoutParamsExt(width, height,
                    overlay.getMapPosition(), infoWindowAnchorX, infoWindowAnchorY, Gravity.BOTTOM | Gravity.CENTER);
            // The first window creates the InfoMarker; later windows reuse it with a new position,
            // offset and icon. In both cases the view is rendered to a bitmap, and the bitmap is
            // recycled once the descriptor is built.
            if (infoMarker == null) {
                Bitmap bitmap = Util.getBitmapFromView(infoWindowView);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                bitmap.recycle();
                // When the marker hides, a pending show is cancelled and HideInfoWindowTask is
                // posted, which hides the view and marks the window invisible.
                infoMarker = new InfoMarker(new MarkerOptions().icon(bitmapDescriptor), this) {
                    @Override
                    public void onHide() {
                        MapDelegateImp.this.uiHandler.removeCallbacks(MapDelegateImp.this.showInfoTask);
                        MapDelegateImp.this.uiHandler.post(MapDelegateImp.this.hideInfoTask);
                    }
                };
                infoMarker.setMapPosition(overlay.getMapPosition());
                infoMarker.setOffset(infoWindowAnchorX, infoWindowAnchorY);
            } else {
                infoMarker.setMapPosition(overlay.getMapPosition());
                infoMarker.setOffset(infoWindowAnchorX, infoWindowAnchorY);
                Bitmap bitmap = Util.getBitmapFromView(infoWindowView);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                bitmap.recycle();
                infoMarker.setIcon(bitmapDescriptor);
            }
            // The view is laid out at the overlay's map position with BOTTOM|CENTER gravity, so it
            // sits above the anchor point.
            overlayGroup.addView(infoWindowView, lp);
            overlay.setInfoWindowShown(true);
        }
    }

    /**
     * Removes the view, recycles its background and the shared marker background, and unhides the
     * InfoMarker. Nulling infoWindowOverlay also stops a pending showInfoWindow retry.
     */
    @Override
    public void clearInfoWindow() {
        if (infoWindowView != null) {
            infoWindowView.clearFocus();
            this.overlayGroup.removeView(infoWindowView);
            Util.recycleDrawable(infoWindowView.getBackground());
            // The shared background is nulled after recycling, so the next showInfoWindow decodes
            // it again from the asset.
            Util.recycleDrawable(markerInfoBackground);
            markerInfoBackground = null;
            if (infoMarker != null) {
                infoMarker.setHidden(false);
            }

            infoWindowView = null;
        }

        infoWindowOverlay = null;
    }

    @Override
    public float getZoomLevel() {
        return this.projection.getMapZoomer();
    }

    /**
     * Posts message 18, which recomputes visibleBounds on the main thread.
     */
    void notifyCameraFinish() {
        this.mainHandler.obtainMessage(18).sendToTarget();
    }

    @Override
    public LatLngBounds getVisibleBounds() {
        return this.visibleBounds;
    }

    /**
     * Computes the bounds a view of the current size would show at the given center and zoom, with
     * rotation and tilt forced to 0, using a temporary projection recycled at the end. Returns
     * null while the view has no size.
     */
    @Override
    public LatLngBounds getBoundsAt(LatLng center, float zoom) {
        int width = this.getViewWidth();
        int height = this.getViewHeight();
        if (width > 0 && height > 0) {
            IPoint geoCenter = new IPoint();
            MapProjection.lonlat2Geo(center.longitude, center.latitude, geoCenter);
            MapProjection mapProjection = new MapProjection(this.mapCore);
            mapProjection.setCameraHeaderAngle(0.0F);
            mapProjection.setMapAngle(0.0F);
            mapProjection.setGeoCenter(geoCenter.x, geoCenter.y);
            mapProjection.setMapZoomer(zoom);
            mapProjection.recalculate();
            DPoint lonLat = new DPoint();
            // Only the top-left and bottom-right corners are needed, because with no rotation or
            // tilt they span the whole view.
            this.projectToLonLat(mapProjection, 0, 0, lonLat);
            LatLng topLeft = new LatLng(lonLat.y, lonLat.x, false);
            this.projectToLonLat(mapProjection, width, height, lonLat);
            LatLng bottomRight = new LatLng(lonLat.y, lonLat.x, false);
            mapProjection.recycle();
            return LatLngBounds.builder().include(bottomRight).include(topLeft).build();
        }
        return null;
    }

    /**
     * Runs once, from message 19: it turns every placeholder background transparent and sets
     * backgroundCleared, which lets onTouchEvent start handling input.
     */
    void clearMapBackground() {
        if (!this.backgroundCleared) {
            this.mapSurfaceView.setBackgroundColor(0);
            this.mapBackgroundView.setBackgroundColor(0);
            this.scaleBarView.setBackgroundColor(0);
            this.overlayGroup.setBackgroundColor(0);
            this.tileOverlayView.setBackgroundColor(0);
            if (logoView != null) {
                this.logoView.setBackgroundColor(0);
            }

            this.locationView.setBackgroundColor(0);
            this.backgroundCleared = true;
        }
    }

    public Point getScaleBarPoint() {
        if (mapBackgroundView == null) {
            return null;
        }
        return this.mapBackgroundView.getAnchorPoint();
    }

    /**
     * Reads a GL_RGBA block from the current framebuffer and returns it as an ARGB_8888 Bitmap.
     * Rows are flipped, since GL counts rows from the bottom, and the red and blue bytes are
     * swapped. Any exception is logged and yields null.
     */
    public static Bitmap savePixels(int x, int y, int width, int height, GL10 gl) {
        int size = width * height;
        try {
            // Two int arrays of width × height are allocated; a 1080 × 1920 view needs 2,073,600
            // ints each.
            int[] pixels = new int[size];
            int[] flipped = new int[size];
            IntBuffer buffer = IntBuffer.wrap(pixels);
            ((Buffer) buffer).position(0);
            gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);

            // 上下翻转，并交换 R/B 通道
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int pixel = pixels[row * width + col];
                    // The 0xff00ff00 bytes are kept and the two other bytes are swapped:
                    // 0x11223344 keeps 0x11003300, gains 0x440000 and 0x22, and becomes
                    // 0x11443322. Row 0 is written to row height - 1.
                    flipped[(height - row - 1) * width + col] = pixel & ~0xff00ff | pixel << 16 & 0xff0000 | pixel >> 16 & 0xff;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(flipped, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "SavePixels");
            ExceptionUtil.exceptionLogPrint(e);
            return null;
        }
    }

    /**
     * One-shot: the next frame captures the screen, and message 16 calls the listener and then
     * clears it.
     */
    @Override
    public void setScreenShotListener(MapController.OnMapScreenShotListener onMapScreenShotListener) {
        this.screenShotListener = onMapScreenShotListener;
        this.screenShotPending = true;
        setRunLowFrame(false);
    }

    @Override
    public void setZoomLevelInt(int zoomLevelInt) {
        MapBackgroundView backgroundView = this.mapBackgroundView;
        if (backgroundView != null) {
            backgroundView.setZoomLevel(zoomLevelInt);
            this.mapBackgroundView.invalidate();
            if (scaleBarView.getVisibility() == View.VISIBLE) {
                this.scaleBarView.invalidate();
            }
        }
    }

    /**
     * Mode 1 centers the logo vertically and mode 2 puts it at the bottom. Other values relayout
     * with the gravity unchanged.
     */
    @Override
    public void setRotationMode(int rotationMode) {
        LogoView view = this.logoView;
        if (view != null) {
            MapOverlayViewGroupDecode.LayoutParamsExt layoutParams = (MapOverlayViewGroupDecode.LayoutParamsExt) view.getLayoutParams();
            if (rotationMode == 1) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            } else if (rotationMode == 2) {
                layoutParams.gravity = Gravity.BOTTOM;
            }

            this.overlayGroup.updateViewLayout(logoView, layoutParams);
        }
    }

    /**
     * Meters per pixel: cos(lat) × 2π × 6378137 / (2^zoom × 256). At latitude 0 and zoom 10 this
     * is about 152.9. Any exception is logged and yields 0.
     */
    @Override
    public float getScalePerPixel() {
        double circumference;
        double pow;
        try {
            LatLng target = this.getCameraPosition().target;
            float zoom = this.mapInitialized ? this.projection.getMapZoomer() : this.defaultZoom;
            circumference = Math.cos(target.latitude * Math.PI / 180.0) * 2.0 * Math.PI * 6378137.0;
            pow = Math.pow(2.0, zoom);
        } catch (Exception e) {
            SDKLogHandler.exception(e, "MapDelegateImp", "getScalePerPixel");
            ExceptionUtil.exceptionLogPrint(e);
            return 0.0F;
        }
        return (float) (circumference / (pow * 256.0));
    }

    /**
     * Posts message 20, whose handler stops the tile layer's fling mode once the animation allows
     * and refreshes tiles, forced when finished is true.
     */
    void sendCameraFinish(boolean finished) {
        mainHandler.obtainMessage(20, finished ? 1 : 0, 0).sendToTarget();
    }

    /**
     * Reports onCameraChangeFinish with the given position, or the current one when none is given.
     * Nothing is reported without a listener or while the surface view is disabled. A failed
     * lookup is logged and reported as null.
     */
    protected void notifyCameraChangeFinish(boolean finished, CameraPosition position) {
        if (this.cameraChangeListener == null) {
            return;
        }

        if (!mapSurfaceView.isEnabled()) {
            return;
        }

        if (position == null) {
            try {
                position = this.getCameraPosition();
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "cameraChangeFinish");
                e.printStackTrace();
            }
        }

        this.cameraChangeListener.onCameraChangeFinish(position);
    }

    /**
     * Only a name handed out by pollTextureId goes back to the pool, so unknown names and repeated
     * returns are ignored.
     */
    @Override
    public synchronized void recycleTextureId(int textureId) {
        if (this.textureIdUsed.contains(textureId)) {
            this.textureIdFree.add(textureId);
            this.textureIdUsed.remove(Integer.valueOf(textureId));
        }
    }

    /**
     * Hands out the last free name and records it as used. When the pool is empty it returns 0 and
     * nothing is recorded.
     */
    @Override
    public synchronized int pollTextureId() {
        Integer textureId = 0;
        int size = this.textureIdFree.size();
        if (size > 0) {
            size--;
            textureId = textureIdFree.get(size);
            this.textureIdFree.remove(size);
            this.textureIdUsed.add(textureId);
        }

        return textureId;
    }

    @Override
    public List<Marker> getMarkersInView() {
        // Throws an IllegalStateException while the view has no size, instead of returning an
        // empty list.
        MapThrowException.ThrowIllegalStateException(this.getViewWidth() > 0 && this.getViewHeight() > 0, "地图未初始化完成！");
        return this.overlayManagerHelper.getMapScreenMarkers();
    }

    @Override
    public void flushOverlays() {
        this.overlayManager2.refresh();
    }

    @Override
    public void setRenderDirty() {
        this.clearFlag = true;
    }

    public boolean isMapLoaded() {
        return this.clearFlag;
    }

    public void resetLoadedFlag() {
        OverlayManager manager = this.overlayManagerHelper;
        if (manager != null) {
            manager.resetDirty();
        }

        this.clearFlag = false;
    }

    @Override
    public void setTouchPoint(int x, int y) {
        // Ignored once destroy has nulled mapCallback. Otherwise the anchor goes to the core
        // callback, and hasTouchPoint switches camera and gesture code to this point.
        MapCallbackImpl callback = this.mapCallback;
        if (callback != null) {
            this.hasTouchPoint = true;
            callback.setAnchor(x, y);
            this.touchX = x;
            this.touchY = y;
        }
    }

    /**
     * Moves the compass view. The offset is applied 10 ms later and clamped so the compass stays
     * inside overlayGroup; for example, a 1080-wide group and a 100-wide compass turn posX 2000
     * into 980. Negative offsets are ignored.
     */
    @Override
    public void setLocationOffset(final int posX, final int posY) {
        if (compassView != null) {
            MapOverlayViewGroupDecode group = overlayGroup;
            if (group != null && posX >= 0 && posY >= 0) {
                group.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int maxX = MapDelegateImp.this.overlayGroup.getWidth() - MapDelegateImp.this.compassView.getWidth();
                        int maxY = MapDelegateImp.this.overlayGroup.getHeight() - MapDelegateImp.this.compassView.getHeight();
                        int x = posX > maxX ? maxX : posX;
                        int y = posY > maxY ? maxY : posY;

                        MapOverlayViewGroupDecode.LayoutParamsExt layoutParams = (MapOverlayViewGroupDecode.LayoutParamsExt) MapDelegateImp.this.compassView.getLayoutParams();
                        layoutParams.x = x;
                        layoutParams.y = y;
                        MapDelegateImp.this.overlayGroup.updateViewLayout(MapDelegateImp.this.compassView, layoutParams);
                    }
                }, 10L);
            }
        }
    }

    @Override
    public void setScaleBarOffset(int x, int y) {
        ScaleBarView view = this.scaleBarView;
        // Negative offsets are ignored; the same rule holds for setBackgroundOffset.
        if (view != null && overlayGroup != null && x >= 0 && y >= 0) {
            view.setOffset(x, y);
            this.scaleBarView.invalidate();
        }
    }

    @Override
    public void setBackgroundOffset(int x, int y) {
        MapBackgroundView view = this.mapBackgroundView;
        if (view != null && overlayGroup != null && x >= 0 && y >= 0) {
            view.setOffset(x, y);
            this.mapBackgroundView.invalidate();
        }
    }

    @Override
    public void setScreenBitmap(Bitmap bitmap) {
        if (this.compassView != null) {
            this.compassView.setBitmap(bitmap);
        }
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (this.mapBackgroundView != null) {
            this.mapBackgroundView.setBitmap(bitmap);
        }
    }

    @Override
    public void setDoubleBitmaps(Bitmap[] bitmaps) {
        // Arrays with fewer than two bitmaps are ignored; the first two go to the location button.
        if (bitmaps.length >= 2) {
            LocationView view = this.locationView;
            if (view != null) {
                view.setBitmaps(bitmaps[0], bitmaps[1]);
            }
        }
    }

    @Override
    public void setTextureIdLeft(int textureIdLeft) {
        this.textureIdLeft = textureIdLeft;
    }

    @Override
    public int getTextureIdLeft() {
        return this.textureIdLeft;
    }

    @Override
    public boolean isTextureLoaded() {
        return this.mapLoaded;
    }

    /**
     * Returns the camera animator, despite the method's name.
     */
    @Override
    public CameraAnimator getOverlayManagerView() {
        return this.cameraAnimator;
    }

    /**
     * Queued on the GL thread; code 2601 carries 1 or 0. removeCache also sets 2601 to 0 during
     * deletion and back to 1 afterwards.
     */
    @Override
    public void setMapLoadedEffect(final boolean enabled) throws RemoteException {
        this.queueOnRenderThread(new Runnable() {
            @Override
            public void run() {
                MapDelegateImp.this.mapCore.setParameter(2601, enabled ? 1 : 0, 0, 0, 0);
            }
        });
    }

    @Override
    public void clearCache() {
        this.removeCache((MapController.OnCacheRemoveListener) null);
    }

    @Override
    public void removeCache(MapController.OnCacheRemoveListener listener) {
        // Sets 2601 to 0, then posts one RemoveCacheRunnable after removing any pending one.
        // Deletion and the listener call run on cacheHandler's thread.
        if (this.cacheHandler != null) {
            try {
                this.mapCore.setParameter(2601, 0, 0, 0, 0);
                RemoveCacheRunnable removeTask = new RemoveCacheRunnable(this.context, listener);
                this.cacheHandler.removeCallbacks(removeTask);
                this.cacheHandler.post(removeTask);
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "removecache");
                ExceptionUtil.exceptionLogPrint(e);
            }
        }
    }

    /* 删除目录下的全部内容（目录本身保留） */
    private boolean deleteDirectory(File directory) throws IOException, Exception {
        // Deletes everything inside the directory, recursing into subfolders. It stops and returns
        // false at the first file or folder that cannot be deleted. A null or missing directory
        // returns false; an existing empty one returns true.
        if (directory != null && directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                        continue;
                    }
                    if (!this.deleteDirectory(file) || !file.delete()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads textures in both overlay managers and tells the single custom renderer and every
     * added renderer that the map reference changed.
     */
    public void onMapReferenceChanged() {
        OverlayManager2 shapes = this.overlayManager2;
        if (shapes != null) {
            shapes.reloadTextures();
        }

        OverlayManager markers = this.overlayManagerHelper;
        if (markers != null) {
            markers.reloadTextures();
        }

        CustomRenderer renderer = this.customRenderer;
        if (renderer != null) {
            renderer.onMapReferencechanged();
        }

        for (CustomRenderer item : this.renderers) {
            item.onMapReferencechanged();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        this.mapSurfaceView.setVisibility(visibility);
    }

    public Poi getPoiAt(int x, int y, int radius) {
        // Returns null until the first frame has drawn. Otherwise it asks the core for the POI
        // within radius pixels and converts its geo position to lon/lat; exceptions are logged and
        // yield null.
        if (!this.mapLoaded) {
            return null;
        }
        try {
            MapPoi mapPoi = this.mapCore.GetSelectedMapPoi(x, y, radius);
            if (mapPoi != null) {
                DPoint lonLat = new DPoint();
                MapProjection.geo2LonLat(mapPoi.mapx, mapPoi.mapy, lonLat);
                return new Poi(mapPoi.name, new LatLng(lonLat.y, lonLat.x, false), mapPoi.poiid);
            }
            return null;
        } catch (Exception e) {
            ExceptionUtil.exceptionLogPrint(e);
            return null;
        }
    }

    @Override
    public void setMapType(int type) {
        if (type == 3 || type == 4) {
            this.mapType2 = type;
        }
    }

    @Override
    public void setCustomRenderer(CustomRenderer renderer) {
        this.customRenderer = renderer;
    }

    @Override
    public void addRenderer(CustomRenderer renderer) {
        // The contains check keeps a renderer from being added twice, so each one gets each
        // surface callback once.
        if (!this.renderers.contains(renderer)) {
            this.renderers.add(renderer);
        }
    }

    @Override
    public void removeRenderer(CustomRenderer renderer) {
        if (this.renderers.contains(renderer)) {
            this.renderers.remove(renderer);
        }
    }

    @Override
    public void clearRenderers() {
        if (this.renderers.size() > 0) {
            this.renderers.clear();
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Sets the projection center directly, with no animation and no task queue. A latitude or
     * longitude of exactly 0 is ignored, and so is a call while the projection is null.
     */
    @Override
    public void setCenter(LatLng latLng) {
        if (this.projection == null) {
            return;
        }

        if (latLng.latitude != 0.0D && latLng.longitude != 0.0D) {
            IPoint geoPoint = new IPoint();
            MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, geoPoint);
            this.projection.setGeoCenter(geoPoint.x, geoPoint.y);
        }
    }

    /**
     * Runs the runnable on the GL thread through GLSurfaceView.queueEvent. While mapSurfaceView is
     * null the runnable is dropped without running.
     */
    public void queueOnRenderThread(Runnable runnable) {
        MapSurfaceView surfaceView = this.mapSurfaceView;
        if (surfaceView != null) {
            surfaceView.queueEvent(runnable);
        }
    }

    /**
     * Prepares a fresh GL context in this order: start the timer, bind GL to the core, build the
     * texture pool, upload line textures, send code 9001, load style textures, then create the
     * core's surface. An exception stops the remaining steps, including the auth post.
     */
    private void onSurfaceReady(GL10 gl) {
        this.startRenderTimer();
        mapCore.setGL(gl);
        this.initTextureIdList(gl);   // 创建纹理ID列表
        this.loadDefaultTextures(gl);  // 加载默认纹理线和点线

        // Code 9001 is set to 1 here and to 0 in recreateMap before the old core is destroyed.
        mapCore.setParameter(9001, 1, 0, 0, 0);
        setupTextures();  // 设置纹理属性列表
        mapCore.surfaceCreate(gl);
        setRunLowFrame(false);

        // The auth task is posted only on the first surface creation for this delegate;
        // recreateMap and later surface recreations skip it.
        if (!surfaceReady) {
            try {
                // 鉴权
                this.workHandler.post(this.authTask);
                surfaceReady = true;
            } catch (Exception ex) {
                ExceptionUtil.exceptionLogPrint(ex);
            }
        }
    }

    private void loadDefaultTextures(GL10 gl) {
        // 地图默认的线/点线纹理
        Bitmap lineBitmap = this.defaultLineBitmap;
        // A missing or recycled bitmap is decoded again from the assets before upload.
        if (lineBitmap == null || lineBitmap.isRecycled()) {
            this.defaultLineBitmap = Util.fromAsset(this.context, "default_route_Texture.png");
        }

        this.defaultLineTexture = Util.loadTexture(gl, this.defaultLineBitmap);
        // A failed upload returns 0 and throws. onSurfaceCreated logs the exception, and the
        // texture and auth steps after it do not run.
        if (this.defaultLineTexture == 0) {
            throw new IllegalStateException("default line texture load failed");
        }
        // The solid-line bitmap is dropped after upload, so the next context decodes it again.
        this.defaultLineBitmap = null;

        Bitmap dotBitmap = this.dotLineBitmap;
        if (dotBitmap == null || dotBitmap.isRecycled()) {
            this.dotLineBitmap = Util.fromAsset(this.context, "dotted_Line_Texture.png");
        }

        this.dotLineTexture = Util.loadTexture(gl, this.dotLineBitmap, true);
        if (this.dotLineTexture == 0) {
            throw new IllegalStateException("default dot line texture load failed");
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Render mode 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so frames come only from
        // requestRender, which RenderTimerTask issues.
        mapSurfaceView.setRenderMode(0);

        try {
            this.onSurfaceReady(gl10);
        } catch (Exception e) {
            ExceptionUtil.exceptionLogPrint(e);
        }

        // Custom renderers are called even when map setup failed, because the failure is caught
        // above.
        CustomRenderer renderer = this.customRenderer;
        if (renderer != null) {
            renderer.onSurfaceCreated(gl10, eglConfig);
        }

        for (CustomRenderer item : this.renderers) {
            item.onSurfaceCreated(gl10, eglConfig);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The viewport is replaced before the core is told about the size, so getWidth and
        // getHeight already report the new size.
        this.viewport = new Rect(0, 0, width, height);

        try {
            this.onSurfaceSize(gl10, width, height);
        } catch (Exception e) {
            ExceptionUtil.exceptionLogPrint(e);
        }
    }

    /**
     * Tells the core the new size, sends four density parameters, sends codes 1001 and 1021 to
     * 1024, and schedules message 19 300 ms later. Custom renderers get the size change last.
     */
    private void onSurfaceSize(GL10 gl10, int width, int height) {
        this.mapCore.setGL(gl10);
        this.mapCore.surfaceChange(gl10, width, height);

        int densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
        int ratioParam1;
        int ratioParam2;
        int ratioParam3;
        int ratioParam4;
        // Density buckets: up to 120, up to 160, up to 240, up to 320, up to 480 and above. Two
        // buckets also look at the screen size; for example, 420 dpi sends (50, 150, 3, 3), and
        // 240 dpi with a short side of 1080 sends (60, 100, 2, 2).
        if (densityDpi > 120) {
            if (densityDpi <= 160) {
                if (Math.max(width, height) <= 480) {
                    ratioParam1 = 120;
                    ratioParam2 = 60;
                } else {
                    ratioParam1 = 100;
                    ratioParam2 = 80;
                }
                ratioParam3 = 1;
                ratioParam4 = 1;
            } else if (densityDpi <= 240) {
                if (Math.min(width, height) >= 1000) {
                    ratioParam1 = 60;
                    ratioParam2 = 100;
                } else {
                    ratioParam1 = 70;
                    ratioParam2 = 75;
                }
                ratioParam3 = 2;
                ratioParam4 = 2;
            } else if (densityDpi <= 320) {
                ratioParam1 = 50;
                ratioParam2 = 95;
                ratioParam3 = 2;
                ratioParam4 = 3;
            } else if (densityDpi <= 480) {
                ratioParam1 = 50;
                ratioParam2 = 150;
                ratioParam3 = 3;
                ratioParam4 = 3;
            } else {
                ratioParam1 = 40;
                ratioParam2 = 180;
                ratioParam3 = 3;
                ratioParam4 = 4;
            }
        } else {
            ratioParam1 = 100;
            ratioParam2 = 50;
            ratioParam3 = 1;
            ratioParam4 = 1;
        }

        // 按屏幕密度设置分辨率参数
        this.mapCore.setParameter(2051, ratioParam1, ratioParam2, ratioParam3, ratioParam4);
        this.mapCore.setParameter(1001, 0, 0, 0, 0);
        this.mapCore.setParameter(1021, 1, 0, 0, 0);
        this.mapCore.setParameter(1022, 1, 0, 0, 0);
        this.mapCore.setParameter(1023, 1, 0, 0, 0);
        // Sends the stored ctrlEnabled again, so a value set before the surface existed, or before
        // a rebuild, reaches the core.
        this.mapCore.setParameter(1024, ctrlEnabled ? 1 : 0, 0, 0, 0);
        setRunLowFrame(false);

        if (this.layoutRunnable == null) {
            this.layoutRunnable = new Runnable() {
                @Override
                public void run() {
                    MapDelegateImp.this.mainHandler.obtainMessage(19).sendToTarget();
                }
            };
        }

        // Posted on every size change, so message 19 clears the backgrounds and refreshes tiles
        // 300 ms after each change.
        this.mainHandler.postDelayed(this.layoutRunnable, 300L);
        CustomRenderer renderer = this.customRenderer;
        if (renderer != null) {
            renderer.onSurfaceChanged(gl10, width, height);
        }

        for (CustomRenderer item : this.renderers) {
            item.onSurfaceChanged(gl10, width, height);
        }
    }

    /**
     * Rebuilds the native map on the GL thread and keeps the camera. It saves the camera into the
     * defaults, destroys the core and projection, creates a new core, queue, resource manager and
     * location adapter, then runs initMap, surface setup and size setup again. destroyed stays
     * true in between, so messages and setMapMode are ignored during the rebuild.
     */
    private void recreateMap(GL10 gl) {
        this.mapInitialized = false;
        this.mapLoaded = false;
        if (this.projection != null) {
            IPoint geoCenter = new IPoint();
            DPoint lonLat = new DPoint();
            this.projection.getGeoCenter(geoCenter);
            MapProjection.geo2LonLat(geoCenter.x, geoCenter.y, lonLat);
            // The live camera is saved into the defaults before the core goes away, so initMap
            // restores zoom, rotation, tilt and center.
            this.defaultZoom = this.projection.getMapZoomer();
            this.defaultMapAngle = this.projection.getMapAngle();
            this.defaultHeaderAngle = this.projection.getCameraHeaderAngle();
            this.defaultLng = lonLat.x;
            this.defaultLat = lonLat.y;
        }

        this.stopRenderTimer();
        this.destroyed = true;
        MapCore core = this.mapCore;
        if (core != null) {
            try {
                // Code 9001 goes to 0 before destroy, mirroring onSurfaceReady.
                core.setParameter(9001, 0, 0, 0, 0);
                this.mapCore.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.mapCore.setMapCallback(null);
            this.mapCore = null;
        }
        MapProjection oldProjection = this.projection;
        if (oldProjection != null) {
            oldProjection.recycle();
            this.projection = null;
        }

        MapCoreCache.getInstance().clear();
        // Queued updates belong to the old core, so the queue is cleared and replaced; any code
        // holding the old queue would write into a queue nobody drains.
        this.taskQueue.clear();
        this.taskQueue = new TaskQueue(this);
        this.mapCore = new MapCore(this.context);
        this.mapCore.setMapCallback(this.mapCallback);
        this.resManager = new GLMapResManager(this, this.context);
        this.locationAdapter = new LocationAdapterImpl(this);
        if (!this.mapInitialized) {
            this.initMap();
        }

        // The same callback object is restarted on the new core; it was attached on the line that
        // set the map callback above.
        this.mapCallback.start(this.mapCore);
        // Clearing textureSet makes onSurfaceReady reload every style resource for the new core.
        this.textureSet = false;
        this.onSurfaceReady(gl);
        // The last known viewport size is reused because no onSurfaceChanged follows a rebuild.
        this.onSurfaceSize(gl, this.viewport.width(), this.viewport.height());
        this.destroyed = false;
    }

    /**
     * Only sets a flag; the rebuild itself runs at the start of the next onDrawFrame on the GL
     * thread.
     */
    @Override
    public void requestRedraw() {
        needSetup = true;
    }

    public GLMapResManager.MapViewTime getMapViewTime() {
        return this.mapViewTime;
    }

    public GLMapResManager.MapViewMode getMapViewMode() {
        return this.mapViewMode;
    }

    public GLMapResManager.MapViewModeState getMapViewModeState() {
        return this.mapViewModeState;
    }

    /**
     * The background view switches to its satellite look for satellite mode and for night time,
     * and back otherwise; nothing happens after destroy.
     */
    private void updateSatelliteMode() {
        if (this.destroyed) {
            return;
        }

        if (this.mapViewMode != GLMapResManager.MapViewMode.SATELLITE && this.mapViewTime != GLMapResManager.MapViewTime.NIGHT) {
            this.mapBackgroundView.setSatellite(false);
        } else {
            this.mapBackgroundView.setSatellite(true);
        }
    }

    /* Key 鉴权任务，在工作线程中执行 */
    class AuthTask implements Runnable {
        /**
         * Retry counter for the auth attempts. A missing network and a result of -1 each use one
         * retry, with at most three attempts 5 s apart.
         */
        int retryCount = 0;

        AuthTask(MapDelegateImp delegate) {
        }

        /**
         * Runs on authThread. If offline mode is on and the core reports auth OK, it stops with
         * result 0. Without a network it retries. Otherwise it builds the SDK info and runs key
         * auth; a result other than 0 or -1 sends message 2 to the main handler.
         */
        @Override
        public void run() {
            try {
                if (Util.getOfflineStatus(MapDelegateImp.this.context) && MapDelegateImp.this.mapCore != null
                        && MapDelegateImp.this.mapCore.getAuthStatus()) {
                    AuthManager.authResult = 0;
                    return;
                }
                if (!Util.checkNet(MapDelegateImp.this.context)) {
                    retryCount++;
                    // Attempts 1 and 2 repost after 5 s. On the third failure the result is set to
                    // 0 and no more retries are made.
                    if (retryCount < 3) {
                        MapDelegateImp.this.workHandler.postDelayed(MapDelegateImp.this.authTask, 5000L);
                    } else {
                        AuthManager.authResult = 0;
                    }
                    return;
                }
                SDKInfo info = new SDKInfo.createSDKInfo(ConfigableConstDecode.sdkProduct, MapsInitializer.getVersion(),
                        ConfigableConstDecode.sdkTag, "test")
                        .setPackageName(new String[]{Util.PACKAGE_INFO_API_MAPS, Util.PACKAGE_INFO_API_MAPCORE,
                                Util.PACKAGE_INFO_MAPCORE}).build();
                // The SDK log handler is initialized only on the first attempt, and only when the
                // app's configured URL contains a fixed substring.
                if (retryCount == 0 && AppInfo.getMelraVanURL(MapDelegateImp.this.context).contains("mapvendor")) {
                    SDKLogHandler.init(MapDelegateImp.this.context, info);
                }
                AuthManager.getKeyAuth(MapDelegateImp.this.context, info);
                if (AuthManager.authResult != 0) {
                    // A -1 result retries on the same schedule as a missing network; any other
                    // non-zero result is handed to the main thread as message 2.
                    if (AuthManager.authResult == -1) {
                        retryCount++;
                        if (retryCount < 3) {
                            MapDelegateImp.this.workHandler.postDelayed(MapDelegateImp.this.authTask, 5000L);
                        } else {
                            AuthManager.authResult = 0;
                        }
                    } else {
                        MapDelegateImp.this.mainHandler.sendEmptyMessage(2);
                    }
                }
                // The built SDK info is published in a static field, and low-frame mode is
                // cancelled so the map redraws after auth.
                ConfigableConstDecode.sdkInfo = info;
                MapDelegateImp.this.setRunLowFrame(false);
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImpGLSurfaceView", "mVerfy");
                ExceptionUtil.exceptionLogPrint(e);
            }
        }
    }

    /**
     * Main-thread handler for the delegate's message codes. Every message is dropped after
     * destroy, and low-frame mode is cancelled before and after each one so the result is drawn at
     * once.
     */
    class MapMessageHandler extends Handler {
        /**
         * Makes the empty-key toast appear at most once per handler.
         */
        boolean keyToastPending = true;
        MapDelegateImp delegate;

        MapMessageHandler(MapDelegateImp delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message message) {
            if (message == null || MapDelegateImp.this.destroyed) {
                return;
            }
            delegate.setRunLowFrame(false);
            int what = message.what;
            if (what != 2) {
                switch (what) {
                    // 10 delivers a camera change to the listener on the main thread.
                    case 10: {
                        CameraPosition position = (CameraPosition) message.obj;
                        if (position != null && MapDelegateImp.this.cameraChangeListener != null) {
                            MapDelegateImp.this.cameraChangeListener.onCameraChange(position);
                        }
                        break;
                    }
                    // 11 arrives after the first frame. It applies a bounds move recorded by
                    // addMarkers, then tells the map-loaded listener.
                    case 11:
                        if (MapDelegateImp.this.pendingCameraUpdate != null) {
                            try {
                                delegate.moveCamera(MapDelegateImp.this.pendingCameraUpdate);
                            } catch (Throwable e) {
                                SDKLogHandler.exception(e, "MapDelegateImp", "onMapLoaded");
                                e.printStackTrace();
                            }
                        }
                        if (MapDelegateImp.this.mapLoadedListener != null) {
                            MapDelegateImp.this.mapLoadedListener.onMapLoaded();
                        }
                        break;
                    // 12 puts a CameraUpdate into the task queue from the main thread.
                    case 12: {
                        CameraUpdate update = (CameraUpdate) message.obj;
                        if (update != null) {
                            delegate.taskQueue.addDrawable(update);
                        }
                        break;
                    }
                    // 13 advances CameraAnimator one step and queues the matching camera update.
                    // The last step is marked finished, which lets the queue report the end of the
                    // move.
                    case 13:
                        // 根据相机动画的当前进度更新地图
                        if (MapDelegateImp.this.cameraAnimator != null && MapDelegateImp.this.cameraAnimator.computeOffset()) {
                            // For animator modes other than 2, the step is a positional fling: the
                            // change in animator position since the last step shifts the view
                            // center by that many pixels, and the new center comes from the geo
                            // point under the shifted pixel.
                            if (MapDelegateImp.this.cameraAnimator.getMode() != 2) {
                                // Fling steps are dropped while two fingers are down, and the
                                // stored offsets then stay at their old values.
                                if (MapDelegateImp.this.pointerCount < 2) {
                                    int deltaX = MapDelegateImp.this.cameraAnimator.getCurrX() - MapDelegateImp.this.dragOffsetX;
                                    int deltaY = MapDelegateImp.this.cameraAnimator.getCurrY() - MapDelegateImp.this.dragOffsetY;
                                    MapDelegateImp.this.dragOffsetX = MapDelegateImp.this.cameraAnimator.getCurrX();
                                    MapDelegateImp.this.dragOffsetY = MapDelegateImp.this.cameraAnimator.getCurrY();
                                    // For example, with the center at (540, 960) and the animator
                                    // advanced by (-30, 12) since the last step, the new center
                                    // becomes the geo point under pixel (510, 972).
                                    FPoint winPoint = new FPoint(delegate.mapSurfaceView.getWidth() / 2 + deltaX,
                                            delegate.mapSurfaceView.getHeight() / 2 + deltaY);
                                    FPoint mapPoint = new FPoint();
                                    MapDelegateImp.this.projection.win2Map((int) winPoint.x, (int) winPoint.y, mapPoint);
                                    IPoint geoPoint = new IPoint();
                                    MapDelegateImp.this.projection.map2Geo(mapPoint.x, mapPoint.y, geoPoint);
                                    CameraUpdate update = CameraUpdate.changeGeoCenter(geoPoint);
                                    if (MapDelegateImp.this.cameraAnimator.isFinished()) {
                                        update.isChangeFinished = true;
                                    }
                                    delegate.taskQueue.addDrawable(update);
                                }
                                break;
                            }
                            // Other modes apply the animator's absolute center, zoom, tilt and
                            // bearing in one update, keeping the touch-point setting chosen when
                            // the animation started.
                            CameraUpdate update = CameraUpdate.changeGeoCenterZoomTiltBearing(
                                    new IPoint(MapDelegateImp.this.cameraAnimator.getCurrX(), MapDelegateImp.this.cameraAnimator.getCurrY()),
                                    MapDelegateImp.this.cameraAnimator.getCurrZoom(),
                                    MapDelegateImp.this.cameraAnimator.getCurrTilt(),
                                    MapDelegateImp.this.cameraAnimator.getCurrBearing());
                            if (MapDelegateImp.this.cameraAnimator.isFinished()) {
                                update.isChangeFinished = true;
                            }
                            update.useTouchPoint = MapDelegateImp.this.cameraAnimator.isUseTouchPoint();
                            delegate.taskQueue.addDrawable(update);
                        }
                        break;
                    case 14:
                        if (MapDelegateImp.this.compassView == null) {
                            return;
                        }
                        MapDelegateImp.this.compassView.refresh();
                        break;
                    case 15:
                        delegate.updateScaleBar();
                        break;
                    // 16 finishes a screenshot on the main thread. The background view is painted
                    // over the GL pixels, and the info window's drawing cache is drawn at its
                    // layout position. Both listener overloads are called, or
                    // onMapScreenShot(null) when readback failed, and the listener is cleared.
                    case 16: {
                        Bitmap bitmap = (Bitmap) message.obj;
                        int loaded = message.arg1;
                        if (bitmap != null) {
                            Canvas canvas = new Canvas(bitmap);
                            if (MapDelegateImp.this.mapBackgroundView != null) {
                                MapDelegateImp.this.mapBackgroundView.draw(canvas);
                            }
                            if (MapDelegateImp.this.infoWindowView != null && MapDelegateImp.this.infoWindowOverlay != null) {
                                Bitmap drawingCache = MapDelegateImp.this.infoWindowView.getDrawingCache(true);
                                if (drawingCache != null) {
                                    canvas.drawBitmap(drawingCache, MapDelegateImp.this.infoWindowView.getLeft(),
                                            MapDelegateImp.this.infoWindowView.getTop(), new Paint());
                                }
                            }
                            if (MapDelegateImp.this.screenShotListener != null) {
                                MapDelegateImp.this.screenShotListener.onMapScreenShot(bitmap);
                                MapDelegateImp.this.screenShotListener.onMapScreenShot(bitmap, loaded);
                            }
                        } else if (MapDelegateImp.this.screenShotListener != null) {
                            MapDelegateImp.this.screenShotListener.onMapScreenShot(null);
                        }
                        MapDelegateImp.this.screenShotListener = null;
                        break;
                    }
                    // 17 marks the end of a camera move: it shows the info window again, shows or
                    // hides the background view by coverage, reports camera finish, and runs the
                    // animation callback.
                    case 17:
                        if (MapDelegateImp.this.infoWindowView != null && MapDelegateImp.this.infoMarker != null) {
                            MapDelegateImp.this.infoWindowView.setVisibility(View.VISIBLE);
                        }
                        try {
                            CameraPosition position = delegate.getCameraPosition();
                            if (position != null) {
                                // At zoom 10 or more with the target outside RegionUtil's
                                // coverage, the background view is hidden; otherwise it is shown.
                                if (position.zoom >= 10.0F
                                        && !RegionUtil.isInCoverage(position.target.latitude, position.target.longitude)) {
                                    MapDelegateImp.this.mapBackgroundView.setVisibility(View.GONE);
                                } else {
                                    MapDelegateImp.this.mapBackgroundView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Camera finish is reported unless a callback is set during the first
                            // half of a two-step bounds move; there the second half reports it.
                            if (MapDelegateImp.this.cancelableCallback == null || !MapDelegateImp.this.animatingWithCallback) {
                                MapDelegateImp.this.notifyCameraChangeFinish(true, position);
                            }
                            // onFinish runs with callbackFinishing set, so an animateCamera call
                            // inside it sets callbackReplaced instead of having its callback
                            // cleared below.
                            if (MapDelegateImp.this.cancelableCallback != null) {
                                MapDelegateImp.this.callbackFinishing = true;
                                MapDelegateImp.this.cancelableCallback.onFinish();
                                MapDelegateImp.this.callbackFinishing = false;
                            }
                            // Without a replacement the finished callback is dropped. With one,
                            // the new callback stays and only the flag is reset.
                            if (!MapDelegateImp.this.callbackReplaced) {
                                MapDelegateImp.this.cancelableCallback = null;
                                break;
                            }
                            MapDelegateImp.this.callbackReplaced = false;
                        } catch (Throwable e) {
                            SDKLogHandler.exception(e, "MapDelegateImp", "CameraUpdateFinish");
                        }
                        break;
                    // 18 projects the four view corners through a temporary projection built from
                    // the current camera, including tilt and bearing, and stores their bounding
                    // box in visibleBounds. Without a view size, visibleBounds becomes null.
                    case 18: {
                        int width = delegate.getViewWidth();
                        int height = delegate.getViewHeight();
                        if (width > 0 && height > 0) {
                            try {
                                CameraPosition position = delegate.getCameraPosition();
                                IPoint geoPoint = new IPoint();
                                MapProjection.lonlat2Geo(position.target.longitude, position.target.latitude, geoPoint);
                                MapProjection mapProjection = new MapProjection(MapDelegateImp.this.mapCore);
                                mapProjection.setCameraHeaderAngle(position.tilt);
                                mapProjection.setMapAngle(position.bearing);
                                mapProjection.setMapZoomer(position.zoom);
                                mapProjection.setGeoCenter(geoPoint.x, geoPoint.y);
                                mapProjection.recalculate();
                                DPoint lonLat = new DPoint();
                                MapDelegateImp.this.projectToLonLat(mapProjection, 0, 0, lonLat);
                                LatLng topLeft = new LatLng(lonLat.y, lonLat.x, false);
                                MapDelegateImp.this.projectToLonLat(mapProjection, width, 0, lonLat);
                                LatLng topRight = new LatLng(lonLat.y, lonLat.x, false);
                                MapDelegateImp.this.projectToLonLat(mapProjection, 0, height, lonLat);
                                LatLng bottomLeft = new LatLng(lonLat.y, lonLat.x, false);
                                MapDelegateImp.this.projectToLonLat(mapProjection, width, height, lonLat);
                                LatLng bottomRight = new LatLng(lonLat.y, lonLat.x, false);
                                MapDelegateImp.this.visibleBounds = LatLngBounds.builder().include(bottomLeft).include(bottomRight)
                                        .include(topLeft).include(topRight).build();
                                mapProjection.recycle();
                            } catch (Exception e) {
                                ExceptionUtil.exceptionLogPrint(e);
                            }
                            break;
                        }
                        MapDelegateImp.this.visibleBounds = null;
                        break;
                    }
                    // 19 arrives 300 ms after a surface size change. It clears the placeholder
                    // backgrounds, which enables touch, and asks for a forced tile refresh.
                    case 19:
                        try {
                            delegate.clearMapBackground();
                            delegate.sendCameraFinish(true);
                        } catch (Throwable e) {
                            SDKLogHandler.exception(e, "MapDelegateImp", "CREATEMAP");
                            e.printStackTrace();
                        }
                        break;
                    // 20 stops the tile layer's fling mode when the animator is finished, or when
                    // its mode is not 1 and the tile view exists, and then refreshes tiles, forced
                    // when arg1 is non-zero.
                    case 20:
                        if (MapDelegateImp.this.cameraAnimator.isFinished()
                                || MapDelegateImp.this.cameraAnimator.getMode() != 1 && MapDelegateImp.this.tileOverlayView != null) {
                            MapDelegateImp.this.tileOverlayView.setFlinging(false);
                        }
                        if (MapDelegateImp.this.tileOverlayView != null) {
                            MapDelegateImp.this.tileOverlayView.refresh(message.arg1 != 0);
                        }
                        break;
                    // 21 passes the current zoom to the logo view; 22 restarts the render timer
                    // and is sent by TimeChangedReceiver.
                    case 21:
                        if (delegate.logoView != null) {
                            delegate.logoView.setZoom(delegate.getZoomLevel());
                        }
                        break;
                    case 22:
                        MapDelegateImp.this.startRenderTimer();
                        break;
                    default:
                        break;
                }
            } else {
                // Message 2 reports failed key auth. A result of 2 shows a one-time empty-key
                // toast, and code 5001 with value 0 goes to the core.
                Log.w("authFail", "Key验证失败：[" + AuthManager.errorInfo + "]");
                if (AuthManager.authResult == 2 && keyToastPending) {
                    ShadowToast.show(Toast.makeText(MapDelegateImp.this.context, "经检测key值为空，请配置！", Toast.LENGTH_SHORT));
                    keyToastPending = false;
                }
                if (MapDelegateImp.this.mapCore != null) {
                    MapDelegateImp.this.mapCore.setParameter(5001, 0, 0, 0, 0);
                }
            }
            delegate.setRunLowFrame(false);
        }
    }

    /* 纹理未就绪时延迟切换地图模式 */
    class ViewModeSwitchTask implements Runnable {
        /**
         * Holds the latest deferred mode request. setMapMode overwrites the three fields before
         * posting, and run replays them only when pending is set.
         */
        GLMapResManager.MapViewMode mode;
        GLMapResManager.MapViewTime time;
        GLMapResManager.MapViewModeState state;
        boolean pending = false;
        MapDelegateImp delegate = null;

        ViewModeSwitchTask(MapDelegateImp delegate) {
            this.pending = false;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            if (this.pending) {
                MapDelegateImp.this.setMapMode(this.mode, this.time, this.state);
            }
        }
    }

    /**
     * Runs on the Timer thread every 25 ms and asks the GL thread for a frame. In low-frame mode,
     * once shape animations have finished, it asks only while the marker manager is not idle;
     * otherwise it asks on every tick.
     */
    private class RenderTimerTask extends TimerTask {
        MapDelegateImp delegate;

        public RenderTimerTask(MapDelegateImp delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            boolean isAnimationFinish = MapDelegateImp.this.overlayManager2.isAnimationFinished();
            if (MapDelegateImp.this.renderPending && !MapDelegateImp.this.renderRequested && isAnimationFinish) {
                if (!MapDelegateImp.this.overlayManagerHelper.isIdle()) {
                    MapDelegateImp.this.mapSurfaceView.requestRender();
                }
            } else {
                MapDelegateImp.this.mapSurfaceView.requestRender();
            }
        }
    }

    /**
     * Hides the info window view and marks it invisible, so redrawInfoWindow stops moving it until
     * ShowInfoWindowTask runs.
     */
    class HideInfoWindowTask implements Runnable {
        HideInfoWindowTask(MapDelegateImp delegate) {
        }

        @Override
        public void run() {
            if (MapDelegateImp.this.infoWindowView != null) {
                MapDelegateImp.this.infoWindowVisible = false;
                MapDelegateImp.this.infoWindowView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the info window visible again and unhides the InfoMarker; it does nothing when no
     * window is shown.
     */
    class ShowInfoWindowTask implements Runnable {
        ShowInfoWindowTask(MapDelegateImp delegate) {
        }

        @Override
        public void run() {
            if (MapDelegateImp.this.infoWindowView != null) {
                MapDelegateImp.this.infoWindowVisible = true;
                if (MapDelegateImp.this.infoMarker != null) {
                    MapDelegateImp.this.infoMarker.setHidden(false);
                }
            }
        }
    }

    /**
     * Delivers copied touch events to the map touch listener on the main thread; listener
     * exceptions are logged instead of thrown.
     */
    class TouchEventHandler extends Handler {
        TouchEventHandler(MapDelegateImp delegate) {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            try {
                if (MapDelegateImp.this.mapTouchListener != null) {
                    MapDelegateImp.this.mapTouchListener.onTouch((MotionEvent) message.obj);
                }
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onTouchHandler");
                ExceptionUtil.exceptionLogPrint(e);
            }
        }
    }

    /**
     * Deletes the offline temp folder and then the map data folder. It reports success only if
     * both deletions succeed, and in every case sets code 2601 back to 1 before calling the
     * listener.
     */
    private class RemoveCacheRunnable implements Runnable {
        private Context context;
        private MapController.OnCacheRemoveListener listener;

        public RemoveCacheRunnable(Context context, MapController.OnCacheRemoveListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void run() {
            boolean removeCacheSuccess = false;
            try {
                Context appContext = this.context.getApplicationContext();
                String mapDataPath = Util.getOfflineMapDataTempPath(appContext);
                String mapDataDir = Util.getMapRoot(appContext);

                // 先删除临时缓存目录，成功后再删除地图数据目录
                boolean removeTempSuccess = MapDelegateImp.this.deleteDirectory(new File(mapDataPath));
                // The data folder is deleted only after the temp folder deleted fully; a failure
                // in the first leaves the second untouched and reports false.
                if (removeTempSuccess) {
                    removeCacheSuccess = MapDelegateImp.this.deleteDirectory(new File(mapDataDir));
                }
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "RemoveCacheRunnable");
                removeCacheSuccess = false;
            } finally {
                try {
                    MapDelegateImp.this.mapCore.setParameter(2601, 1, 0, 0, 0);
                    if (this.listener != null) {
                        this.listener.onRemoveCacheFinish(removeCacheSuccess);
                    }
                } catch (Exception e) {
                    ExceptionUtil.exceptionLogPrint(e);
                }
            }
        }

        /**
         * Any two RemoveCacheRunnable instances compare equal, whatever their context or listener.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof RemoveCacheRunnable;
        }
    }

    /**
     * Two-finger vertical drag tilts the map. The gesture start records both finger positions and
     * the line between them; each drag step tilts only while the fingers keep that line and move
     * up or down together.
     */
    private class MultiTouchListener implements MultiTouchSupportDecode.MultiTouchDragListener {
        private float initX0;
        private float initX1;
        private float initY0;
        private float initY1;
        private float initSlope;
        /**
         * One CameraUpdate is reused for every tilt step, so its type, anchor, zoom and bearing
         * are fixed at gesture start and only tilt changes per step.
         */
        CameraUpdate cameraUpdate = CameraUpdate.newInstance();
        Float startY0 = null;
        Float startY1 = null;
        IPoint tiltCenter = new IPoint();
        float tiltDelta = 0.0F;

        @Override
        public void onMultiTouchGestureInit(float time, float x0, float y0, float x1, float y1) {
            this.initX0 = x0;
            this.initY0 = y0;
            this.initX1 = x1;
            this.initY1 = y1;
            // The slope of the line between the two fingers at the start; each drag step compares
            // against it to tell a parallel drag from a pinch or twist.
            this.initSlope = (this.initY1 - this.initY0) / (this.initX1 - this.initX0);
            this.startY0 = null;
            this.startY1 = null;
            // With a touch anchor the update keeps that geo point fixed while tilting; otherwise
            // it is a plain tilt change.
            if (MapDelegateImp.this.hasTouchPoint) {
                this.cameraUpdate.type = CameraUpdate.Type.changeGeoCenterZoomTiltBearing;
                MapDelegateImp.this.winToGeo(MapDelegateImp.this.touchX, MapDelegateImp.this.touchY, this.tiltCenter);
                this.cameraUpdate.geoPoint = this.tiltCenter;
                this.cameraUpdate.useTouchPoint = MapDelegateImp.this.hasTouchPoint;
            } else {
                this.cameraUpdate.type = CameraUpdate.Type.changeTilt;
            }

            this.cameraUpdate.zoom = MapDelegateImp.this.projection.getMapZoomer();
            this.cameraUpdate.bearing = MapDelegateImp.this.projection.getMapAngle();
        }

        /**
         * Returns true when tilt gestures are disabled, when a tilt or rotation is already
         * running, or after queuing a tilt step; false means this move was not a tilt.
         */
        @Override
        public boolean onMultiTouchDraging(MotionEvent event, float x0, float y0, float x1, float y1) {
            boolean tiltGesturesEnabled;
            try {
                tiltGesturesEnabled = MapDelegateImp.this.settings.isTiltGesturesEnabled();
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
            if (!tiltGesturesEnabled) {
                return true;
            }

            // Tilt steps are computed only before a tilt or rotation has started.
            if (!MapDelegateImp.this.multiTouchTilting && !MapDelegateImp.this.rotating) {
                if (this.startY1 == null) {
                    this.startY1 = y1;
                }

                if (this.startY0 == null) {
                    this.startY0 = y0;
                }

                // A step counts as tilt when the slope differs from the start by less than 0.2 and
                // both fingers moved up, or both moved down without moving apart sideways.
                float dy0 = this.initY0 - y0;
                float dy1 = this.initY1 - y1;
                float dx0 = this.initX0 - x0;
                float dx1 = this.initX1 - x1;
                // 两指平行上下移动时调整俯仰角
                if (Math.abs(this.initSlope - (y1 - y0) / (x1 - x0)) < 0.2 && (dy0 > 0.0F && dy1 > 0.0F
                        || dy0 < 0.0F && dy1 < 0.0F && (dx0 >= 0.0F && dx1 >= 0.0F || dx0 <= 0.0F && dx1 <= 0.0F))) {
                    // The tilt changes by a quarter of finger 0's vertical travel since the last
                    // step, and a current tilt above 45 is treated as 45. Moving up 40 px from
                    // tilt 30 gives 30 - 10 = 20.
                    float step = (this.startY0 - y0) / 4.0F;
                    float cameraHeaderAngle = MapDelegateImp.this.projection.getCameraHeaderAngle();
                    this.tiltDelta = (!(cameraHeaderAngle > 45.0F) ? cameraHeaderAngle : 45.0F) - step;
                    float delta = this.tiltDelta;
                    // Steps of 2 degrees or less, i.e. 8 px of travel or less, are ignored. A step
                    // must leave a positive tilt, or start from a tilt above 0.
                    if ((delta > 0.0F || delta < 0.0F && cameraHeaderAngle > 0.0F) && Math.abs(step) > 2.0F) {
                        MapDelegateImp.this.multiTouchTilting = true;
                        this.cameraUpdate.tilt = this.tiltDelta;
                        MapDelegateImp.this.taskQueue.addDrawable(this.cameraUpdate);
                        // The reference moves to the current finger positions, so each step
                        // measures only new travel.
                        this.startY0 = y0;
                        this.startY1 = y1;
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

        /**
         * A two-finger tap zooms out one level, unless a pinch is in progress or zoom gestures are
         * disabled.
         */
        @Override
        public void onMultiTouchSingleTap() {
            if (MapDelegateImp.this.scaling) {
                return;
            }
            try {
                if (!MapDelegateImp.this.settings.isZoomGesturesEnabled()) {
                    return;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            CameraUpdate update = CameraUpdate.zoomOut();

            try {
                MapDelegateImp.this.animateCamera(update);
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onMultiTouchSingleTap");
                e.printStackTrace();
            }
        }
    }

    /**
     * Rotates the map with two fingers. Small twists add up in rotateDelta until more than 40
     * degrees and less than 340 degrees; after that, every twist is applied as it comes.
     */
    private class RotateListener implements RotateGestureDetectorDecode.OnRotateGestureListener {
        /**
         * One reusable update whose type and anchor are set in onRotateBegin; onRotate only
         * changes its bearing.
         */
        CameraUpdate rotateUpdate = CameraUpdate.newInstance();
        float rotateDelta = 0.0F;
        float targetAngle = 0.0F;
        IPoint rotateCenter = new IPoint();

        @Override
        public boolean onRotate(RotateGestureDetectorDecode detector) {
            if (MapDelegateImp.this.multiTouchTilting) {
                return false;
            }
            float rotationDegreesDelta = detector.getRotationDegreesDelta();
            this.rotateDelta += rotationDegreesDelta;
            // For example, three twists of 15 degrees reach 45 and start the rotation; while
            // rotating, the sum resets after each applied step.
            if (MapDelegateImp.this.rotating || Math.abs(this.rotateDelta) > 40.0F && Math.abs(this.rotateDelta) < 340.0F) {
                MapDelegateImp.this.rotating = true;
                this.targetAngle = MapDelegateImp.this.projection.getMapAngle() + rotationDegreesDelta;
                this.rotateUpdate.bearing = this.targetAngle;
                MapDelegateImp.this.taskQueue.addDrawable(this.rotateUpdate);
                this.rotateDelta = 0.0F;
            }

            return true;
        }

        /**
         * Refuses when rotate gestures are disabled or a tilt is running. It anchors on the touch
         * point when one is set, and starts only when the detector's measured delta exceeds one
         * eighth of the view width, 135 px on a 1080-wide view.
         */
        @Override
        public boolean onRotateBegin(RotateGestureDetectorDecode detector) {
            try {
                if (!MapDelegateImp.this.settings.isRotateGesturesEnabled()) {
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (!MapDelegateImp.this.hasTouchPoint) {
                this.rotateUpdate.type = CameraUpdate.Type.changeBearing;
            } else {
                this.rotateUpdate.useTouchPoint = MapDelegateImp.this.hasTouchPoint;
                this.rotateUpdate.type = CameraUpdate.Type.changeBearingGeoCenter;
                MapDelegateImp.this.winToGeo(MapDelegateImp.this.touchX, MapDelegateImp.this.touchY, this.rotateCenter);
                this.rotateUpdate.geoPoint = this.rotateCenter;
            }
            MapDelegateImp.this.rotating = false;
            this.rotateDelta = 0.0F;
            // Marks a two-finger gesture, which suppresses single-finger scroll and fling steps
            // until the next onDown.
            MapDelegateImp.this.pointerCount = 2;
            if (MapDelegateImp.this.multiTouchTilting) {
                return false;
            }
            return MapDelegateImp.this.getViewWidth() / 8.0F < detector.calculateCurrentDelta();
        }

        @Override
        public void onRotateEnd(RotateGestureDetectorDecode detector) {
            this.rotateDelta = 0.0F;
            if (MapDelegateImp.this.rotating) {
                MapDelegateImp.this.rotating = false;
                CameraUpdate finishUpdate = CameraUpdate.newInstance();
                finishUpdate.isChangeFinished = true;
                MapDelegateImp.this.taskQueue.addDrawable(finishUpdate);
            }

            MapDelegateImp.this.clearPendingAnimation();
        }
    }

    /**
     * Double tap zooms in one level around the tapped point. Single-tap confirmation dispatches,
     * in order, to the info window, markers, map click, polylines and POIs.
     */
    private class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            try {
                // 判断是否可以进行双击缩放
                if (!MapDelegateImp.this.settings.isZoomGesturesEnabled()) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // A double tap with two or more fingers down is consumed without zooming.
            if (MapDelegateImp.this.pointerCount > 1) {
                return true;
            }
            // Set before the max-zoom check, so the next onDown keeps any running animation.
            MapDelegateImp.this.doubleTapping = true;
            // 已经达到最大缩放级别
            if (MapDelegateImp.this.projection.getMapZoomer() == MapDelegateImp.this.getMaxZoomLevel()) {
                return true;
            }
            // zoomBy with a focus keeps the tapped point fixed on screen while zooming in.
            float x = event.getX();
            float y = event.getY();
            // 以点击位置为中心放大一级
            CameraUpdate update = CameraUpdate.zoomBy(1.0F, new Point((int) x, (int) y));
            try {
                MapDelegateImp.this.animateCamera(update);
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onDoubleTap");
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent mEvent) {
            // The tap that follows a handled long press is swallowed.
            MapDelegateImp.this.scrolling = false;
            if (MapDelegateImp.this.longPressHandled) {
                MapDelegateImp.this.longPressHandled = false;
                return true;
            }
            try {
                // A tap on the info window goes to the click listener with the selected marker,
                // unless that marker has info windows disabled; either way the tap ends here.
                if (MapDelegateImp.this.infoWindowView != null) {
                    Rect infoRect = new Rect(MapDelegateImp.this.infoWindowView.getLeft(), MapDelegateImp.this.infoWindowView.getTop(),
                            MapDelegateImp.this.infoWindowView.getRight(), MapDelegateImp.this.infoWindowView.getBottom());
                    if (MapDelegateImp.this.overlayManagerHelper.isInfoWindowHit(infoRect, (int) mEvent.getX(), (int) mEvent.getY())) {
                        if (MapDelegateImp.this.infoWindowClickListener != null) {
                            Overlay selected = MapDelegateImp.this.overlayManagerHelper.getSelectedMarker();
                            if (!selected.isInfoWindowEnable()) {
                                return true;
                            }
                            Marker marker = new Marker(selected);
                            MapDelegateImp.this.infoWindowClickListener.onInfoWindowClick(marker);
                        }
                        return true;
                    }
                }
                // A tap on a marker only shows its info window when the marker has info windows
                // enabled and a marker click listener exists. The window appears only if the
                // listener returns false and markers remain, 20 ms later. Without a listener the
                // tap is consumed with no info window.
                if (MapDelegateImp.this.overlayManagerHelper.onSingleTap(mEvent)) {
                    final Overlay selected = MapDelegateImp.this.overlayManagerHelper.getSelectedMarker();
                    if (selected != null && selected.isInfoWindowEnable()) {
                        Marker marker = new Marker(selected);
                        if (MapDelegateImp.this.markerClickListener != null) {
                            if (MapDelegateImp.this.markerClickListener.onMarkerClick(marker)
                                    || MapDelegateImp.this.overlayManagerHelper.getSize() <= 0) {
                                return true;
                            }
                            try {
                                if (MapDelegateImp.this.overlayManagerHelper.getSelectedMarker() != null) {
                                    MapDelegateImp.this.uiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                MapDelegateImp.this.showInfoWindow(selected);
                                            } catch (Exception e) {
                                                SDKLogHandler.exception(e, "MapDelegateImp", "onSingleTapUp showInfoWindow");
                                                ExceptionUtil.exceptionLogPrint(e);
                                            }
                                        }
                                    }, 20L);
                                    // Markers fixed on screen stay put; others are moved to the
                                    // map center together with their info window.
                                    if (!selected.isFixedOnScreen()) {
                                        LatLng position = selected.getPosition();
                                        if (position != null) {
                                            IPoint geoPoint = new IPoint();
                                            MapDelegateImp.this.lonLatToGeo(position.latitude, position.longitude, geoPoint);
                                            MapDelegateImp.this.moveCamera(CameraUpdate.changeGeoCenter(geoPoint));
                                        }
                                    }
                                }
                            } catch (RemoteException e) {
                                SDKLogHandler.exception(e, "MapDelegateImp", "onSingleTapUp moveCamera");
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                    return true;
                }
                // A tap that hit no marker goes to the map click listener. The polyline check
                // follows, and a polyline hit stops before the POI lookup.
                if (MapDelegateImp.this.mapClickListener != null) {
                    DPoint lonLat = new DPoint();
                    MapDelegateImp.this.winToLonLat((int) mEvent.getX(), (int) mEvent.getY(), lonLat);
                    MapDelegateImp.this.mapClickListener.onMapClick(new LatLng(lonLat.y, lonLat.x));
                }
                if (MapDelegateImp.this.polylineClickListener != null) {
                    DPoint lonLat = new DPoint();
                    MapDelegateImp.this.winToLonLat((int) mEvent.getX(), (int) mEvent.getY(), lonLat);
                    LatLng latLng = new LatLng(lonLat.y, lonLat.x);
                    OverlayDelegate hit = MapDelegateImp.this.overlayManager2.getPolylineAt(latLng);
                    if (hit != null) {
                        MapDelegateImp.this.polylineClickListener.onPolylineClick(new Polyline((PolylineDelegate) hit));
                        return true;
                    }
                }
                // The POI lookup runs on the GL thread, since it queries the core, and the
                // listener is then called back on the main thread.
                MapDelegateImp.this.queueOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        final Poi poi = MapDelegateImp.this.getPoiAt((int) mEvent.getX(), (int) mEvent.getY(), 25);
                        if (MapDelegateImp.this.poiClickListener != null && poi != null) {
                            MapDelegateImp.this.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MapDelegateImp.this.poiClickListener.onPOIClick(poi);
                                }
                            });
                        }
                    }
                });
                return true;
            } catch (Exception e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onSingleTapUp");
                ExceptionUtil.exceptionLogPrint(e);
                return true;
            }
        }
    }

    /**
     * Handles single-finger input. onDown records the geo point under the finger, onScroll keeps
     * that point under the finger as it moves, onFling starts an animator fling, and onLongPress
     * starts a marker drag or reports a long click.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {
        CameraUpdate scrollUpdate;
        FPoint downPoint;
        IPoint scrollStart;
        IPoint scrollTarget;

        private GestureListener() {
            this.scrollUpdate = CameraUpdate.changeGeoCenter(this.scrollTarget);
            this.downPoint = new FPoint();
            this.scrollStart = new IPoint();
            this.scrollTarget = new IPoint();
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // A new touch stops any running animation, which reports its finish and cancel, except
            // right after a double tap, whose zoom animation must continue.
            MapDelegateImp.this.scrolling = false;
            if (!MapDelegateImp.this.doubleTapping) {
                try {
                    MapDelegateImp.this.stopCameraAnimation();
                } catch (RemoteException e) {
                    SDKLogHandler.exception(e, "MapDelegateImp", "onDown");
                    e.printStackTrace();
                }
            }

            MapDelegateImp.this.doubleTapping = false;
            MapDelegateImp.this.pointerCount = 0;
            this.downPoint.x = event.getX();
            this.downPoint.y = event.getY();
            // The geo point under the finger at touch-down is the anchor that onScroll keeps under
            // the finger.
            MapDelegateImp.this.winToGeo((int) this.downPoint.x, (int) this.downPoint.y, this.scrollStart);
            return true;
        }

        // 惯性滑动
        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            // Flings start only when scroll gestures are enabled, no multi-touch drag is active
            // and at least 30 ms have passed since the last multi-touch update.
            MapDelegateImp.this.scrolling = false;
            try {
                if (!MapDelegateImp.this.settings.isScrollGesturesEnabled()) {
                    return true;
                }
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onFling");
                e.printStackTrace();
            }

            if (!MapDelegateImp.this.multiTouchDetector.isDragMode()
                    && event.getEventTime() - MapDelegateImp.this.multiTouchDetector.getUpdateTime() >= 30L) {
                int viewWidth = MapDelegateImp.this.getWidth();
                int viewHeight = MapDelegateImp.this.getHeight();
                int maxMoveDistance = viewWidth * 2;
                int maxTotalHeight = viewHeight * 2;
                // The fling starts from the view center; message 13 moves the map by the change in
                // animator position from there.
                MapDelegateImp.this.dragOffsetX = viewWidth / 2;
                MapDelegateImp.this.dragOffsetY = viewHeight / 2;
                // A fling drops any pending animation callback without calling it.
                MapDelegateImp.this.cancelableCallback = null;
                // The info window of a marker not fixed on screen is hidden during the fling;
                // message 17 shows it again.
                if (MapDelegateImp.this.infoWindowView != null && MapDelegateImp.this.infoWindowOverlay != null
                        && !MapDelegateImp.this.infoWindowOverlay.isFixedOnScreen()) {
                    MapDelegateImp.this.infoWindowVisible = false;
                    if (MapDelegateImp.this.infoMarker != null) {
                        MapDelegateImp.this.infoMarker.setHidden(true);
                    }
                }

                // Velocity is negated and scaled by 4/5, so a finger speed of 1000 px/s gives
                // -800; travel is bounded to two view widths and two view heights in each
                // direction.
                MapDelegateImp.this.cameraAnimator.fling(MapDelegateImp.this.dragOffsetX, MapDelegateImp.this.dragOffsetY,
                        (int) (-velocityX) * 4 / 5, (int) (-velocityY) * 4 / 5,
                        -maxMoveDistance, maxMoveDistance, -maxTotalHeight, maxTotalHeight);
                // The tile layer enters fling mode for one-finger flings; message 20 turns it off.
                if (MapDelegateImp.this.tileOverlayView != null && MapDelegateImp.this.pointerCount < 2) {
                    MapDelegateImp.this.tileOverlayView.setFlinging(true);
                }

                return true;
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            MapDelegateImp.this.scrolling = false;
            // A long press on a draggable marker starts a drag when a drag listener is set;
            // otherwise a map long-click listener gets the pressed lat/lng.
            MapDelegateImp.this.pressedMarkerInfo = MapDelegateImp.this.overlayManagerHelper.getLongPressMarker(motionEvent);
            if (MapDelegateImp.this.markerDragListener != null && MapDelegateImp.this.pressedMarkerInfo != null
                    && MapDelegateImp.this.pressedMarkerInfo.isDraggable()) {
                MapDelegateImp.this.draggingMarker = new Marker(MapDelegateImp.this.pressedMarkerInfo);
                LatLng markerPosition = MapDelegateImp.this.draggingMarker.getPosition();
                LatLng overlayPosition = MapDelegateImp.this.pressedMarkerInfo.getPosition();
                IPoint winPoint = new IPoint();
                MapDelegateImp.this.lonLatToWin(overlayPosition.latitude, overlayPosition.longitude, winPoint);
                // The marker is lifted 60 px above its spot, the same offset onDragMarker uses, so
                // it stays visible above the finger.
                winPoint.y -= 60;
                DPoint lonLat = new DPoint();
                MapDelegateImp.this.winToLonLat(winPoint.x, winPoint.y, lonLat);
                LatLng newPosition = new LatLng(markerPosition.latitude + lonLat.y - overlayPosition.latitude,
                        markerPosition.longitude + lonLat.x - overlayPosition.longitude);
                MapDelegateImp.this.draggingMarker.setPosition(newPosition);
                MapDelegateImp.this.markerDragListener.onMarkerDragStart(MapDelegateImp.this.draggingMarker);
                MapDelegateImp.this.dragging = true;
            } else if (MapDelegateImp.this.mapLongClickListener != null) {
                DPoint lonLat = new DPoint();
                MapDelegateImp.this.winToLonLat((int) motionEvent.getX(), (int) motionEvent.getY(), lonLat);
                MapDelegateImp.this.mapLongClickListener.onMapLongClick(new LatLng(lonLat.y, lonLat.x));
                // Marks the long press as handled so the following single-tap confirmation is
                // swallowed.
                MapDelegateImp.this.longPressHandled = true;
            }
        }

        // 拖动地图
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
            // Moves the map so the geo point under the finger at touch-down stays under the
            // finger.
            MapDelegateImp.this.scrolling = true;
            // Scroll steps are ignored while a mode-1 animation runs, during a multi-touch drag,
            // and within 30 ms of a multi-touch update.
            if (!MapDelegateImp.this.cameraAnimator.isFinished() && MapDelegateImp.this.cameraAnimator.getMode() == 1
                    || MapDelegateImp.this.multiTouchDetector.isDragMode()
                    || event2.getEventTime() - MapDelegateImp.this.multiTouchDetector.getUpdateTime() < 30L) {
                MapDelegateImp.this.scrolling = false;
                return true;
            }
            if (event2.getPointerCount() >= 2) {
                MapDelegateImp.this.scrolling = false;
            } else {
                if (MapDelegateImp.this.scaling) {
                    return true;
                }
                try {
                    if (!MapDelegateImp.this.settings.isScrollGesturesEnabled()) {
                        MapDelegateImp.this.scrolling = false;
                        return true;
                    }

                    // Scrolling is also refused during a pinch and while pointerCount shows a
                    // two-finger gesture.
                    if (MapDelegateImp.this.pointerCount > 1) {
                        MapDelegateImp.this.scrolling = false;
                        return true;
                    }

                    if (MapDelegateImp.this.infoWindowView != null && MapDelegateImp.this.infoWindowOverlay != null
                            && !MapDelegateImp.this.infoWindowOverlay.isFixedOnScreen() && MapDelegateImp.this.infoMarker != null) {
                        MapDelegateImp.this.infoMarker.setHidden(true);
                    }

                    IPoint currentPoint = new IPoint();
                    MapDelegateImp.this.winToGeo((int) event2.getX(), (int) event2.getY(), currentPoint);
                    // If the finger now covers a geo point 100 units east of the down point, the
                    // center moves 100 units west, which brings the down point back under the
                    // finger.
                    int deltaX = this.scrollStart.x - currentPoint.x;
                    int deltaY = this.scrollStart.y - currentPoint.y;
                    IPoint geoCenter = new IPoint();
                    MapDelegateImp.this.projection.getGeoCenter(geoCenter);
                    this.scrollTarget.x = geoCenter.x + deltaX;
                    this.scrollTarget.y = geoCenter.y + deltaY;
                    this.scrollUpdate.geoPoint = this.scrollTarget;
                    // The same update object is queued on every step with a new target point.
                    MapDelegateImp.this.taskQueue.addDrawable(this.scrollUpdate);
                } catch (Exception e) {
                    SDKLogHandler.exception(e, "MapDelegateImp", "onScroll");
                    ExceptionUtil.exceptionLogPrint(e);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }
    }

    /**
     * Pinch zoom. Each scale event sets an absolute zoom relative to the zoom at gesture start, so
     * small errors between events do not add up.
     */
    private class ScaleListener implements SfScaleGestureDetector.OnScaleGestureListener {
        private float startZoom = 0.0F;
        private IPoint scaleCenter = new IPoint();
        /**
         * One reusable update: onScaleBegin picks zoomTo or an anchored zoom, and onScale only
         * changes its zoom.
         */
        CameraUpdate scaleUpdate = CameraUpdate.newInstance();

        @Override
        public boolean onScale(SfScaleGestureDetector detector) {
            if (MapDelegateImp.this.multiTouchTilting) {
                return false;
            }
            float scaleFactor = detector.getScaleFactor();
            // A pinch starts only when the factor leaves the range 0.99 to 1.01; once scaling has
            // started every factor is applied.
            if (!MapDelegateImp.this.scaling) {
                double factor = scaleFactor;
                if (!(factor > 1.01) && !(factor < 0.99)) {
                    return false;
                }
            }
            MapDelegateImp.this.scaling = true;
            // The zoom step is 1.5 × log2(scaleFactor), so spreading the fingers to twice their
            // distance zooms 1.5 levels in, and halving it zooms 1.5 levels out; the result is
            // clamped.
            float zoomStep = (float) (Math.log(scaleFactor) * 1.5 / MapDelegateImp.LN2);
            this.scaleUpdate.zoom = Util.checkZoomLevel(this.startZoom + zoomStep);
            MapDelegateImp.this.taskQueue.addDrawable(this.scaleUpdate);
            return false;
        }

        /**
         * Needs zoom gestures and at least two pointers, and refuses while a tilt runs. With a
         * touch anchor, the update keeps that geo point fixed while zooming.
         */
        @Override
        public boolean onScaleBegin(SfScaleGestureDetector detector) {
            try {
                if (!MapDelegateImp.this.settings.isZoomGesturesEnabled() || MapDelegateImp.this.pointerCount < 2) {
                    return false;
                }
            } catch (RemoteException e) {
                SDKLogHandler.exception(e, "MapDelegateImp", "onScaleBegin");
                e.printStackTrace();
            }
            MapDelegateImp.this.pointerCount = 2;
            if (MapDelegateImp.this.multiTouchTilting) {
                return false;
            }
            if (MapDelegateImp.this.hasTouchPoint) {
                this.scaleUpdate.useTouchPoint = MapDelegateImp.this.hasTouchPoint;
                this.scaleUpdate.type = CameraUpdate.Type.changeGeoCenterZoom;
                MapDelegateImp.this.winToGeo(MapDelegateImp.this.touchX, MapDelegateImp.this.touchY, this.scaleCenter);
                this.scaleUpdate.geoPoint = this.scaleCenter;
            } else {
                this.scaleUpdate.type = CameraUpdate.Type.zoomTo;
            }
            MapDelegateImp.this.scaling = false;
            // The start zoom is stored here, and onScale computes every later zoom from it.
            this.startZoom = MapDelegateImp.this.projection.getMapZoomer();
            return true;
        }

        @Override
        public void onScaleEnd(SfScaleGestureDetector detector) {
            this.startZoom = 0.0F;
            // Queues a finished update only if the pinch actually changed the zoom, so the camera
            // reports its final state once.
            if (MapDelegateImp.this.scaling) {
                MapDelegateImp.this.scaling = false;
                CameraUpdate finishUpdate = CameraUpdate.newInstance();
                finishUpdate.isChangeFinished = true;
                MapDelegateImp.this.taskQueue.addDrawable(finishUpdate);
            }

            MapDelegateImp.this.clearPendingAnimation();
        }
    }

    /**
     * Reacts to time and date broadcasts by sending message 22, which restarts the render timer.
     */
    public class TimeChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // As written, message 22 is sent for every action except ACTION_DATE_CHANGED; a plain
            // time change does send it.
            if (!Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                MapDelegateImp.this.mainHandler.sendEmptyMessage(22);
            }
        }
    }
}
