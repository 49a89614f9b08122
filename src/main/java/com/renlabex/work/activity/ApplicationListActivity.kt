/*
 * Lists the installed apps in a RecyclerView and uninstalls the one tapped. updateData builds the
 * list on a background thread while a spinner dialog shows; the handler then dismisses the dialog
 * and refills the adapter. An uninstall is started with REQUEST_CODE_UNINSTALL, and any result
 * with that code reloads the list the same way. mList is the only data shared between the thread,
 * the handler and the tap callback.
 */
package com.renlabex.work.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.work.R
import com.renlabex.work.adapter.ApplicationListAdapter
import com.renlabex.work.model.AppInfo
import com.renlabex.work.utils.ApplicationUtils

/**
 * 类名：ApplicationListActivity
 */
class ApplicationListActivity : BaseActivity(),
    OnRecycleItemClickListener<AppInfo> {

    /**
     * It is replaced whole by the background thread and never edited in place; index 0 holds a
     * placeholder AppInfo ahead of the apps.
     */
    private var mList = ArrayList<AppInfo>()
    private var mAdapter: ApplicationListAdapter? = null
    /**
     * It is passed to uninstallApk and matched in onActivityResult to trigger a reload.
     */
    var REQUEST_CODE_UNINSTALL = 0 // 卸载
    var pd: ProgressDialog? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and can touch the dialog and adapter.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                pd?.dismiss()
                // Clearing first keeps a reload after an uninstall from appending a second copy of
                // the list.
                mAdapter?.clear()
                mAdapter?.appendToList(mList)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun before() {
        super.before()
        //透明状态栏
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_application_list
    }

    override fun init() {
        findViewById<RecyclerView>(R.id.id_activity_application_list)?.layoutManager = LinearLayoutManager(this)
        mAdapter = ApplicationListAdapter(this, this) //init数据
        findViewById<RecyclerView>(R.id.id_activity_application_list)?.adapter = mAdapter

        updateData()
        findViewById<RelativeLayout>(R.id.id_activity_toolbar_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

    }

    private fun updateData() {
        object : Thread() {
            override fun run() {
                // The placeholder at index 0 is the adapter's header row; the apps follow it. The
                // list is built apart and then swapped in, so taps never index a list being filled.
                val list = ArrayList<AppInfo>()
                list.add(0, AppInfo())
                // The handler reads mList after the message arrives.
                list.addAll(ApplicationUtils.getAppList(this@ApplicationListActivity))
                mList = list
                // Message 0 is the only one the handler acts on.
                handler.sendEmptyMessage(0)
            }
        }.start()

        // The handler's message is handled on the main thread only after this method returns, so
        // pd is assigned before dismiss runs. Each reload creates a new dialog in pd.
        pd = ProgressDialog(this)
        pd?.setProgressStyle(ProgressDialog.STYLE_SPINNER) // 设置圆形进度条
        pd?.setTitle("获取应用列表")
        pd?.setMessage("请耐心等待")
        pd?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled uninstall also reloads the list.
        if (requestCode == REQUEST_CODE_UNINSTALL) {
            updateData()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onItemClick(view: View, position: Int, data: AppInfo?) {
        // The position counts the header row at 0, so it indexes mList directly; position 1 is the
        // first app.
        val info = mList.get(position)
        ApplicationUtils.uninstallApk(this, info.getPackageName(), REQUEST_CODE_UNINSTALL)
    }
}
