/*
 * Backs one row of a call-recording list. The constructor turns a RequestRecordBean into
 * observable text and icon fields, then checks local storage to choose the starting icon.
 * iconState works as a state machine: download, then wait while fetching, then play once a large
 * enough file exists, or back to download on failure. The click command branches on iconState and
 * on the bean's flag. Flag "2" downloads from fileAddr into RECORD_FILE_XN_DIR, while other flags
 * fetch through RecordReportRepository into RECORD_FILE_DIR. Playback hands the local file to an
 * external app through a view intent.
 */
package com.elmelix.unite;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.ObservableField;

import com.elmelix.base.AppContext;
import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.data.recorduplaod.RecordUploadDataRemote;
import com.elmelix.unite.data.report.RecordReportRepository;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.upload.DownloadUtil;
import com.elmelix.util.toast.ToastUtil;

import java.io.File;

public class RecordItemViewModel extends MultiItemViewModel<InOrOutcomingViewModel> {
    //ObservableField 可以實現view 改變  xml 文件中可以不用添加觀察者的
    public TextObservableField waybillNo = new TextObservableField("");
    public TextObservableField nameAndNo = new TextObservableField("");
    public TextObservableField date = new TextObservableField("");
    public TextObservableField size = new TextObservableField("");
    public TextObservableField xnMobile = new TextObservableField("");
    /**
     * Holds a mipmap id; ivStateClick compares it with the known icon ids to decide between
     * download, play or nothing.
     */
    public ObservableField<Integer> iconState = new ObservableField<>(R.mipmap.ic_record_download);
    public ObservableField<Integer> iconInOrOut = new ObservableField<>(R.mipmap.ic_recorder_incoming);
    public ObservableField<Boolean> isShowItem = new ObservableField<>(true);
    public ObservableField<Boolean> isShowXnMobileNum = new ObservableField<>(false);
    /**
     * Turns red when the local file is judged a failed recording.
     */
    public ObservableField<Integer> sizeTipColor = new ObservableField<>(Color.GRAY);
    public BindingCommand ivStateClick;
    /**
     * The click handler captures the constructor parameter, which is the same object stored in
     * this field.
     */
    RequestRecordBean requestRecordBean;

