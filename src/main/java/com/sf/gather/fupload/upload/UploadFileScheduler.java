/*
 * Queues file paths for upload and drives them through RxJava pipelines backed by two blocking
 * deques. addTask feeds appProducer; a dedicated thread drains it, checks each file and the
 * network, stores it in the database when retries or offline mode call for it, and offers it to
 * uploadCustomer. A timer periodically reloads stored records, counts retries and re-offers them
 * to uploadCustomer. The consumer drains uploadCustomer through a Flowable, uploads each file,
 * asks for more only after an upload result arrives, and deletes or keeps the record by that
 * result.
 */
package com.sf.gather.fupload.upload;

import com.sf.gather.fupload.GatherConfig;
import com.sf.gather.fupload.GatherResponse;
import com.sf.gather.fupload.OkHttpManager;
import com.sf.gather.fupload.dao.DaoManager;
import com.sf.gather.fupload.entity.UploadFile;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;
import com.sf.gather.fupload.utils.MyNetworkUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class UploadFileScheduler {

    /**
     * Unbounded deque filled by addTask; offer fails only once its Integer.MAX_VALUE capacity is
     * reached.
     */
    private LinkedBlockingDeque<String> appProducer = new LinkedBlockingDeque<>();
    /**
     * Paths that passed checks, from both the producer and the database scan, waiting for the
     * upload consumer.
     */
    private LinkedBlockingDeque<String> uploadCustomer = new LinkedBlockingDeque<>();
    /**
     * Loop condition of both blocking take loops; while it is true they keep their threads waiting
     * for paths.
     */
    private boolean flag = true;
    private final DaoManager dao;
    private long rqTime;

    public UploadFileScheduler(){
        // Every pipeline uses the DAO, so it is obtained before any of them subscribes; each
        // constructor call starts its own threads and timer.
        dao = DaoManager.getInstance(GatherConfig.sContext);
        initProducer();
        initCustomer();
        initScanDb(timerObservable());
    }

    private void initProducer() {
        io.reactivex.Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // take() blocks until addTask offers a path, which is why this loop runs
                        // on its own new thread rather than a pooled one.
                        while (flag) {
                            final String file = appProducer.take();
                            e.onNext(file);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String path) throws Exception {
                        //文件校验路径是否正确、文件是否存在、文件是否有读写权限、文件名格式
                        if (!GatherConfig.sChecker.checkFile(path)) {
                            return false;
                        }
                        //检查网络
                        if (!GatherConfig.sChecker.checkNetWork(path)) {
                            // With offline mode on, the path is stored with count 0 so the timed
                            // database scan can upload it once the network returns.
                            if (GatherConfig.IS_OFFLINE_ENABLE) dao.save2Db(path, 0);
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        //进入消费队列前，如果开启失败重试，则将任务存储到数据库
                        if (GatherConfig.RETRY_COUNT != 0) dao.save2Db(path, 0);
                        //执行上传
                        uploadCustomer.offer(path);
                    }
                });
    }

    /**
     * 定时器，每隔POLL_THREAD_TIME_OUT毫秒执行一次
     */
    private io.reactivex.Observable<Long> timerObservable() {
        // interval emits its first tick after one full period, not immediately.
        return io.reactivex.Observable
                .interval(GatherConfig.POLL_THREAD_TIME_OUT, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io());
    }

    private void initScanDb(io.reactivex.Observable<Long> timer) {
        // swaitTime is stamped at start and again on every tick, recording when the scan last ran.
        GatherConfig.swaitTime = System.currentTimeMillis();
        timer.flatMap(new Function<Long, ObservableSource<UploadFile>>() {
            @Override
            public ObservableSource<UploadFile> apply(Long aLong) throws Exception {
                // Each tick yields a short-lived Observable that emits one page of stored records
                // and completes; flatMap merges these into one stream.
                return io.reactivex.Observable.create(new ObservableOnSubscribe<UploadFile>() {
                    @Override
                    public void subscribe(ObservableEmitter<UploadFile> e) throws Exception {
                        GatherConfig.swaitTime = System.currentTimeMillis();
                        // Without network the tick emits nothing, so stored records wait for a
                        // later tick.
                        if (!MyNetworkUtils.isNetworkAvailable(GatherConfig.sContext)){
                            GatherLogUtils.logEven("initScanDb network is disable");
                            e.onComplete();
                            return;
                        }

                        // Passes a page size of REQUEST_PER_SECOND and a time cutoff one poll
                        // period before now.
                        final List<UploadFile> data = dao.getAllByPageSize(GatherConfig.REQUEST_PER_SECOND, System.currentTimeMillis() - GatherConfig.POLL_THREAD_TIME_OUT);
                        GatherLogUtils.logEven("initScanDb data.size="+(data == null ? 0 : data.size()));
                        if (data == null || data.isEmpty()) {
                            e.onComplete();
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            e.onNext(data.get(i));
                        }
                        e.onComplete();
                    }
                });
            }
        })
                .filter(new Predicate<UploadFile>() {
                    @Override
                    public boolean test(UploadFile uploadFile) throws Exception {
                        //根据配置判断是否需要检查重试次数
                        if (GatherConfig.RETRY_COUNT == -1) return true;

                        final int count = uploadFile.getCount();
                        // Example with RETRY_COUNT 3: a record stored with count 0 passes at
                        // counts 0, 1 and 2, being updated to 1, 2 and 3; on the next pick-up
                        // count 3 reaches the limit, so the -13 callback is sent and the record
                        // removed.
                        if (count >= GatherConfig.RETRY_COUNT) {
                            //删除bean并推送结果回调
                            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(uploadFile.getName(), new UploadException(-13, "The number of retry has reached the upper limit.")));
                            dao.deleteByName(uploadFile.getName());
                            return false;
                        }


                        // The count is written back before the path is re-queued, so the attempt
                        // is counted whatever the upload's outcome.
                        uploadFile.setCount(count + 1);
                        dao.update(uploadFile);
                        return true;
                    }
                })
                .map(new Function<UploadFile, String>() {
                    @Override
                    public String apply(UploadFile uploadFile) throws Exception {
                        return uploadFile.getName();
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String path) throws Exception {
                        //校验文件信息，包括文件格式、读写、是否存在
                        if (!GatherConfig.sChecker.checkFile(path)) {
                            // A record whose file no longer passes the check is deleted without a
                            // callback.
                            dao.deleteByName(path);
                            return false;
                        }
                        //检查网络
                        if (!GatherConfig.sChecker.checkNetWork(path)) {
                            // On network failure the record is kept for a later tick.
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String pathOnSDCard) throws Exception {
                        //放入上传队列
                        uploadCustomer.offer(pathOnSDCard);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by a stage ends this subscription, the timer
                        // included, and is only logged here.
                        GatherLogUtils.e(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        GatherLogUtils.logEven("UploadFileScheduler initScanDb.complete");
                    }
                });
    }

    /**
     * 文件上传消费者
     */
    private void initCustomer() {
        // The blocking looper gets its own thread; observeOn moves the checks and the uploads to
        // the io pool.
        Flowable<File> flowable = uploadLooper()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String filePath) throws Exception {
                        return new File(filePath);
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        //文件校验路径是否正确、文件是否存在、文件是否有读写权限、文件名格式
                        if (!GatherConfig.sChecker.checkFile(file.getAbsolutePath())) {
                            return false;
                        }
                        //检查网络
                        if (!GatherConfig.sChecker.checkNetWork(file.getAbsolutePath())) {
                            return false;
                        }
                        return true;
                    }
                })
                ;

        flowable.subscribe(new Subscriber<File>() {
            public Subscription subscription;

            @Override
            public void onSubscribe(Subscription subscription) {
                // Only POLL_THREAD_SIZE files are requested at first; further demand is added only
                // when an upload result comes back.
                subscription.request(GatherConfig.POLL_THREAD_SIZE);
                this.subscription = subscription;
            }

            @Override
            public void onNext(final File file) {
                // The result code decides the record's fate: -2 and -1 keep it, and any other code
                // deletes it after checkResponse.
                OkHttpManager.upload(GatherConfig.UPLOAD_URL, file)
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) throws Exception {
                                //超过上传次数限制等错误
                                if (code == -2) {
                                    // On -2 the caller is told of the failure with code -11; the
                                    // record stays in the database, so the scan can re-offer it.
                                    UploadException e = new UploadException(-11, "request too much error");
                                    //通知上传失败
                                    GatherResponse response = new GatherResponse();
                                    response.fileName = file.getAbsolutePath();
                                    response.e = e;
                                    response.isSuccess = false;

                                    GatherNotifyUtils.uploadCallback.onResult(response);

                                    subscription.request(GatherConfig.POLL_THREAD_SIZE);
                                    return;
                                }
                                //本地错误或者网络错误
                                if (code == -1) {
                                    //不删除uploadBean
                                    subscription.request(GatherConfig.POLL_THREAD_SIZE);
                                    return ;
                                }
                                //判断上传结果
                                final String path = file.getAbsolutePath();
                                // When this is false no callback is sent, yet the record is still
                                // deleted below, so that file is not retried.
                                boolean isSuccess = GatherConfig.sChecker.checkResponse(code, path);
                                //如果上传成功，则通知回调
                                if (isSuccess) {
                                    GatherResponse response = new GatherResponse();
                                    response.isSuccess = true;
                                    response.fileName = path;
                                    GatherNotifyUtils.uploadCallback.onResult(response);
                                }
                                //从数据库中删除数据
                                dao.deleteByName(path);
                                // Demand is renewed with another POLL_THREAD_SIZE items after each
                                // handled result, in all three branches.
                                subscription.request(GatherConfig.POLL_THREAD_SIZE);
                            }
                        });
            }

            @Override
            public void onError(Throwable t) {
                // An error ends this subscription; it is only printed.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
                GatherLogUtils.logEven("UploadFileScheduler.onComplete");
            }
        });
    }




    private Flowable<String> uploadLooper() {
        // Paths leave uploadCustomer as soon as they are taken, so the deque stays short while the
        // Flowable buffer holds the backlog.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                while (flag){
                    /*
                    阻塞读取
                     */
                    final String filePath = uploadCustomer.take();
                    //下游没有需求时由BUFFER缓存，等下游request后再发送
                    e.onNext(filePath);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }


    public boolean addTask(String path) {
        // A true result only means the path was queued; the checks and the upload happen later on
        // other threads, with outcomes reported through uploadCallback.
        boolean result = appProducer.offer(path);
        if (!result) {
            GatherLogUtils.logEven("offer :%s fail", path);
            // A failure is reported both through the callback with code -12 and in the log.
            UploadException e = new UploadException(-12, String.format("offer :%s fail", path));
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
            GatherLogUtils.e(e);
        }
        return result;
    }


}
