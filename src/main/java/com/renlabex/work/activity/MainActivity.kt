/*
 * Hosts four bottom-tab pages in one container, switching between them by hiding and showing
 * fragments rather than replacing them. Each fragment is created on first use and added once with
 * the tag "fragment" plus its index, and is later found again by that tag. The selected index is
 * saved in the state bundle and restored on recreation. The back key sends the user to the home
 * screen instead of closing the activity, and startup also checks notification permission.
 */
package com.renlabex.work.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.commen.widget.BottomNavigationHelper
import com.renlabex.commen.widget.NavigationBottomView
import com.renlabex.modulecomment.ToastUtils
import com.renlabex.video.page.fragment.VideoListPlayFragment
import com.renlabex.work.R
import com.renlabex.work.fragment.HighFragment
import com.renlabex.work.fragment.HomeFragment
import com.renlabex.work.fragment.MeFragment
import com.renlabex.work.utils.NotificationHelper

class MainActivity : BaseActivity(), NavigationBottomView.OnTabSelectedListener {
    private var mFragmentManager: FragmentManager? = null
    private var mHomeFragment: HomeFragment? = null
    private var mFragmentHigh: HighFragment? = null
    private var mVideoFragment: VideoListPlayFragment? = null
    private var mFragmentMe: MeFragment? = null
    /**
     * The fragment shown last, which is hidden on the next switch.
     */
    private var mCurrentShowFragment: Fragment? = null //左后页面的记录


    /**
     * The tag prefix; tab 2 becomes "fragment2".
     */
    private val fragmentTag = "fragment" //页面的 TAG name

    /**
     * It is saved as "page_id" so a recreated activity can reopen the same tab.
     */
    private var mCurrentIndex: Int = 0

    override fun layoutID(): Int {
        return R.layout.activity_main
    }

    override fun before() {
        super.before()

        //透明状态栏
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        mFragmentManager = supportFragmentManager
        // The listener and item data are set before a tab is selected below.
        findViewById<NavigationBottomView>(R.id.id_main_navigation)
            ?.setTabSelectedListener(this)
        findViewById<NavigationBottomView>(R.id.id_main_navigation)
            ?.setItemData()

        if (savedInstanceState != null) {
            // The saved tab is used when one exists; otherwise, and on a fresh start, tab 0 is
            // selected.
            val paigeId = savedInstanceState.getInt("page_id", 0)
            BottomNavigationHelper.selectTabInternal(paigeId)

        } else
            BottomNavigationHelper.selectTabInternal(0)
        // If the check passes, the notification is shown; otherwise a toast asks the user to
        // enable notifications.
        if (NotificationHelper.checkNotifySetting(this)) {
            NotificationHelper.show(this)
        } else {
            ToastUtils.showCustomToast("请打开通知栏权限", this)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun init() {

    }

    override fun onTabSelected(index: Int) { //主TAB 点击
        mCurrentIndex = index
        switchPage(index)
    }


    private fun switchPage(vId: Int) { // 页面切换
            addMainTabFragment(vId)
    }

    // TabFragment 一次初始化，beginTransaction() 每次都需要
    private fun addMainTabFragment(index: Int) {

        // Looking up by tag first reuses a fragment the FragmentManager restored after recreation,
        // when the member fields are null again.
        var fragment = mFragmentManager?.findFragmentByTag(fragmentTag + index)
        var fragmentTransaction: FragmentTransaction? = null
        if (fragment == null) {
            // An index outside 0 to 3 leaves fragment null, and the method returns below without
            // changing the screen.
            when (index) {
                0 -> {
                    if (mHomeFragment == null){
                        mHomeFragment = HomeFragment()
                    }
                    fragment = mHomeFragment
                }
                1 -> {
                    if (mFragmentHigh == null) {
                        mFragmentHigh = HighFragment()
                    }
                    fragment = mFragmentHigh
                }
                2 -> {
                    if (mVideoFragment == null) {
                        mVideoFragment = VideoListPlayFragment()
                    }
                    fragment = mVideoFragment
                }
                3 -> {
                    if (mFragmentMe == null) {
                        mFragmentMe = MeFragment()
                    }
                    fragment = mFragmentMe
                }
            }
        }

        if (fragment == null) {
            return
        }

        fragmentTransaction = mFragmentManager?.beginTransaction()

        // A fragment is added only once; later switches to it only show and hide.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(fragmentTag + index) == null) {
            // 如果没被加载过则进行加载
            if (fragmentTransaction != null) {
                fragmentTransaction.add(
                    R.id.id_activity_main_fragment_content,
                    fragment,
                    fragmentTag + index
                )
            }
        }
        // If the same tab is chosen again, its fragment is hidden and shown in one transaction, so
        // it stays visible.
        if (mCurrentShowFragment != null && fragmentTransaction != null) {
                fragmentTransaction.hide(mCurrentShowFragment!!) // hide
            }

        if (fragmentTransaction != null) {
            fragmentTransaction.show(fragment) // show
        }
        if (fragmentTransaction != null) {
            // commitAllowingStateLoss lets the switch commit even after state has been saved.
            fragmentTransaction.commitAllowingStateLoss()
        }
        // Running the transaction at once makes the fragment findable by its tag before the next
        // switch looks it up.
        supportFragmentManager.executePendingTransactions()

        mCurrentShowFragment = fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (outState != null) {
            // The current tab index is stored before the superclass saves the rest of the state.
            outState.putInt("page_id", mCurrentIndex)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back is consumed and starts the home screen as a new task, so the activity goes to the
        // background instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