    public RecordItemViewModel(@NonNull InOrOutcomingViewModel viewModel, RequestRecordBean requestRecordBean) {
        super(viewModel);
        ivStateClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (iconState.get() == R.mipmap.ic_record_download) { //下載操作
                    //若播放文件存在了就不再是下載圖標了
                    iconState.set(R.mipmap.ic_recorder_download_wait);
                    if(!StringUtil.isEmpty(requestRecordBean.flag) && "2".equals(requestRecordBean.flag)){ //飛行者下載，直接從serverUrl中下載
                        if(StringUtil.isEmpty(requestRecordBean.fileAddr)){ //等待錄音生成的bean
                            ToastUtil.showShort("录音生成中，请稍后5分钟下载");
                            // Resetting to the download icon lets the user try again later.
                            iconState.set(R.mipmap.ic_record_download);
                            return;
                        }
                        String yysUrl="";
                        // For fileAddr "a,b" only "a" is downloaded; without a comma the whole
                        // string is used.
                        if(requestRecordBean.fileAddr.contains(",")){
                            yysUrl = requestRecordBean.fileAddr.split(",")[0];
                        }else{
                            yysUrl = requestRecordBean.fileAddr;
                        }
                        String filePath = "";
                        try{
                            filePath = requestRecordBean.fileAddr.split("\\/")[5];
                        }catch (Exception e){
                            ToastUtil.showShort("服务器下载地址解析失败");
                            iconState.set(R.mipmap.ic_record_download);
                            return;
                        }
                        // The file is saved as RECORD_FILE_XN_DIR/filePath, the same path
                        // getFlagFilePath builds later for playback.
                        DownloadUtil.get().download(yysUrl, RecorderConstants.RECORD_FILE_XN_DIR, filePath, new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                if (file.exists()) {
                                    // Only a file that exists and passes the size check moves the
                                    // icon to play; otherwise it stays on wait.
                                    checkFileSizeNumber(file);
                                    RecorderLogUtils.d("下载完成，并且解压路径也没问题，就设置播放图标 %s", file.getAbsolutePath());
                                } else {
                                    RecorderLogUtils.d("下载完成，解压以后获取文件路径有问题，不设置图标，继续是等待 %s", file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                iconState.set(R.mipmap.ic_record_download);
                            }
                        });
                    }else{
                        // The not-exist icon also matches no click branch, so this row stops
                        // responding to clicks.
                        if(StringUtil.isEmpty(requestRecordBean.fileName)){
                            //外放器没有生成文件
                            iconState.set(R.mipmap.ic_record_not_exsit);
                            return;
                        }
                        RecordReportRepository.getInstance().downLoadRecodFile(requestRecordBean.container, requestRecordBean.fileName, requestRecordBean.uploadDt, new RecordUploadDataRemote.RecordFileDownLoadListener() {
                            @Override
                            public void onSucces() {
                                if (StringUtil.isEmpty(requestRecordBean.fileName)) {
                                    return;
                                }
                                // The last four characters of fileName are dropped and ".amr"
                                // added: "abc.zip" becomes RECORD_FILE_DIR/abc.amr. fileName needs
                                // at least four characters or substring throws.
                                String unZipRecordPath = RecorderConstants.RECORD_FILE_DIR + "/" + requestRecordBean.fileName.substring(0, requestRecordBean.fileName.length() - 4) + ".amr";
                                File unZipRecordFile = new File(unZipRecordPath);
                                if (unZipRecordFile.exists()) {
                                    checkFileSizeNumber(unZipRecordFile);
                                    RecorderLogUtils.d("下载完成，并且解压路径也没问题，就设置播放图标 %s", unZipRecordFile.getAbsolutePath());
                                } else {
                                    RecorderLogUtils.d("下载完成，解压以后获取文件路径有问题，不设置图标，继续是等待 %s", unZipRecordFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onFailed() {
                                // Resetting to the download icon lets the user try again later.
                                iconState.set(R.mipmap.ic_record_download);
                            }
                        });
                    }
                } else if (iconState.get() == R.mipmap.ic_reorder_play_audio) { //播放操作 调用第三方播放器
                    if(!"2".equals(requestRecordBean.flag) && StringUtil.isEmpty(requestRecordBean.fileName)){ //外放器且fileName为空，表示没有生成录音文件
                        return;
                    }
                    // For flag "2" this can be empty when fileAddr has too few segments, and play
                    // then returns at once.
                    String unZipRecordFilePath = getFlagFilePath();
                    play(requestRecordBean.flag,unZipRecordFilePath);
                } else if (iconState.get() == R.mipmap.ic_recorder_stop_audio) {
                } else {
                }
            }
        });
        this.requestRecordBean = requestRecordBean;
        // A waybill number longer than 15 characters is shortened: an 18-character one shows its
        // first 15 plus "...".
        if(StringUtil.isEmpty(requestRecordBean.waybillNo)){
            waybillNo.set("無運單號");
        }else{
            if(requestRecordBean.waybillNo.length() > 15){
                waybillNo.set(requestRecordBean.waybillNo.substring(0,15)+"...");
            }else{
                waybillNo.set(requestRecordBean.waybillNo);
            }
        }
        nameAndNo.set(requestRecordBean.customerName +":"+requestRecordBean.userMobile + "(真)");
        if(!StringUtil.isEmpty(requestRecordBean.userXnMobile)){
            xnMobile.set(requestRecordBean.userXnMobile + "(虚)");
            isShowXnMobileNum.set(true);
        }else{
            isShowXnMobileNum.set(false);
        }
        date.set(Utils.SimpleDateFormat(requestRecordBean.startRecordTm, "MM/dd HH:mm"));
        // Only audioType "2" gets the outgoing icon; any other value shows incoming.
        if (requestRecordBean.audioType.equals("2")) {
            iconInOrOut.set(R.mipmap.ic_recorder_outcoming);
        } else {
            iconInOrOut.set(R.mipmap.ic_recorder_incoming);
        }
        // Runs last, after the text fields are filled, and may replace the initial download icon
        // with play or not-exist.
        checkIsExsitInSdcard();
    }

