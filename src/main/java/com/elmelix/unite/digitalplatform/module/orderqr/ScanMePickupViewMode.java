/*
 * Supplies the pickup screen with QR data and animators through ViewConnect. getQrcodeByWxApp
 * loads a QR bitmap from the repository and reports loading, the image or a failure to the
 * attached view. When the request without a timestamp fails, it instead builds a checksummed URL
 * and hands it to showSuccess, which renders the QR locally. Margin and alpha animators, their
 * interpolators and their update listeners are cached per view, so repeated calls reuse and
 * retarget one animator per view. attachView must come before requests, and detachView clears the
 * view and every subscription.
 */
package com.elmelix.unite.digitalplatform.module.orderqr;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.facebook.common.util.SecureHashUtil;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.scan.lib.QrGeneratUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.repo.orderqr.ScanMePickupQrcodeBizImpl;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ScanMePickupViewMode extends BaseViewModel {

  public final int SUCCESS = 1;

  public final int FAIL = 1;

  public final int LOADING = 1;

  public final int HIDELOADING = 1;
  /**
   * Callback target set by attachView; it is null after detachView.
   */
  ViewConnect view;

  String SCAN_ME_PICKUP_URL = "/wxaccess/emp/scan";

  private final String host = HostManagerUtil.getHostScanMePickupHost();

  /**
   * 存放特定View上应用的Interpolator
   */
  private Map<View, TimeInterpolator> interpolatorHolder;
  /**
   * 存放特定View上应用的marginUpdateListener
   */
  private Map<View, AnimatorUpdateListener> marginUpdateListenerHolder;
  /**
   * 存放特定View上应用的alphaUpdateListener
   */
  private Map<View, AnimatorUpdateListener> alphaUpdateListenerHolder;
  /**
   * 存放特定View上应用的marginValueAnimator
   */
  private Map<View, ValueAnimator> marginValueAnimatorHolder;
  /**
   * 存放特定View上应用的alphaValueAnimator
   */
  private Map<View, ValueAnimator> alphaValueAnimatorHolder;
  private ScanMePickupQrcodeBizImpl mScanMePickupQrcodeBizImpl;
  /**
   * Collects every request's subscription so detachView can cancel them together.
   */
  protected CompositeSubscription mCompositeSubscription;

  public ScanMePickupViewMode() {
    super();
    interpolatorHolder = new HashMap<>();
    marginUpdateListenerHolder = new HashMap<>();
    alphaUpdateListenerHolder = new HashMap<>();
    marginValueAnimatorHolder = new HashMap<>();
    alphaValueAnimatorHolder = new HashMap<>();
    mScanMePickupQrcodeBizImpl = new ScanMePickupQrcodeBizImpl();
    mCompositeSubscription = new CompositeSubscription();
  }

  public void attachView(ViewConnect view) {
    this.view = view;
  }

  public void detachView() {
    this.view = null;
    mCompositeSubscription.clear();
  }

  public void getQrCodeContent() {
    // Builds host + path + ?empNo=<user>&timeStamp=<now>&chkSum=<sha1>, the fallback content used
    // when the server image fails.
    String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    long timeStamp = System.currentTimeMillis();
    StringBuilder qrCodeContent = new StringBuilder();
    qrCodeContent.append(host).append(SCAN_ME_PICKUP_URL)
            .append("?empNo=").append(userName)
            .append("&timeStamp=").append(timeStamp)
            .append("&chkSum=").append(sha1(userName, timeStamp));
    if (view != null) {
      view.showSuccess(qrCodeContent.toString());
    }

  }


  private String sha1(String userName, long timeStamp) {
    // % binds tighter than +, so the timestamp is reduced first and its remainder appended: a
    // timestamp of 20180426 contributes "1".
    String content = "CHECKSUM_SALT_PLACEHOLDER" + userName + timeStamp % 20180425L;
    return SecureHashUtil.makeSHA1Hash(content);
  }

  public Bitmap generateQrCodeBitmap(String content, int width, int height) {
    Bundle bundle = new Bundle();
    bundle.putString("content", content);
    bundle.putInt("width", width);
    bundle.putInt("height", height);
    // The QR is square, with the smaller side as its size: 700 by 500 gives 500. Exceptions from
    // makeQr are printed and null is returned.
    int min = width >= height ? height : width;
    Bitmap qrcodeBitmap = null;
    try {
      qrcodeBitmap = QrGeneratUtil.makeQr(content, min, null);
      if (null != qrcodeBitmap)
        return qrcodeBitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return qrcodeBitmap;
  }

  /**
   * 获取View的margin属性变化动画
   */
  public ValueAnimator getMarginAnimator(final ViewGroup view, int propertyValue) {
    // The view's layout params must be MarginLayoutParams, or the cast throws.
    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // First call for a view: enable a hardware layer and create an int animator from the current
    // topMargin to the target. Later calls cancel that animator and restart it from the current
    // margin, so motion continues from wherever it was stopped.
    ValueAnimator marginValueAnimator = marginValueAnimatorHolder.get(view);
    if (marginValueAnimator == null) {
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      marginValueAnimator = ValueAnimator.ofInt(params.topMargin, propertyValue);
      marginValueAnimator.setInterpolator(getInterpolator(view));
      marginValueAnimator.addUpdateListener(getMarginUpdateListener(view, params));
      marginValueAnimatorHolder.put(view, marginValueAnimator);
    } else {
      marginValueAnimator.cancel();
      marginValueAnimator.setIntValues(params.topMargin, propertyValue);
    }
    return marginValueAnimator;
  }

  /**
   * 获取View的alpha属性变化动画
   */
  public ValueAnimator getAlphaAnimator(final TextView view, float propertyValue) {
    // Same caching as the margin animator, starting from the view's current alpha.
    ValueAnimator alphaValueAnimator = alphaValueAnimatorHolder.get(view);
    if (alphaValueAnimator == null) {
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      alphaValueAnimator = ValueAnimator.ofFloat(view.getAlpha(), propertyValue);
      alphaValueAnimator.setInterpolator(getInterpolator(view));
      alphaValueAnimator.addUpdateListener(getAlphaUpdateListener(view));
      alphaValueAnimatorHolder.put(view, alphaValueAnimator);
    } else {
      alphaValueAnimator.cancel();
      alphaValueAnimator.setFloatValues(view.getAlpha(), propertyValue);
    }
    return alphaValueAnimator;
  }


  public void getQrcodeByWxApp(final String timeStamp) {
    CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
    String empNo = bean.getUsername();
    Observable<Bitmap> observable;
    // A non-empty timestamp picks the timestamped repository call; null or empty picks the plain
    // one.
    if (!StringUtils.isEmpty(timeStamp)) {
      observable = mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(empNo,timeStamp);
    } else {
      observable = mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(empNo);
    }

    mCompositeSubscription.add(observable.compose(RxUtils.applySchedulers()).subscribe(new Subscriber<Bitmap>() {
      @Override
      public void onStart() {
        super.onStart();
        view.showLoading();
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // Without a timestamp, failure falls back to local QR content; with one, the view shows
        // its error text.
        if (StringUtils.isEmpty(timeStamp)) {
          getQrCodeContent();
        } else {
          view.showQrCode(null,false);
        }
        view.hideLoading();

      }

      @Override
      public void onNext(Bitmap bitmap) {
        // isNet is true only for timestamped requests.
        if (StringUtils.isEmpty(timeStamp)) {
          view.showQrCode(bitmap,false);
        } else {
          view.showQrCode(bitmap,true);
        }
        view.hideLoading();
      }
    }));

    // When the repository reports no stored file for this employee and the request was
    // timestamped, it also starts the plain request. Its callbacks are empty, and unlike the first
    // request it is subscribed without RxUtils.applySchedulers.
    if(!mScanMePickupQrcodeBizImpl.isQrcodeByWxAppFileExists(empNo)){
      if (!StringUtils.isEmpty(timeStamp)){
        mCompositeSubscription.add(mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(empNo).subscribe(new Subscriber<Bitmap>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Bitmap bitmap) {

          }
        }));
      }
    }

  }


  /**
   * 获取一个View上的interpolator 在Holder中没有才创建，相当于在View上设置tag，但是用一个Holder管理这些Interpolator
   */
  private TimeInterpolator getInterpolator(View view) {
    // One LinearInterpolator per view, shared by that view's margin and alpha animators.
    TimeInterpolator interpolator = interpolatorHolder.get(view);
    if (interpolator == null) {
      interpolator = new LinearInterpolator();
      interpolatorHolder.put(view, interpolator);
    }
    return interpolator;
  }

  /**
   * 获取一个View上的AnimatorUpdateListener，单个View的margin在动画中更新
   */
  private AnimatorUpdateListener getMarginUpdateListener(final ViewGroup view, final ViewGroup.MarginLayoutParams params) {
    AnimatorUpdateListener marginUpdateListener = marginUpdateListenerHolder.get(view);
    if (marginUpdateListener == null) {
      marginUpdateListener = new AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // Writes the animated margin into the params captured on the first call and reapplies
          // them, which triggers a new layout.
          params.topMargin = (Integer) animation.getAnimatedValue();
          view.setLayoutParams(params);
        }
      };
      marginUpdateListenerHolder.put(view, marginUpdateListener);
    }
    return marginUpdateListener;
  }

  /**
   * 获取一个View上的AnimatorUpdateListener，单个View的alpha在动画中更新
   */
  private AnimatorUpdateListener getAlphaUpdateListener(final View view) {
    AnimatorUpdateListener alphaUpdateListener = alphaUpdateListenerHolder.get(view);
    if (alphaUpdateListener == null) {
      alphaUpdateListener = new AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // The value is cast to float, matching the ofFloat animator it comes from.
          view.setAlpha((float) animation.getAnimatedValue());
        }
      };
      alphaUpdateListenerHolder.put(view, alphaUpdateListener);
    }
    return alphaUpdateListener;
  }
}
