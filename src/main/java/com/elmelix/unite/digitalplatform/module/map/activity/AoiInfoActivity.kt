/*
 * Lets the user edit an AOI's name, its work no-in time ranges and one rest range, then submits
 * them through AoiInfoVM. initData asks the view model to load the times by the intent's aoi_id,
 * and the aoiTimeLiveData observer fills workTimeDataList and mRestTimeBean from the response.
 * Taps on work rows or on the rest section open one shared bottom dialog with hour and minute
 * pickers. Its OK button writes an "HH:MM" string into the target chosen by mSelectTimeType and,
 * for work rows, currentPosition. submitAoiTime validates all ranges, turns them into JSON arrays
 * and hands them to the view model.
 */
package com.elmelix.unite.digitalplatform.module.map.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmelix.unite.arch.base.BaseActivity
import com.elmelix.unite.arch.base.inject.CommonEventEnum
import com.elmelix.unite.arch.base.inject.VMInject
import com.elmelix.unite.artemis.util.StringUtil
import com.elmelix.unite.business.utils.ResUtil
import com.elmelix.unite.comuser.module.point.SfGatherBiz
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.databinding.ActivityAoiInfoBinding
import com.elmelix.unite.digitalplatform.module.map.adapter.AoiTimeAdapter
import com.elmelix.unite.digitalplatform.module.map.biz.AoiTimeItemBean
import com.elmelix.unite.digitalplatform.module.map.biz.StartAndEndBean
import com.elmelix.unite.digitalplatform.module.map.view.TimePicker
import com.elmelix.unite.digitalplatform.module.map.vm.AoiInfoVM
import com.elmelix.unite.digitalplatform.rim.module.picker.view.ReturnData
import com.elmelix.util.toast.ToastUtil
import com.elmelix.utils.GsonUtils

class AoiInfoActivity : BaseActivity<ActivityAoiInfoBinding>(), View.OnClickListener {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    lateinit var viewModel: AoiInfoVM

    private var dialog: Dialog? = null
    /**
     * mSelectHour and mSelectMin hold the values committed by the dialog's OK button, while hour
     * and min follow the pickers live; mSelectTimeType holds one of TIME_FROM, TIME_TO,
     * REST_TIME_FROM or REST_TIME_TO and decides where updateAoiTimeText writes.
     */
    private var mSelectHour: String = TIME_00
    private var mSelectMin: String = TIME_00
    private var mSelectTimeType: Int = 3//3:休息开始时间，4：休息结束时间

    /**
     * The two pickers are assigned only when showBottomDialog first builds the dialog, and are
     * reused on every later opening.
     */
    private lateinit var aoiTimeAdapter: AoiTimeAdapter
    private lateinit var hourPicker: TimePicker
    private lateinit var minPicker: TimePicker

    //工作时段集合
    private val workTimeDataList: MutableList<AoiTimeItemBean> = ArrayList()

    //休息时段
    private val mRestTimeBean = StartAndEndBean()

    //为了判断aoi名字是单行显示还是两行显示，做两种可能，两种都是固定值，方便切换
    private var currentHeight = AOI_NAME_SINGLE_LINE_HEIGHT

