/*
 * Fetches pages of short videos over HTTP and publishes each result to shortVideoDto for the
 * activity to observe. loadData wraps a callback-based GET in an RxJava Observable that runs on
 * the io scheduler and delivers on the main thread. The headers carry the user, department, city,
 * app scope, token, page index and a page size of 10. Every error, unparsable body or empty list
 * leads to null being posted, so observers read null as no data.
 */
package com.elmelix.unite.digitalplatform.module.video;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WorkVideoModel extends BaseViewModel {

    /**
     * 播放列表url
     */
    private static final String URL_VIDEOLIST = "/gsp/videoService/videoList/page";
    /**
     * Holds either a response with at least one item or null.
     */
    public MutableLiveData<ShortVideoDto> shortVideoDto = new MutableLiveData<>();
    public ObservableField<Boolean> islike = new ObservableField<>(false);
    /**
     * Flips the local like flag; islike starts at false, so get() is never null here.
     */
    public BindingCommand likeClick = new BindingCommand<>(() -> {
        islike.set(!islike.get());
    });

    /**
     * index is 0 for a first page or the last-records value from the previous response.
     */
    public void loadData( int index) {
        // The request runs once per subscription, and loadData subscribes exactly once, so each
        // call sends one request.
        Observable<ShortVideoDto> viewObservable = Observable.create(emitter1 -> {

            HashMap<String, String> header = this.generateBaseParams();
            header.put("token", SkyerService.getSkyerToken());
            header.put("index",String.valueOf(index));
            header.put("pageSize",String.valueOf(10));
            // the token is left out of the logged header
            HashMap<String, String> loggedHeader = new HashMap<>(header);
            loggedHeader.remove("token");
            DigitalplatformLogUtils.d("loadVideoData get header : " + loggedHeader.toString());
            ComRequestConfig comRequestConfig = new ComRequestConfig()
                    .setHost(SkyerService.getHostSkyerHost()).setUrl(URL_VIDEOLIST).setJsonConvert(VideoJsonConvert.getInstance()).setHeaders(header);
            ComRequestManager.sendGetHttpRequest(comRequestConfig, new ICallBack2() {
                @Override
                public void onSuccess(int taskId, String json) {
                    ShortVideoDto videoDto = null;

                    // A body of the literal text null is treated the same as no body.
                    if (json != null && !json.equals("null")) {
                        videoDto = GsonUtils.json2Bean(json, ShortVideoDto.class);
                    }

                    if (videoDto != null) {
                        emitter1.onNext(videoDto);
                        emitter1.onComplete();
                    } else {
                        // A missing or unparsable body becomes an error, which the observer turns
                        // into a null value.
                        emitter1.onError(new Throwable("shortVideoDto == null"));
                    }
                }

                @Override
                public void onFailed(int taskId, String resultCode, String errorMsg, List<String> errorData) {
                    DigitalplatformLogUtils.e("loadVideoData get error : " + taskId + " " + resultCode + " " + errorMsg);
                    emitter1.onError(new Throwable(errorMsg));
                }
            });
        });
        // Results are delivered on the main thread, which MutableLiveData.setValue requires.
        viewObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShortVideoDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShortVideoDto dto) {
                        if (dto != null && dto.getDatas() != null && dto.getDatas().size() > 0) {
                            shortVideoDto.setValue(dto);
                        } else {
                            shortVideoDto.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        shortVideoDto.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * 组装基础参数
     *
     * @return HashMap
     */
    private HashMap<String, String> generateBaseParams() {
        // Base header built with version 1.0; the city code is derived from the user's net code,
        // and gsp-videoStatus is fixed at 1.
        HashMap<String, String> map = ComRequestManager.buildHeader("1.0");

        map.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        map.put("gsp-deptCode", userNetCode);
        map.put("gsp-cityCode", ComUserStringUtls.getCityCodeString(userNetCode));
        map.put("gsp-appScope", AppContext.getAppContext().getPackageName());
        map.put("gsp-videoStatus","1");
        return map;
    }
}
