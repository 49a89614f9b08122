/*
 * Lists the scan results in SdcardScanUtils.cacheList under two header rows, lets the user pick
 * files and deletes the picked ones. Each file's isSelect flag drives the state, and mList and
 * size mirror it, so both must change together whenever a flag flips. init builds that mirror and
 * onItemClick keeps it current. cleanRubbish deletes the files, updates stored statistics and the
 * shared scan state, then opens the finish screen and closes this one.
 */
package com.renlabex.work.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.SettingPreference
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.work.R
import com.renlabex.work.adapter.RubbishResultAdapter
import com.renlabex.work.model.FileInfo
import com.renlabex.work.utils.JumpUtils
import com.renlabex.work.utils.SDCardUtils
import com.renlabex.work.utils.SdcardScanUtils
import kotlinx.android.synthetic.main.activity_rubbish_result.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RubbishResultActivity : BaseActivity(),
    OnRecycleItemClickListener<FileInfo> {


    private var mAdapter: RubbishResultAdapter? = null

    /**
     * Files currently selected for deletion; cleanRubbish deletes exactly these paths.
     */
    private var mList: ArrayList<FileInfo>? = ArrayList()

    /**
     * Sum of the sizes of the files in mList, in the same unit as FileInfo.size. Every update
     * keeps null as null, so once it becomes null it stays null.
     */
    private var size: Long? = 0


    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(
            this,
            resources.getColor(R.color.transparent)
        )
    }

    override fun layoutID(): Int {
        return R.layout.activity_rubbish_result
    }

    override fun init() {

        mAdapter = RubbishResultAdapter(this, this)
        id_activity_rubbish_result_layout?.layoutManager =
            LinearLayoutManager(this)
        id_activity_rubbish_result_layout.adapter = mAdapter
        // two header rows come before the file items
        mAdapter?.append(FileInfo())
        mAdapter?.append(FileInfo())
        // Seeds mList and size from flags already set on the shared list. For example, two
        // selected files of 100 and 250 give a size of 350 and enable the delete button.
        for (info in SdcardScanUtils.cacheList) {
            if (info.isSelect!!) {
                mList?.add(info)
                size = if (size != null) size!! + info.size!! else null
            }
        }
        mAdapter?.appendToList(SdcardScanUtils.cacheList)
        mAdapter?.notifyDataSetChanged()

        // The delete button is enabled, with the coloured background and yellow text, only while
        // something is selected; otherwise it is disabled and grey. onItemClick repeats this
        // check.
        if (mList!!.size > 0) {
            id_activity_music_delete_layout.isEnabled = true
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_5a82f7_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFD900"))
        } else {
            id_activity_music_delete_layout.isEnabled = false
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
        }
        id_activity_music_delete_size.text =
            SdcardScanUtils.getSize(size!!.toFloat()).toString()

        id_activity_toolbar_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        id_activity_music_delete_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cleanRubbish()
            }
        })
    }

    override fun onItemClick(view: View, position: Int, data: FileInfo?) {

        // Position 1 is the second header row. A tap on its select view toggles every file, and
        // any other tap on it folds or unfolds the file rows.
        if (position == 1) {
            if (view.id == R.id.id_item_rubbish_result_title_select) {
                if (mAdapter!!.getAllSelect()) {
                    mAdapter?.setAllSelect(false)
                    // Deselects only files that are still selected, so each size is subtracted
                    // once and mList never loses an item it did not hold.
                    for (info in SdcardScanUtils.cacheList) {
                        if (info.isSelect != true) continue
                        info.isSelect = false
                        mList?.remove(info)
                        size = if (size != null) size!! - info.size!! else null
                    }
                } else {
                    mAdapter?.setAllSelect(true)
                    // Skips files that are already selected, so nothing is added twice. With files
                    // of 10, 20 and 30 where only 20 is selected, size goes from 20 to 60.
                    for (info in SdcardScanUtils.cacheList) {
                        if (info.isSelect == true) continue
                        info.isSelect = true
                        mList?.add(info)
                        size = if (size != null) size!! + info.size!! else null
                    }
                }
                mAdapter?.notifyDataSetChanged()
            } else {
                // Rebuilds the list as the two headers, plus the files only when it was folded, and
                // flips the fold, so the file rows disappear or reappear.
                mAdapter?.clear()
                mAdapter?.append(FileInfo())
                mAdapter?.append(FileInfo())
                if (!mAdapter!!.getIsFold()) {
                    mAdapter?.setIsFold(true)
                } else {
                    mAdapter?.appendToList(SdcardScanUtils.cacheList)
                    mAdapter?.setIsFold(false)
                }
                mAdapter?.notifyDataSetChanged()
            }
        } else {
            // file items start after the two header rows
            val fileInfo = SdcardScanUtils.cacheList[position - 2]
            // Toggles one file and updates mList and size by its size in the same step;
            // notifyItemChanged redraws only the tapped row.
            if (fileInfo?.isSelect!!) {
                fileInfo.isSelect = false
                mList?.remove(fileInfo)
                size = if (size != null) size!! - fileInfo.size!! else null
            } else {
                fileInfo.isSelect = true
                mList?.add(fileInfo)
                size = if (size != null) size!! + fileInfo.size!! else null
            }
            mAdapter?.notifyItemChanged(position)
        }

        if (mList!!.size > 0) {
            id_activity_music_delete_layout.isEnabled = true
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_5a82f7_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFD900"))
        } else {
            id_activity_music_delete_layout.isEnabled = false
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
        }
        id_activity_music_delete_size.text = SdcardScanUtils.getSize(size!!.toFloat()).toString()
    }

    fun cleanRubbish() {
        if (mList!!.size > 0) {
            for (info in mList!!) {
                SDCardUtils.deleteFile(info.path)
            }
            Toast.makeText(this, "文件已删除", Toast.LENGTH_LONG).show()
            // Counts a cleaning day at most once per calendar day: the day counter rises only when
            // the stored day differs from today's string, and that string is then stored.
            if (SettingPreference.getTodayClean()!! != getDay()) {
                SettingPreference.setTodayClean(getDay())
                SettingPreference.setCleanDays(SettingPreference.getCleanDays() + 1)
            }
            // Adds the freed size to the lifetime total and takes it off the shared cache total,
            // both before size is reset below.
            SettingPreference.setCleanRubbishSize(SettingPreference.getCleanRubbishSize() + size!!)
            SdcardScanUtils.cacheSize = SdcardScanUtils.cacheSize - size!!
            mAdapter?.clear()
            mAdapter?.append(FileInfo())
            mAdapter?.append(FileInfo())
            mList?.let {
                // removeAll must run before it.clear(), because it needs the selected items to
                // know what to drop from the shared list. The rebuilt list then holds the headers
                // and the remaining files.
                SdcardScanUtils.cacheList!!.removeAll(it)
                mAdapter?.appendToList(SdcardScanUtils.cacheList)
                it.clear()
                size = 0
                mAdapter?.notifyDataSetChanged()
                id_activity_music_delete_layout.isEnabled = false
                id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
                id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
                id_activity_music_delete_size.text = SdcardScanUtils.getSize(size!!.toFloat()).toString()
                SdcardScanUtils.isClean = true
                JumpUtils.rubbishFinishListJump()
                finish()
            }
        }
    }

    /**
     * Returns today as year, month and day joined by dashes. Below API level N it builds the
     * string from Calendar, adding 1 to MONTH because Calendar counts months from zero.
     */
    fun getDay(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd").format(Date())
        } else {
            val c: Calendar = Calendar.getInstance()
            c.get(Calendar.YEAR).toString() + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(
                Calendar.DAY_OF_MONTH
            )
        }
    }



    override fun onClick(v: View?) {

    }
}
