/*
 * Reports the outcome of each speech dialog. The latest recognized text is kept while the dialog
 * runs. When the dialog finishes, a success or failure trace carrying that text is sent, and the
 * text is then cleared for the next dialog.
 */
package com.elmelix.assist.asr;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.proxy.AsrLifecycleAdapter;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

/**
 * 上报
 *
 */

public class AsrStatistics extends AsrLifecycleAdapter {

    private String mRecognizedText = "";

    public AsrStatistics(long scheduleConfirmType) {
        super(scheduleConfirmType);
    }

    public AsrStatistics() {
        super();
    }

    @Override
    public void onTextRecognized(String text) {
        mRecognizedText = text;
    }

    @Override
    public boolean onFinish(int errCode, String errText) {
        if (errCode == 0) {
            String content = String.format("对话结束,recognizedText is [%s]", mRecognizedText);
            ASRLogger.d("对话正常结束，上报识别成功," + content);
            SfGatherBiz.VoiceAssistTrace.traceDialogResult(content, 1);
        } else {
            String content = String.format("对话出错,errorMsg is [%s],recognizedText is [%s]", errText, mRecognizedText);
            ASRLogger.d("对话出错，上报识别失败," + content);
            SfGatherBiz.VoiceAssistTrace.traceDialogResult(content, 0);
        }
        // Cleared so that text from this dialog never appears in the report of the next one.
        mRecognizedText = "";
        return false;
    }
}
