/*
 * Builds and decodes the bundles that drive the face result page. Each on... method creates an
 * ActionPoster, which starts a fresh bundle with keyAction "handle_result", adds a Target name and
 * any typed extras, and hands the bundle to the view model's postEvent. On the receiving side,
 * isResultSupport checks that both the action and the target name are recognised. obtain maps the
 * target name to one IHandleResultContent, reading extras back under the same EXTRA keys. finish
 * reuses the poster but overwrites keyAction with "actionBack".
 */
package com.elmelix.next.verify.face;

import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.face.result.GatherFailContent;
import com.elmelix.next.verify.face.result.GatherSuccessContent;
import com.elmelix.next.verify.face.result.IHandleResultContent;
import com.elmelix.next.verify.face.result.ModifyFailContent;
import com.elmelix.next.verify.face.result.RegisterFailContent;
import com.elmelix.next.verify.face.result.RegisterSuccessContent;
import com.elmelix.next.verify.face.result.VerifyFailContent;
import com.elmelix.next.verify.face.result.VerifySuccessContent;
import com.elmelix.unite.arch.base.BaseViewModel;

public class HandleResultController {

    private static String FACE_FRAGMENT_RESULT_ACTION = "handle_result";

    /**
     * Bundle key for the Target name; both isResultSupport and obtain look it up here.
     */
    private static final String TARGET_KEY = "face_handle_result";

    /**
     * Needs a non-null bundle. Example: keyAction "handle_result" with target "VERIFY_FAIL"
     * returns true, while the same action with a missing or misspelt target, or any other action,
     * returns false. Matching against enum names is exact and case-sensitive.
     */
    public static boolean isResultSupport(Bundle bundle) {
        String action = bundle.getString("keyAction");
        if (!TextUtils.equals(action, FACE_FRAGMENT_RESULT_ACTION)){
            return false;
        }
        String sourceTarget = bundle.getString(TARGET_KEY);
        Target[] targets = Target.values();
        for (Target target: targets){
            if (TextUtils.equals(target.name(), sourceTarget)){
                return true;
            }
        }

        return false;
    }


    /**
     * Gather failures are posted as MODIFY_FAIL with the by-other flag false, so the page shows
     * ModifyFailContent rather than GatherFailContent.
     */
    public static void onGatherFail(BaseViewModel viewModel) {
        onModifyFail(viewModel, false);
    }

    public static void onModifyFail(BaseViewModel viewModel, boolean isModifyByOthers){
        ActionPoster.create(viewModel)
                .addTarget(Target.MODIFY_FAIL.name())
                .addBoolExtra(EXTRA.B_MODIFY_FAIL_BY_OTHER, isModifyByOthers)
                .post();
    }

    public static void onGatherSuccess(BaseViewModel viewModel){
        ActionPoster.create(viewModel)
                .addTarget(Target.GATHER_SUCCESS.name())
                .post();
    }

    public static void onRegisterFail(BaseViewModel viewModel) {
        ActionPoster.create(viewModel)
                .addTarget(Target.REGISTER_FAIL.name())
                .post();
    }

    public static void onRegisterSuccess(BaseViewModel viewModel) {
        ActionPoster.create(viewModel)
                .addTarget(Target.REGISTER_SUCCESS.name())
                .post();
    }

    /**
     * Both ints travel as extras, and obtain reads them back with a default of 0, so a missing
     * value decodes as 0.
     */
    public static void onVerifyFail(BaseViewModel viewModel, int errorCode, int trackVerifyIndex) {
        ActionPoster.create(viewModel)
                .addTarget(Target.VERIFY_FAIL.name())
                .addIntExtra(EXTRA.I_VERIFY_ERROR_CODE, errorCode)
                .addIntExtra(EXTRA.I_VERIFY_INDEX, trackVerifyIndex)
                .post();
    }

    public static void onVerifySuccess(BaseViewModel viewModel) {
        ActionPoster.create(viewModel)
                .addTarget(Target.VERIFY_SUCCESS.name())
                .post();
    }


