/*
 * Shows the courier's usual phone number and, on request, opens a dialog asking for a reason
 * before the view model's cancle is called. The view model is injected with all common events
 * registered, so the Bundles it sends arrive in eventOccur. Its showToast and showLoadingDialog
 * LiveData are observed to drive toasts and the progress dialog. initData seeds the observable
 * usualPhone from the logged-in user's mobile, and the binding displays whatever that observable
 * holds.
 */
package com.elmelix.unite.digitalplatform.module.phone.activity

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.elmelix.unite.arch.base.BaseActivity
import com.elmelix.unite.arch.base.inject.CommonEventEnum
import com.elmelix.unite.arch.base.inject.VMInject
import com.elmelix.unite.comuser.business.UserInfoManager
import com.elmelix.unite.artemis.util.StringUtil
import com.elmelix.unite.comuser.module.point.SfGatherBiz
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.databinding.ActivityUsualPhoneBinding
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.UsualPhoneVM
import com.elmelix.unite.digitalplatform.widget.dialog.UsualPhoneDialog
import com.elmelix.util.toast.ToastUtil

/**
 * 常用手机号页面
 */
class UsualPhoneActivity : BaseActivity<ActivityUsualPhoneBinding>() {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    lateinit var viewModel: UsualPhoneVM

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_usual_phone
    }

    override fun bindingViewModel() {
        binding.viewModel = viewModel
    }

    override fun initData() {
        val usualPhone = UserInfoManager.getInstance().courierUserInfo.mobile
        viewModel.usualPhone.set(usualPhone)
    }

    override fun initEvent() {
    }

    /**
     * The action name is read from "keyAction". A null bundle, or any action other than the two
     * listed, is ignored.
     */
    override fun eventOccur(bundle: Bundle?) {
        bundle?.let {
            when (it.getString("keyAction")) {
                "actionBack" -> finish()
                "show_dialog" -> showReasonDialog()
            }


        }
    }

    private fun showReasonDialog() {
        val usualPhoneDialog = UsualPhoneDialog(this)
        usualPhoneDialog.setOnClickListner(object : UsualPhoneDialog.ClickListener {
            override fun ok() {
                val selecResonId = usualPhoneDialog.selectReason
                // Only REASON_3 requires typed text. Returning early keeps the dialog open with
                // its choice intact so the user can fill in the reason.
                if (selecResonId == usualPhoneDialog.REASON_3) {
                    if (StringUtil.isEmpty(usualPhoneDialog.otherReasonContent)) {
                        ToastUtil.showShort("其他原因不能为空，请重新输入")
                        return
                    }
                }
                usualPhoneDialog.dismiss()
                // The view model is asked to cancel first. Then the chosen reason id, as a string,
                // and its content are sent to tracking.
                viewModel.cancle()
                SfGatherBiz.traceUsualPhoneReason(usualPhoneDialog.selectReason.toString(),usualPhoneDialog.selecResonContent)
                usualPhoneDialog.dismiss()
            }

            override fun cancel() {
                usualPhoneDialog.dismiss()
            }

        })
        // The dialog is shown only when it is not already on screen.
        if (!usualPhoneDialog.isShowing) {
            usualPhoneDialog.show()
        }
    }

    override fun initViewObservable() {
        viewModel.showToast.observe(this, Observer { msg ->
            ToastUtil.showShort(msg)
        })
        // A null or empty message closes the progress dialog. Any other text opens it with that
        // message, so the view model drives both states through one LiveData.
        viewModel.showLoadingDialog.observe(this, Observer { msg ->
            if (TextUtils.isEmpty(msg)) {
                dismissProgress()
            } else {
                showProgress(msg)
            }
        })
    }


}
