/*
 * Backs a screen for viewing and submitting an AOI's no-in-time windows. Data-bound fields hold
 * the name and two toggle states, and the BindingCommands change them and report clicks as events
 * through postAction. getAoiNoInTime fetches the times on an IO thread and publishes the result to
 * aoiTimeLiveData on the main thread. submitAoiTime sends the edited values and, on success, posts
 * the same back action as the back button. Both requests set showLoadingDialog to a message first
 * and reset it to an empty string when they finish.
 */
package com.elmelix.unite.digitalplatform.module.map.vm

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.elmelix.unite.arch.base.BaseViewModel
import com.elmelix.unite.arch.binding.command.BindingAction
import com.elmelix.unite.arch.binding.command.BindingCommand
import com.elmelix.unite.business.base.net.ConvertObserver
import com.elmelix.unite.business.exception.AppDataException
import com.elmelix.unite.business.utils.ResUtil
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.module.map.biz.AoiSerachTimeBean
import com.elmelix.unite.digitalplatform.module.map.repository.MelraVanRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AoiInfoVM : BaseViewModel() {
    private var melraVanRepository = MelraVanRepository()
    var aoiName = ObservableField("")
    var workNoInTimeStatus = ObservableField(false)
    var restNoInTimeStatus = ObservableField(false)

    /**
     * Receives the fetched bean, or null when the request fails, so observers must treat null as
     * the error case.
     */
    var aoiTimeLiveData = MutableLiveData<AoiSerachTimeBean?>()
    var deleteAoiNameOnClick: BindingCommand<*> = BindingCommand<Any?>(
        BindingAction {
            aoiName.set("")
        }
    )
    var workNoInTimeOnClick: BindingCommand<*> = BindingCommand<Any?>(
        BindingAction {
            // The !! relies on the field starting as false and never being set to null. Each click
            // flips the value, for example from false to true, before the event is posted.
            workNoInTimeStatus.set(workNoInTimeStatus.get()!!.not())
            postAction("aoi_work_time_click")
        }
    )

    var restNoInTimeOnClick: BindingCommand<*> = BindingCommand<Any?>(
        BindingAction {
            restNoInTimeStatus.set(restNoInTimeStatus.get()!!.not())
            postAction("aoi_rest_time_click")
        }
    )

    var btnBackOnClick: BindingCommand<*> = BindingCommand<Any?>(
        BindingAction {
            postAction("actionBack")
        }
    )
    /**
     * Every UI event goes out as a Bundle whose "keyAction" string names the action, such as
     * "actionBack".
     */
    private fun postAction(action: String) {
        val bundle = Bundle()
        bundle.putString("keyAction", action)
        postEvent(bundle)
    }

    /**
     * 获取AOI围栏时间
     */
    fun getAoiNoInTime(aoi: String) {
        showLoadingDialog.value = ResUtil.getString(R.string.text_searching_aoi_time)
        melraVanRepository.getAoiTime(aoi).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ConvertObserver<AoiSerachTimeBean?>() {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is handed to the base class through addSubscribe rather than
                    // being kept here.
                    addSubscribe(d)
                }

                override fun onSuccess(bean: AoiSerachTimeBean?) {
                    showLoadingDialog.value = ""
                    aoiTimeLiveData.value = bean
                }

                override fun onError(exception: AppDataException) {
                    showLoadingDialog.value = ""
                    showToast.value = exception.errMsg
                    // Setting null on failure emits a fresh value, so observers learn of the error
                    // even after an earlier successful fetch.
                    aoiTimeLiveData.value = null
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 提交AOI围栏时间
     */
    fun submitAoiTime(aoi: String?, aoiName: String?, workNoInTime: String?, restNoInTime: String?, aoiChange: Boolean) {
        showLoadingDialog.value = ResUtil.getString(R.string.text_aoi_no_pd_time)
        melraVanRepository.submitAoiTime(aoi, aoiName, workNoInTime, restNoInTime, aoiChange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ConvertObserver<String?>() {
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(bean: String?) {
                    showLoadingDialog.value = ""
                    showToast.value = ResUtil.getString(R.string.com_user_sumit_success)
                    // The screen is left only on success. On error the user keeps their edits and
                    // sees the message.
                    postAction("actionBack")
                }

                override fun onError(exception: AppDataException) {
                    showLoadingDialog.value = ""
                    showToast.value = exception.errMsg
                }

                override fun onComplete() {
                }
            })
    }


}
