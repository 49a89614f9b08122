/*
 * Shows one of the file lists held by SdcardScanUtils, chosen by the "type" extra from "0" to
 * "16", and lets the user tick files one at a time or all at once, then delete the ticked files
 * from storage. init sorts the chosen shared list in place and gives it to DetailFileListAdapter
 * behind one empty FileInfo header row, then sets up the buttons. Selection state lives in two
 * places that must stay in step: the isSelect flag on each shared FileInfo, and this activity's
 * mList with its running size total. Each of the five when blocks picks the list by type in the
 * same way, so a new type needs a branch in all five. Leaving the screen calls resetSelectStatus
 * so the flags on the shared objects do not carry over.
 */
package com.renlabex.work.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.work.R
import com.renlabex.work.adapter.DetailFileListAdapter
import com.renlabex.work.model.FileInfo
import com.renlabex.work.utils.SDCardUtils
import com.renlabex.work.utils.SdcardScanUtils
import kotlinx.android.synthetic.main.activity_detail_file_list.*

class DetailFileListActivity : BaseActivity(), OnRecycleItemClickListener<FileInfo> {

    // Built in init with this activity passed for both constructor arguments; the activity
    // implements OnRecycleItemClickListener<FileInfo>, and its onItemClick below handles row taps
    // with adapter positions that count the header row.
    private var mAdapter: DetailFileListAdapter? = null
    // Key from the "type" intent extra. Each string from "0" to "16" names one SdcardScanUtils
    // list; any other value matches no branch in the when blocks, so no file rows are added.
    private var type: String = ""
    // The ticked files. It holds the same FileInfo objects that sit in the shared list, added
    // straight from it, so remove in onItemClick and removeAll in the delete handler find them
    // there.
    private var mList: ArrayList<FileInfo>? = arrayListOf()
    // Running sum of the size of every file in mList. It grows when a file is ticked and shrinks
    // when one is unticked, and the delete button label shows it through SdcardScanUtils.getSize.
    // Example: ticking files of size 300 and 700 gives 1000; unticking the 300 one leaves 700.
    private var size: Long? = 0L
    // Whether select-all is on. Each press of the select-all button flips it, and a delete forces
    // it back to false. Single taps in onItemClick never change it.
    private var isAllSelect: Boolean? = false


    override fun layoutID(): Int = R.layout.activity_detail_file_list