    //獲取文件路徑
    private String getFlagFilePath(){
        // For flag "2" the path is RECORD_FILE_XN_DIR plus the sixth "/"-segment of fileAddr, or
        // "" with a toast if that segment is missing. Otherwise it is RECORD_FILE_DIR plus
        // fileName without its last four characters plus ".amr".
        String unZipRecordFilePath = "";
        if ("2".equals(requestRecordBean.flag)) { //飛行者匹號播放文件處理
            try{
                unZipRecordFilePath = RecorderConstants.RECORD_FILE_XN_DIR+"/"+requestRecordBean.fileAddr.split("\\/")[5];
            }catch (Exception e){
                ToastUtil.showShort("服务器下载地址解析失败");
            }

        } else {
            unZipRecordFilePath = RecorderConstants.RECORD_FILE_DIR + "/" + requestRecordBean.fileName.substring(0, requestRecordBean.fileName.length() - 4) + ".amr";
        }
        return unZipRecordFilePath;
    }

    private void checkFileSizeNumber(File file) {
        // Files under 6 bytes count as failed: the text turns red and iconState is left as it was.
        if (file.length() < 6) {
            size.set("錄音失敗已記錄");
            sizeTipColor.set(Color.RED);
        } else {
            // Integer division by 1000, so 2500 bytes shows "2KB" and anything under 1000 bytes
            // shows "0KB".
            size.set((file.length() / 1000) + "KB");
            iconState.set(R.mipmap.ic_reorder_play_audio);
        }
    }

    //检测本地sd卡中存不存在
    private void checkIsExsitInSdcard() {
        // Decides the starting icon from local state only, with no network call.
        if(StringUtil.isEmpty(requestRecordBean.fileName)){ //外放器录音失败或者飛行者錄音生成中
            if("2".equals(requestRecordBean.flag)){ //飛行者錄音生成中
                // With flag "2", an empty fileName still gets the download icon, so a click
                // reaches the fileAddr check in the click handler.
                iconState.set(R.mipmap.ic_record_download);
            }else{
                size.set("錄音失敗已記錄");
                iconState.set(R.mipmap.ic_record_not_exsit);
                sizeTipColor.set(Color.RED);
            }
            return;
        }
        String unZipRecordFilePath = getFlagFilePath(); //获取播放文件路径
        // Only the flag "2" branch of getFlagFilePath can return an empty path.
        if(StringUtil.isEmpty(unZipRecordFilePath)){
            RecorderLogUtils.d("服务器下载地址解析失败 %s ",unZipRecordFilePath);
            size.set("錄音生成中");
            iconState.set(R.mipmap.ic_record_not_exsit);
            return;
        }
        File recordFile = new File(unZipRecordFilePath);
        // If the file is missing, iconState keeps its initial download icon. Unlike
        // checkFileSizeNumber there is no minimum size here, but play() refuses files of six bytes
        // or less.
        if (recordFile.exists()) { //一但去下载文件了就肯定有图标了，所以这里不会有影响
            iconState.set(R.mipmap.ic_reorder_play_audio);
            size.set((recordFile.length() / 1000) + "KB"); //1000表示 1KB，1000、1024偏差并不大
        }
    }


    public void play(String flag,String path) {
        // Both flag branches below apply the same six-byte limit and differ only in the toast
        // text.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if(!(StringUtil.isEmpty(flag)) && "2".equals(flag)){
            if (file.exists() && file.length()<=6) {
                ToastUtil.showShort("录音失败，无法播放(虚)");
                return;
            }
        }else if (file.exists() && file.length()<=6) {
                ToastUtil.showShort("录音失败，无法播放(真)");
                return;
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2:清单文件中provider节点里面的authorities
            uri = FileProvider.getUriForFile(AppContext.getAppContext(), AppContext.getAppContext().getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);//跳转外部APP界面
        // The activity is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving player read the content URI for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "audio/*");
        AppContext.getAppContext().startActivity(intent);
    }
}
