/*
 * Runs work on an RxJava 2 io thread or on the Android main thread, and for the Callable forms
 * hands the result back on the main thread. The Runnable overloads wrap the task in an Observable
 * and subscribe without an observer, so nothing comes back to the caller. The Callable overloads
 * go through exeFunAsyncDelay into execFun (call on io, callback on main) or into the private
 * execFunMain (both on main), and each forwards the value or exception to an optional
 * OffLineThreadCallBack. exeFunAsyncDelay can first wait on a main-looper Handler before starting.
 */
package com.elmelix.unite.artemis.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmelix.unite.artemis.callback.OffLineThreadCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * 线程工具类
 * 1. 若某方法需要耗时操作（如请求网络、保存数据库等），请使用execFunAsync(final Callable<T> func)，将该方法放在子线程中执行。
 * 2. 若某方法不需要耗时操作，但为了避免多线程间的操作引起冲突（如加载View等），可使用execFunMain(final Callable<T> func)，将该方法放在主线程中执行，与Android中的
 * handler.post()类似。
 */
public class ThreadUtils {
    /**
     * Main-looper Handler created once when the class loads; only runInMainThread posts through
     * it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 异步执行Runnable函数
     *
     * @param runnable 函数对象
     */
    public static void execFunAsync(final Runnable runnable) {
        // The empty string is emitted only to feed the Observable; subscribe() has no observer, so
        // the item is dropped and the task matters only for its side effects.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> ob) throws Exception {
                runnable.run();
                ob.onNext("");
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * 在主线程执行Runnable函数
     *
     * @param runnable 函数对象
     */
    public static void execFunMain(final Runnable runnable) {
        // subscribeOn(mainThread) posts the work to the main looper, so a caller already on the
        // main thread still gets the runnable run later, not inline.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> ob) throws Exception {
                runnable.run();
                ob.onNext("");
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * 异步执行函数
     *
     * @param func Callable对象
     * @param <T>  返回参数类型
     */
    public static <T> void execFunAsync(Callable<T> func) {
        // Null callback and zero delay, so execFun starts at once and the result is discarded.
        exeFunAsyncDelay(func, null, 0);
    }

    /**
     * 异步执行函数
     *
     * @param func     Callable对象
     * @param callBack 回调函数
     * @param <T>      返回参数类型
     */
    public static <T> void execFunAsync(Callable<T> func, OffLineThreadCallBack<? super T> callBack) {
        exeFunAsyncDelay(func, callBack, 0);
    }

    /**
     * UI函数
     *
     * @param func Callable对象
     * @param <T>  返回参数类型
     */
    public static <T> void execFunMain(Callable<T> func) {
        execFunMain(func, null);
    }

    /**
     * delay is in milliseconds for postDelayed; zero or below skips the Handler and subscribes at
     * once. With delay 500 the subscription happens on the main thread after about half a second,
     * and func then runs on an io thread.
     */
    public static <T> void exeFunAsyncDelay(final Callable<T> func, final OffLineThreadCallBack<? super T> callBack, long delay) {
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    execFun(func, callBack);
                }
            }, delay);
        } else {
            execFun(func, callBack);
        }
    }

    /**
     * On success the emitter sends onNext then onComplete; if func throws it sends onError alone.
     * observeOn moves every callBack call to the main thread, so callBack never runs on the io
     * thread.
     */
    private static <T> void execFun(final Callable<T> func, final OffLineThreadCallBack<? super T> callBack) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    Log.d("Thread", "curr-11-thread=" + Thread.currentThread().getName() + "," + Thread.currentThread().getId());
                    // func.call() runs on the io scheduler; a null result is turned into onError
                    // with a NullPointerException by RxJava 2, so callBack.error is called rather
                    // than success.
                    e.onNext(func.call());
                    e.onComplete();
                } catch (Exception ex) {
                    ArtemisLogUtils.e(ex, "executreSubcription is error");
                    // The exception is logged first, then passed to the observer, which hands it
                    // to callBack.error on the main thread.
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(T t) {
                if (callBack != null) {
                    callBack.success(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.error(e);
                }
            }

            @Override
            public void onComplete() {
                if (callBack != null) {
                    callBack.onCompleted();
                }
            }
        });
    }

    /**
     * Both subscribeOn and observeOn use the main thread, so func and then callBack run there in
     * turn; func occupies the UI thread for its whole run.
     */
    private static <T> void execFunMain(final Callable<T> func, final OffLineThreadCallBack<? super T> callBack) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    Log.d("Thread", "curr-Main-thread=" + Thread.currentThread().getName() + "," + Thread.currentThread().getId());
                    e.onNext(func.call());
                } catch (Exception ex) {
                    ArtemisLogUtils.e(ex, "executreSubcription is error");
                    e.onError(ex);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.error(e);
                }
            }

            @Override
            public void onComplete() {
                if (callBack != null) {
                    callBack.onCompleted();
                }
            }
        });
    }

    /**
     * 当前线程不是主线程时返回 true
     */
    public static boolean isMainThread() {
        // Compares the main looper's thread with the current one; true means the caller is on some
        // other thread, as the Javadoc above says.
        return Looper.getMainLooper().getThread() != Thread.currentThread();
    }

    /**
     * Since isMainThread is true off the main thread, background callers get the runnable posted
     * to mHandler, and main-thread callers run it directly.
     */
    private void runInMainThread(Runnable runnable) {
        if (isMainThread()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

}