    override fun before() {
        super.before()

        // The status bar is drawn with the white colour resource; init then moves the toolbar down
        // by the status bar's height.
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.white))
    }

    override fun init() {
        // Looks up Android's own status_bar_height dimension by name and uses it as the toolbar's
        // top margin, so the toolbar starts below the status bar and not under it. The cast
        // requires the toolbar's parent to be a LinearLayout.
        val params = id_activity_setting_more_toolbar.layoutParams as LinearLayout.LayoutParams
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = resources.getDimensionPixelSize(resourceId)
        id_activity_setting_more_toolbar.layoutParams = params

        id_activity_chat_title.text = intent.getStringExtra("title")

        // type decides which shared list every handler below works on. The title is shown in the
        // toolbar and is also passed to the adapter through setFileType.
        type = intent.getStringExtra("type")
        val title: String = intent.getStringExtra("title")
        id_activity_chat_title.text = title

        id_activity_music_detail_list?.layoutManager = LinearLayoutManager(this)
        mAdapter = DetailFileListAdapter(this, this)
        mAdapter?.setFileType(title)
        id_activity_music_detail_list?.adapter = mAdapter
        // An empty FileInfo is added first as row 0. Every file row therefore sits one past its
        // index in the shared list, which is why onItemClick subtracts one from the position.
        mAdapter?.append(FileInfo())


        // Each type shows its scanned list, largest files first
        when (type) {
            "0" -> {
                // sortByDescending reorders the shared SdcardScanUtils list itself, not a copy, so
                // the adapter rows and the index lookups in onItemClick see the same order.
                // Example: sizes 5, 50, 20 become 50, 20, 5, shown at positions 1, 2 and 3. A list
                // with zero or one item is left as it is.
                val list = SdcardScanUtils.imageList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                // The rows go after the header. appendToList gets the same list object that was
                // just sorted.
                mAdapter?.appendToList(SdcardScanUtils.imageList)
            }
            "1" -> {
                val list = SdcardScanUtils.musicList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.musicList)
            }
            "2" -> {
                val list = SdcardScanUtils.apkList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.apkList)
            }
            "3" -> {
                val list = SdcardScanUtils.fileList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.fileList)
            }
            "4" -> {
                val list = SdcardScanUtils.bigFileList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.bigFileList)
            }
            "5" -> {
                val list = SdcardScanUtils.downloadList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.downloadList)
            }
            "6" -> {
                val list = SdcardScanUtils.videoList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.videoList)
            }


            "7" -> {
                val list = SdcardScanUtils.wchat_otherList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.wchat_otherList)
            }
            "8" -> {
                val list = SdcardScanUtils.wchat_imageList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.wchat_imageList)
            }
            "9" -> {
                val list = SdcardScanUtils.wchat_videoList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.wchat_videoList)
            }
            "10" -> {
                val list = SdcardScanUtils.wchat_fileList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.wchat_fileList)
            }
            "11" -> {
                val list = SdcardScanUtils.wchat_musicList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.wchat_musicList)
            }
            "12" -> {
                val list = SdcardScanUtils.qq_imageList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.qq_imageList)
            }
            "13" -> {
                val list = SdcardScanUtils.qq_videoList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.qq_videoList)
            }
            "14" -> {
                val list = SdcardScanUtils.qq_fileList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.qq_fileList)
            }
            "15" -> {
                val list = SdcardScanUtils.qq_musicList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.qq_musicList)
            }
            "16" -> {
                val list = SdcardScanUtils.qq_otherList
                if (list.size > 1) {
                    list.sortByDescending { it.size }
                }
                mAdapter?.appendToList(SdcardScanUtils.qq_otherList)
            }
        }

        // One full refresh, after the header and the list have both been added.
        mAdapter?.notifyDataSetChanged()

        initOnClick()
    }

    // Sets up the three buttons. init calls it last, after type is set, because each handler reads
    // type to find its list.
    fun initOnClick() {

        // Flags are cleared before finish so the shared FileInfo objects leave this screen
        // unticked.
        id_activity_toolbar_back.setOnClickListener {//返回按钮
            resetSelectStatus()
            finish()
        }
        // Turning select-all on starts from an empty selection, so items already ticked one by one
        // are not counted twice. Example: with sizes 10, 20 and 30 and the 20 one already ticked,
        // mList ends with three items and size 60, not four items and 80. Turning it off sets
        // every flag to false in the loop, and mList and size are then emptied below.
        id_activity_detail_select_all.setOnClickListener {//全选按钮
            isAllSelect = !isAllSelect!!
            if (isAllSelect!!) {
                mList?.clear()
                size = 0
            }
            // The loop writes the new isSelect value onto every item of the chosen list. Only when
            // turning on does it also add the item to mList and its size to the total; size!!
            // requires every item to have a non-null size.
            when (type) {
                "0" -> {
                    val list = SdcardScanUtils.imageList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "1" -> {
                    val list = SdcardScanUtils.musicList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "2" -> {
                    val list = SdcardScanUtils.apkList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "3" -> {
                    val list = SdcardScanUtils.fileList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }

                "4" -> {
                    val list = SdcardScanUtils.bigFileList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }

                "5" -> {
                    val list = SdcardScanUtils.downloadList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }

                "6" -> {
                    val list = SdcardScanUtils.videoList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }


                "7" -> {
                    val list = SdcardScanUtils.wchat_otherList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "8" -> {
                    val list = SdcardScanUtils.wchat_imageList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "9" -> {
                    val list = SdcardScanUtils.wchat_videoList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "10" -> {
                    val list = SdcardScanUtils.wchat_fileList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "11" -> {
                    val list = SdcardScanUtils.wchat_musicList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "12" -> {
                    val list = SdcardScanUtils.qq_imageList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "13" -> {
                    val list = SdcardScanUtils.qq_videoList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "14" -> {
                    val list = SdcardScanUtils.qq_fileList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "15" -> {
                    val list = SdcardScanUtils.qq_musicList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
                "16" -> {
                    val list = SdcardScanUtils.qq_otherList
                    for (item in list) {
                        item.isSelect = isAllSelect
                        if (isAllSelect!!) {
                            mList?.add(item)
                            size = size?.plus(item.size!!)
                        }
                    }
                }
            }
            // When turning off, the selection and the total go to zero after the loop above has
            // cleared the flags. Either way, the icon follows the new state.
            if (!isAllSelect!!) {
                mList?.clear()
                size = 0
                id_activity_detail_select_all.setImageResource(R.drawable.icon_detail_select_normal)
            }else{
                id_activity_detail_select_all.setImageResource(R.drawable.icon_detail_select_pressed)
            }
            // A full refresh is needed because the flag on every row may have changed.
            mAdapter?.notifyDataSetChanged()
            // The delete button is enabled only while something is ticked, and its background and
            // label colour are switched to match. onItemClick applies the same rule after each
            // tap.
            if (mList!!.size > 0) {
                id_activity_music_delete_layout.isEnabled = true
                id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_5a82f7_r6)
                id_activity_music_delete_size.setTextColor(Color.parseColor("#FFD900"))
            } else {
                id_activity_music_delete_layout.isEnabled = false
                id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
                id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
            }
            // With nothing ticked, the label shows getSize of zero.
            id_activity_music_delete_size.text = SdcardScanUtils.getSize(size!!.toFloat()).toString()

        }
        // Does nothing when the selection is empty. Otherwise each ticked path goes to
        // SDCardUtils.deleteFile, a long toast is shown, and the adapter is rebuilt from scratch:
        // cleared, given the header row again, then given the shared list without the ticked
        // items.
        id_activity_music_delete_layout.setOnClickListener {//删除按钮
            if (mList!!.size > 0) {
                for (item in mList!!) {
                    SDCardUtils.deleteFile(item.path)
                }
                Toast.makeText(this, "文件已删除", Toast.LENGTH_LONG).show()
                mAdapter?.clear()
                // The header has to be added back after clear so the file rows keep the position -
                // 1 mapping that onItemClick relies on.
                mAdapter?.append(FileInfo())
                // removeAll takes the ticked objects out of the shared list itself, so any other
                // code reading the same SdcardScanUtils list no longer sees them. The remaining
                // items keep the sorted order from init, so no new sort is needed.
                when (type) {
                    "0" -> {
                        val list = SdcardScanUtils.imageList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.imageList)
                    }
                    "1" -> {
                        val list = SdcardScanUtils.musicList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.musicList)
                    }
                    "2" -> {
                        val list = SdcardScanUtils.apkList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.apkList)
                    }
                    "3" -> {
                        val list = SdcardScanUtils.fileList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.fileList)
                    }
                    "4" -> {
                        val list = SdcardScanUtils.bigFileList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.bigFileList)
                    }
                    "5" -> {
                        val list = SdcardScanUtils.downloadList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.downloadList)
                    }
                    "6" -> {
                        val list = SdcardScanUtils.videoList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.videoList)
                    }


                    "7" -> {
                        val list = SdcardScanUtils.wchat_otherList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.wchat_otherList)
                    }
                    "8" -> {
                        val list = SdcardScanUtils.wchat_imageList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.wchat_imageList)
                    }
                    "9" -> {
                        val list = SdcardScanUtils.wchat_videoList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.wchat_videoList)
                    }
                    "10" -> {
                        val list = SdcardScanUtils.wchat_fileList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.wchat_fileList)
                    }
                    "11" -> {
                        val list = SdcardScanUtils.wchat_musicList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.wchat_musicList)
                    }
                    "12" -> {
                        val list = SdcardScanUtils.qq_imageList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.qq_imageList)
                    }
                    "13" -> {
                        val list = SdcardScanUtils.qq_videoList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.qq_videoList)
                    }
                    "14" -> {
                        val list = SdcardScanUtils.qq_fileList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.qq_fileList)
                    }
                    "15" -> {
                        val list = SdcardScanUtils.qq_musicList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.qq_musicList)
                    }
                    "16" -> {
                        val list = SdcardScanUtils.qq_otherList
                        list.removeAll(mList!!)
                        mAdapter?.appendToList(SdcardScanUtils.qq_otherList)
                    }
                }
                // The selection is cleared only after removeAll has used it. Size is reset to 0,
                // select-all is off again and the delete button returns to its disabled look.
                mList!!.clear()
                size = 0
                isAllSelect = false
                id_activity_detail_select_all.setImageResource(R.drawable.icon_detail_select_normal)
                mAdapter?.notifyDataSetChanged()
                id_activity_music_delete_layout.isEnabled = false
                id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
                id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
                id_activity_music_delete_size.text = SdcardScanUtils.getSize(size!!.toFloat()).toString()
            }


        }

    }

    // An override with an empty body; every button click is handled by the listeners set in
    // initOnClick.
    override fun onClick(v: View?) {
    }

    // Ticks or unticks one file. The adapter position counts the header row, so the file is read
    // from the shared list at position - 1; for example, a tap on position 3 reads index 2. The
    // item found there is flipped, added to or removed from mList, and its size is added to or
    // taken from the total.
    override fun onItemClick(view: View, position: Int, data: FileInfo?) {
        var model: FileInfo? = null
        when (type) {
            "0" -> {
                model = SdcardScanUtils.imageList.get(position - 1)
            }
            "1" -> {
                model = SdcardScanUtils.musicList.get(position - 1)
            }
            "2" -> {
                model = SdcardScanUtils.apkList.get(position - 1)
            }
            "3" -> {
                model = SdcardScanUtils.fileList.get(position - 1)
            }
            "4" -> {
                model = SdcardScanUtils.bigFileList.get(position - 1)
            }
            "5" -> {
                model = SdcardScanUtils.downloadList.get(position - 1)
            }
            "6" -> {
                model = SdcardScanUtils.videoList.get(position - 1)
            }


            "7" -> {
                model = SdcardScanUtils.wchat_otherList.get(position - 1)
            }
            "8" -> {
                model = SdcardScanUtils.wchat_imageList.get(position - 1)
            }
            "9" -> {
                model = SdcardScanUtils.wchat_videoList.get(position - 1)
            }
            "10" -> {
                model = SdcardScanUtils.wchat_fileList.get(position - 1)
            }
            "11" -> {
                model = SdcardScanUtils.wchat_musicList.get(position - 1)
            }
            "12" -> {
                model = SdcardScanUtils.qq_imageList.get(position - 1)
            }
            "13" -> {
                model = SdcardScanUtils.qq_videoList.get(position - 1)
            }
            "14" -> {
                model = SdcardScanUtils.qq_fileList.get(position - 1)
            }
            "15" -> {
                model = SdcardScanUtils.qq_musicList.get(position - 1)
            }
            "16" -> {
                model = SdcardScanUtils.qq_otherList.get(position - 1)
            }
        }
        // The !! throws if no list matched type or the flag is null. A ticked item is unticked and
        // removed; an unticked one is ticked and added. Example: with a total of 700, tapping an
        // unticked file of size 300 makes it 1000, and tapping it again brings it back to 700.
        if (model?.isSelect!!) {
            model.isSelect = false
            mList?.remove(model)
            size = size?.minus(model.size!!)
        } else {
            model.isSelect = true
            mList?.add(model)
            size = size?.plus(model.size!!)
        }
        // Only the tapped row is redrawn. position is passed unchanged because the adapter's rows
        // include the header.
        mAdapter?.notifyItemChanged(position)


        // After a single untick empties mList, the button goes back to disabled even if select-all
        // had been pressed earlier; isAllSelect itself stays as it was.
        if (mList!!.size > 0) {
            id_activity_music_delete_layout.isEnabled = true
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_5a82f7_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFD900"))
        } else {
            id_activity_music_delete_layout.isEnabled = false
            id_activity_music_delete_layout.setBackgroundResource(R.drawable.shape_999999_r6)
            id_activity_music_delete_size.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // The label always shows the new total, including the formatted zero when the last file is
        // unticked.
        id_activity_music_delete_size.text = SdcardScanUtils.getSize(size!!.toFloat()).toString()


    }

    // Sets isSelect to false on every item of the chosen shared list. The flags live on shared
    // objects, so without this the next opening of this screen with the same type would find those
    // items still marked true. map is used only for its side effect, and the list it returns is
    // discarded. mList and size are left alone because both callers leave the screen.
    fun resetSelectStatus() {
        when (type) {
            "0" -> {
                val imageList = SdcardScanUtils.imageList
                imageList.map {
                    it.isSelect = false
                }
            }
            "1" -> {
                val list = SdcardScanUtils.musicList
                list.map {
                    it.isSelect = false
                }
            }
            "2" -> {
                val list = SdcardScanUtils.apkList
                list.map {
                    it.isSelect = false
                }
            }
            "3" -> {
                val list = SdcardScanUtils.fileList
                list.map {
                    it.isSelect = false
                }
            }

            "4" -> {
                val list = SdcardScanUtils.bigFileList
                list.map {
                    it.isSelect = false
                }
            }

            "5" -> {
                val list = SdcardScanUtils.downloadList
                list.map {
                    it.isSelect = false
                }
            }

            "6" -> {
                val list = SdcardScanUtils.videoList
                list.map {
                    it.isSelect = false
                }
            }

            "7" -> {
                val list = SdcardScanUtils.wchat_otherList
                list.map {
                    it.isSelect = false
                }
            }
            "8" -> {
                val list = SdcardScanUtils.wchat_imageList
                list.map {
                    it.isSelect = false
                }
            }
            "9" -> {
                val list = SdcardScanUtils.wchat_videoList
                list.map {
                    it.isSelect = false
                }
            }
            "10" -> {
                val list = SdcardScanUtils.wchat_fileList
                list.map {
                    it.isSelect = false
                }
            }
            "11" -> {
                val list = SdcardScanUtils.wchat_musicList
                list.map {
                    it.isSelect = false
                }
            }
            "12" -> {
                val list = SdcardScanUtils.qq_imageList
                list.map {
                    it.isSelect = false
                }
            }
            "13" -> {
                val list = SdcardScanUtils.qq_videoList
                list.map {
                    it.isSelect = false
                }
            }
            "14" -> {
                val list = SdcardScanUtils.qq_fileList
                list.map {
                    it.isSelect = false
                }
            }
            "15" -> {
                val list = SdcardScanUtils.qq_musicList
                list.map {
                    it.isSelect = false
                }
            }
            "16" -> {
                val list = SdcardScanUtils.qq_otherList
                list.map {
                    it.isSelect = false
                }
            }
        }
    }


    // super runs first and the shared flags are cleared afterwards. The toolbar back button does
    // the same two steps in the opposite order.
    override fun onBackPressed() {
        super.onBackPressed()
        resetSelectStatus()
    }


}