    /**
     * Index of the work row last tapped; updateWorkTime and switchAoi index workTimeDataList with
     * it, so the item click must set it before they run.
     */
    private var currentPosition: Int = 0
    private var hour = TIME_00
    private var min = TIME_00

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_aoi_info
    }

    override fun initView() {

        // The same extra is read again at submit to tell whether the user renamed the AOI.
        viewModel.aoiName.set(intent?.getStringExtra("aoi_name"))

        //初始化时间切换
        binding.includeRest.findViewById<ImageView>(R.id.iv_aoi_time_switch)
            .setOnClickListener(this)
        binding.includeRest.findViewById<TextView>(R.id.tv_time_from).setOnClickListener(this)
        binding.includeRest.findViewById<TextView>(R.id.tv_time_to).setOnClickListener(this)
        binding.btSubmitAoiTime.setOnClickListener(this)

        binding.rvAoiTime.layoutManager = LinearLayoutManager(this)
        aoiTimeAdapter = AoiTimeAdapter(R.layout.item_aoi_time, workTimeDataList)
        binding.rvAoiTime.adapter = aoiTimeAdapter

        // Position is stored before dispatching, so the dialog's later OK and the row switch both
        // act on the tapped row.
        aoiTimeAdapter.setOnItemChildClickListener { adapter, view, position ->

            currentPosition = position
            when (view.id) {
                R.id.tv_time_from -> {
                    showBottomDialog(TIME_FROM)
                }
                R.id.tv_time_to -> {

                    showBottomDialog(TIME_TO)
                }
                R.id.iv_aoi_time_switch -> {
                    switchAoi(WORK_DAY_SWITCH)
                }
            }
        }

    }

    override fun bindingViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Common events carry a "keyAction" string; unknown actions and a null bundle are ignored.
     */
    override fun eventOccur(bundle: Bundle?) {
        bundle?.apply {
            bundle.getString("keyAction")?.let {
                when (it) {
                    "aoi_work_time_click" -> {
                        clickAoiWorkTime()
                    }
                    "aoi_rest_time_click" -> {
                        clickAoiRestTime()
                    }
                    "actionBack" -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 处理工作时间点击事件
     */
    private fun clickAoiWorkTime() {
        // When the work status reads on, a blank row is appended; when off, every row is removed.
        // Either way the row switch flags are then refreshed.
        if (viewModel.workNoInTimeStatus.get()!!) {
            workTimeDataList.add(AoiTimeItemBean())
        } else {
            workTimeDataList.clear()
        }
        updateWorkTimeSwitchUI()
    }

    /**
     * 处理休息时间事件点击
     */
    private fun clickAoiRestTime() {
        // The rest section's visibility simply mirrors restNoInTimeStatus, which must be non-null
        // here.
        binding.includeRest.isGone = !viewModel.restNoInTimeStatus.get()!!
    }

    override fun initData() {

        // Without aoi_id no load is requested and both lists stay as they are.
        intent?.getStringExtra("aoi_id")?.let {
            viewModel.getAoiNoInTime(it)
        }
    }

    override fun initViewObservable() {

        viewModel.showToast.observe(this, Observer {
            ToastUtil.showShort(it)
        })

        //control progress show/dismiss
        viewModel.showLoadingDialog.observe(this, Observer { message ->
            if (TextUtils.isEmpty(message)) {
                dismissProgress()
            } else {
                showProgress(message)
            }
        })

        viewModel.aoiName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Names over 30 characters get height 342, others 96. Layout params are rewritten
                // only when this class changes, so typing within one class causes no relayout.
                val name = viewModel.aoiName.get()!!
                val height = if (name.length > 30) {
                    AOI_NAME_MUTIPLE_LINE_HEIGHT
                } else {
                    AOI_NAME_SINGLE_LINE_HEIGHT
                }
                if (currentHeight != height) {
                    val params = (binding.etAoiName.layoutParams as RelativeLayout.LayoutParams)
                    params.height = height
                    binding.etAoiName.layoutParams = params
                    currentHeight = height
                }

            }
        })

        //获取到aoi时间，显示
        viewModel.aoiTimeLiveData.observe(this, Observer { t ->

            t?.result?.apply {
                data?.apply {

                    //获取到工作时间
                    work_noin_time_list?.apply {
                        if (this!=null && size > 0) {
                            for (workNoInTime in this) {
                                workTimeDataList.add(
                                        AoiTimeItemBean(
                                            workNoInTime.start_time, workNoInTime.end_time
                                        )
                                )
                            }
                            updateWorkTimeSwitchUI()
                            viewModel.workNoInTimeStatus.set(true)
                        }
                    }

                    //获取到休息时间
                    rest_noin_time_list?.apply {
                        if (this!=null && this.size > 0) {
                            val restNoInfo = get(0)
                            mRestTimeBean.startTime = restNoInfo.start_time
                            mRestTimeBean.endTime = restNoInfo.end_time
                            binding.includeRest.findViewById<TextView>(R.id.tv_time_from).text =
                                mRestTimeBean.startTime
                            binding.includeRest.findViewById<TextView>(R.id.tv_time_to).text =
                                mRestTimeBean.endTime
                            binding.includeRest.isVisible = true
                            viewModel.restNoInTimeStatus.set(true)
                        }
                    }
                }
            }

        })
    }


    //显示底部对话框
    private fun showBottomDialog(selectTimeType: Int) {

        // The target is recorded before the dialog shows so the OK handler knows where to write.
        mSelectTimeType = selectTimeType
        if (dialog == null) {
            dialog = Dialog(this, R.style.Dialog_Fullscreen)
            val view = View.inflate(this, R.layout.view_aoi_time_picker, null)
            hourPicker = view.findViewById<TimePicker>(R.id.aoi_time_hour)
            view.findViewById<TimePicker>(R.id.aoi_time_hour).apply {
                setPickerData(initHourArray())
                setIsLoop(false)
                setTextSize(20f)
                setOnSelectedListener {
                    // The listener receives a list of selections; the first entry's item is the
                    // picked hour string, and the minute picker below works the same way.
                    hour = (it[0] as ReturnData).item
                }
            }

            minPicker = view.findViewById<TimePicker>(R.id.aoi_time_min)
            view.findViewById<TimePicker>(R.id.aoi_time_min).apply {
                setPickerData(initMinArray())
                setIsLoop(false)
                setTextSize(20f)
                setOnSelectedListener {
                    min = (it[0] as ReturnData).item
                }
            }
            view.findViewById<TextView>(R.id.tv_time_pick_ok).setOnClickListener {
                mSelectHour = hour
                // Picking hour "24" forces minutes to "00", so the latest possible value is 24:00,
                // never 24:30.
                if (mSelectHour == "24") {
                    min = TIME_00
                }
                mSelectMin = min

                updateAoiTimeText()
                dialog!!.dismiss()
            }

            dialog!!.setContentView(view)
            val window = dialog!!.window
            window?.apply {

                decorView.setPadding(0, 0, 0, 0)
                setGravity(Gravity.BOTTOM)
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Every opening resets both committed and live values to 08:00 and moves the pickers
        // there, so pressing OK without scrolling yields "08:00" whatever the field held before.
        mSelectHour = TIME_08
        mSelectMin = TIME_00
        hour = TIME_08
        min = TIME_00
        hourPicker.setSelectValue(TIME_08)
        minPicker.setSelectValue(TIME_00)
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }


    /**
     * 初始化小时阵列
     */
    private fun initHourArray(): MutableList<String> {
        val datas = ArrayList<String>()
        // Yields 25 values "00" to "24", zero-padded so that "HH:MM" strings sort like times; for
        // example "09:30" < "10:00" holds as a string comparison.
        for (step in 0 until 25) {
            if (step < 10) {
                datas.add("0$step")
            } else {
                datas.add("$step")
            }
        }
        return datas
    }

    /**
     * 初始化分钟阵列
     */
    private fun initMinArray(): MutableList<String> {
        // Minutes are limited to the half hours "00" and "30".
        val datas = ArrayList<String>()
        datas.add(TIME_00)
        datas.add(TIME_30)
        return datas
    }

    /**
     * aoi时段赋值
     */
    private fun updateAoiTimeText() {
        // Both work types go to updateWorkTime, which tells start from end. The rest types update
        // both the visible TextView and mRestTimeBean, which is what gets submitted.
        when (mSelectTimeType) {
            TIME_FROM -> {
                updateWorkTime()
            }
            TIME_TO -> {
                updateWorkTime()
            }
            REST_TIME_FROM -> {
                val restStartTime = "${mSelectHour}:${mSelectMin}"
                binding.includeRest.findViewById<TextView>(R.id.tv_time_from).text =
                    restStartTime
                mRestTimeBean.startTime = restStartTime
            }
            REST_TIME_TO -> {
                val restEndTime = "${mSelectHour}:${mSelectMin}"
                binding.includeRest.findViewById<TextView>(R.id.tv_time_to).text =
                    restEndTime
                mRestTimeBean.endTime = restEndTime
            }
        }
    }

    /**
     * 更新工作时间
     */
    private fun updateWorkTime() {

        if (mSelectTimeType == TIME_FROM) {

            // Writes into the row at currentPosition, then setNewData redraws the list from the
            // same backing list.
            workTimeDataList[currentPosition].startTime = "${mSelectHour}:${mSelectMin}"
        } else {

            workTimeDataList[currentPosition].endTime = "${mSelectHour}:${mSelectMin}"
        }
        aoiTimeAdapter.setNewData(workTimeDataList)
    }

    /**
     * 更新工作时间开关UI
     * 如果有两个时间，则默认都关闭
     * 如果有1个时间，则默认开启
     */
    fun updateWorkTimeSwitchUI() {
        // One row gets switch flag true and two rows get false; any other size keeps its flags.
        // switchAoi reads this flag: true appends a row and false removes the tapped one.
        when (workTimeDataList.size) {
            1 -> workTimeDataList[0].setTimeSwitch(true)
            2 -> {
                workTimeDataList[0].setTimeSwitch(false)
                workTimeDataList[1].setTimeSwitch(false)
            }
        }
        aoiTimeAdapter.setNewData(workTimeDataList)
    }

    /**
     * Only the rest section's views were given this listener; work rows using the same ids are
     * handled by the adapter's child-click listener.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_time_from -> { //休息开始时间
                showBottomDialog(REST_TIME_FROM)
            }
            R.id.tv_time_to -> { //休息结束时间
                showBottomDialog(REST_TIME_TO)
            }
            R.id.iv_aoi_time_switch -> {//底部休息时间开关
                switchAoi(REST_DAY_SWITCH)
            }
            R.id.bt_submit_aoi_time -> { //提交AOI时间
                submitAoiTime()
            }
        }
    }

    /**
     * 提交aoi时间
     */
    private fun submitAoiTime() {

        // Checks run in order and the first failure shows a toast and stops the submit.
        if (StringUtil.isEmpty(binding.etAoiName.text.toString())){

            ToastUtil.showShort(ResUtil.getString(R.string.text_aoi_nonull))
            return
        }
        workTimeDataList.forEach {

            // Compares "HH:MM" strings, so an empty range such as "08:00" to "08:00" is rejected
            // as well as a reversed one.
            if (it.startTime >= it.endTime) {

                ToastUtil.showShort(ResUtil.getString(R.string.text_start_less_end_time))
                return
            }
        }

        // The rest range is checked only while rest time is enabled.
        if (viewModel.restNoInTimeStatus.get()!! && (mRestTimeBean.startTime) >= (mRestTimeBean.endTime)) {

            ToastUtil.showShort(ResUtil.getString(R.string.text_start_less_end_time))
            return
        }

        //工作时间冲突，弹出提示
        if (workTimeDataList.size == 2
            && (isWorkNoInTimeConflict(workTimeDataList[0], workTimeDataList[1])
                    || isWorkNoInTimeConflict(workTimeDataList[1], workTimeDataList[0])
                    )
        ) {
            ToastUtil.showShort(ResUtil.getString(R.string.text_work_day))
            return
        }

        //拼接工作时段json数组
        val workTimeList = ArrayList<StartAndEndBean>()
        workTimeDataList.forEach {
            workTimeList.add(StartAndEndBean(it.startTime, it.endTime))
        }
        val workTimeListStr = GsonUtils.array2Json(workTimeList)

        //拼接休息时段json数组
        val restTimeList =  ArrayList<StartAndEndBean>()
        // With rest time off, an empty list is serialized, even though mRestTimeBean may still
        // hold old values.
        if (viewModel.restNoInTimeStatus.get()!!) {

            restTimeList.add(mRestTimeBean)
        }
        val restTimeListStr = GsonUtils.array2Json(restTimeList)

        val aoiName = viewModel.aoiName.get()

        val traceAreaName = intent.getStringExtra("aoi_name")

        // The last argument is true when the edited name differs from the name passed in the
        // intent.
        viewModel.submitAoiTime(intent.getStringExtra("aoi_id"), aoiName, workTimeListStr, restTimeListStr, !aoiName.equals(traceAreaName))
        SfGatherBiz.traceAreaChangeMoreConfirm()
    }

    /**
     * 判断两个时间是否冲突
     * 判断规则：
     * 如果time1的开始时间小于time2的开始时间，并且time1的结束时间大于time2的开始时间
     * 如果time1的开始时间小于等于time2的开始时间，并且time1的结束时间大于等于time2的结束时间
     */
    fun isWorkNoInTimeConflict(time1: StartAndEndBean, time2: StartAndEndBean): Boolean {
        // Rule 1 catches time1 starting first and running past time2's start; rule 2 catches time1
        // containing time2, bounds included. Ranges that only touch, like 08:00-12:00 and
        // 12:00-14:00, match neither rule in either order, so they are allowed. Identical ranges
        // match rule 2.
        var conflict = false
        //规则方案1：
        if (time1.startTime < time2.startTime && time1.endTime > time2.startTime) {
            conflict = true
        }
        //规则方案2：
        if (time1.startTime <= time2.startTime && time1.endTime >= time2.endTime) {
            conflict = true
        }
        return conflict
    }


    /**
     * 底部时间开关
     */
    private fun switchAoi(switchType: Int) {

        when (switchType) {
            WORK_DAY_SWITCH -> {
                // The tapped row's switch flag picks the action: when set, a blank row is
                // appended; otherwise that row is removed.
                if (workTimeDataList[currentPosition].isTimeSwitch) {

                    workTimeDataList.add(AoiTimeItemBean())
                } else {

                    workTimeDataList.removeAt(currentPosition)
                }
                updateWorkTimeSwitchUI()
            }
            REST_DAY_SWITCH -> {

                // This switch only turns rest time off; turning it back on goes through the
                // "aoi_rest_time_click" event.
                binding.includeRest.visibility = View.GONE
                viewModel.restNoInTimeStatus.set(false)
            }
        }
    }

    companion object {
        const val TIME_00 = "00"
        const val TIME_30 = "30"
        const val TIME_08 = "08"

        /**
         * Type codes are all distinct, so the dialog's mSelectTimeType and switchAoi's switchType
         * values never collide.
         */
        private const val TIME_FROM:Int = 0
        private const val TIME_TO:Int = 1

        private const val REST_TIME_FROM:Int = 3
        private const val REST_TIME_TO:Int = 4

        private const val WORK_DAY_SWITCH = 2
        private const val REST_DAY_SWITCH = 5

        /**
         * Assigned directly to LayoutParams.height, so these are raw pixel values.
         */
        const val AOI_NAME_SINGLE_LINE_HEIGHT = 96
        const val AOI_NAME_MUTIPLE_LINE_HEIGHT = 342
    }
}