    /**
     * The constructor has already set keyAction to "handle_result"; this call overwrites it with
     * "actionBack". isResultSupport therefore rejects the bundle, and FaceVerifyActivity closes
     * instead of showing a result.
     */
    public static void finish(BaseViewModel viewModel) {
        ActionPoster.create(viewModel)
                .addStrExtra("keyAction", "actionBack")
                .post();
    }

    /**
     * Tests the target name against each Target in turn; an unknown or missing name returns null,
     * so callers should check isResultSupport first. MODIFY_FAIL and VERIFY_FAIL also read their
     * extras, getting false and 0 when these are absent.
     */
    public static IHandleResultContent obtain(Bundle bundle) {
        String targetKey = bundle.getString(TARGET_KEY);
        FaceLogger.d("展示人脸操作界面页面："+targetKey);
        if (TextUtils.equals(targetKey, Target.GATHER_SUCCESS.name())){
            return new GatherSuccessContent(targetKey);
        }else if(TextUtils.equals(targetKey, Target.GATHER_FAIL.name())){
            return new GatherFailContent(targetKey);
        }else if(TextUtils.equals(targetKey, Target.MODIFY_FAIL.name())){
            boolean isAuthorByOther = bundle.getBoolean(EXTRA.B_MODIFY_FAIL_BY_OTHER);
            return new ModifyFailContent(targetKey, isAuthorByOther);
        }else if(TextUtils.equals(targetKey, Target.VERIFY_SUCCESS.name())){
            return new VerifySuccessContent(targetKey);
        }else if(TextUtils.equals(targetKey, Target.VERIFY_FAIL.name())){
            int errorCode = bundle.getInt(EXTRA.I_VERIFY_ERROR_CODE, 0);
            int trackVerifyIndex = bundle.getInt(EXTRA.I_VERIFY_INDEX, 0);
            return new VerifyFailContent(errorCode, trackVerifyIndex, targetKey);
        }else if(TextUtils.equals(targetKey, Target.REGISTER_SUCCESS.name())){
            return new RegisterSuccessContent(targetKey);
        }else if(TextUtils.equals(targetKey, Target.REGISTER_FAIL.name())){
            return new RegisterFailContent(targetKey);
        }
        return null;
    }

    /**
     * Fluent builder over one Bundle per instance. Each add call writes into that bundle and
     * returns the same poster, and post hands the bundle to viewModel.postEvent, so the view model
     * passed to create must not be null.
     */
    private static class ActionPoster {
        BaseViewModel viewModel;
        Bundle bundle;
        public ActionPoster(BaseViewModel viewModel) {
            this.viewModel = viewModel;
            bundle = new Bundle();
            bundle.putString("keyAction", FACE_FRAGMENT_RESULT_ACTION);
        }
        static ActionPoster create(BaseViewModel viewModel) {
            return new ActionPoster(viewModel);
        }
        ActionPoster addTarget(String target){
            bundle.putString(TARGET_KEY, target);
            return this;
        }
        ActionPoster addStrExtra(String key, String value){
            bundle.putString(key, value);
            return this;
        }
        ActionPoster addIntExtra(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }
        ActionPoster addBoolExtra(String key, boolean value){
            bundle.putBoolean(key, value);
            return this;
        }
        void post() {
            viewModel.postEvent(bundle);
        }
    }


    /**
     * The constant names are the string values stored under TARGET_KEY, so renaming one changes
     * what isResultSupport and obtain accept.
     */
    private enum Target{
        GATHER_SUCCESS,
        GATHER_FAIL,
        MODIFY_FAIL,
        VERIFY_SUCCESS,
        VERIFY_FAIL,
        REGISTER_SUCCESS,
        REGISTER_FAIL,
    }

    /**
     * Extra keys: the I_ keys carry ints and the B_ key a boolean, matching how they are written
     * and read above.
     */
    private interface EXTRA {
        String I_VERIFY_ERROR_CODE = "extra_verify_error_code";
        String I_VERIFY_INDEX = "extra_verify_index";
        String B_MODIFY_FAIL_BY_OTHER = "extra_is_other_user";
    }

}
