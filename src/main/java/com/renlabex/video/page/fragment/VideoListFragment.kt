/*
 * Shows a two-column, pull-to-refresh grid of videos as the view side of VideoListContract, with
 * VideoListPresenter doing the loading. A pull-down, an RxBus message on VIDEO_REFRESH_DATA, or
 * the first visible load requests page zero with isRefresh true, while scrolling to the bottom or
 * closing items down to four asks for more with isRefresh false and position -1. Results come back
 * through setVideoListView, which feeds both the adapter and VideoPlayerViewManager's shared
 * short-video list, so a click can map a grid entry to its index there. The RxBus subscription
 * made in init must be released in onDestroyView.
 */
package com.renlabex.video.page.fragment

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qq.e.ads.nativ.NativeExpressADView
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.BaseFragment
import com.renlabex.commen.module.ProgressTypeNumEntity
import com.renlabex.commen.utils.EventUtils
import com.renlabex.commen.utils.RxBus
import com.renlabex.video.R
import com.renlabex.video.page.ShortVideoActivity
import com.renlabex.video.page.adapter.VideoListAdapter
import com.renlabex.video.page.contract.VideoListContract
import com.renlabex.video.page.model.CoinEntity
import com.renlabex.video.page.model.CommentInfo
import com.renlabex.video.page.model.VideoDetailsInfo
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity
import com.renlabex.video.page.play.VideoPlayerViewManager
import com.renlabex.video.page.presenter.VideoListPresenter
import com.renlabex.video.page.widght.OnRecyclerViewScrollListener
import com.renlabex.video.page.widght.PtrRecyclerView
import com.renlabex.video.page.widght.PullToRefreshBase
import com.renlabex.video.page.widght.RedpacketProgressView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class VideoListFragment : BaseFragment(), VideoListContract.View, OnRecycleItemClickListener<VideoEntity> {

    private var mPresenter: VideoListContract.Presenter? = null
    private var mAdapter: VideoListAdapter? = null
    private var mRecycleView: RecyclerView? = null
    /**
     * Kept so onDestroyView can unregister this same stream from RxBus.
     */
    private var mRefreshDataObservable: Observable<Int>? = null

    override fun init(view: android.view.View?) {
        mPresenter = VideoListPresenter(this)
        initView()
        this.requireView().findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.isScrollEnabled = true
        // Subscribes to Int messages posted under VIDEO_REFRESH_DATA; they are handled on the main
        // thread because the handler touches views.
        mRefreshDataObservable = RxBus.get().register(VIDEO_REFRESH_DATA, Int::class.java)
        mRefreshDataObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe({

            // Only the value 15 starts a refresh: the spinner is shown first, then page zero is
            // requested as a refresh; any other value, and any stream error, is ignored.
            if (it != null && it == 15) {
                this.requireView().findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.setRefreshing()
                mPresenter?.getVideoList(true, 0)
                Log.d("onRefresh", "onRefresh" + it)
            }
        }, {

        })
        this.requireView().findViewById<RedpacketProgressView>(R.id.id_fragment_video_list_redpacket)?.setOnClickListener {

        }
    }

    private fun initView() {
        mAdapter = VideoListAdapter(this)
        // A pull-down reloads from the start, making the same request as the RxBus path.
        this.requireView().findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                mPresenter?.getVideoList(true, 0)
            }
        })
        // The grid is the RecyclerView inside the pull-to-refresh wrapper; if the wrapper is
        // missing, mRecycleView stays null and none of the setup below takes effect.
        mRecycleView = this.requireView().findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.refreshList
        mRecycleView?.layoutManager = GridLayoutManager(context, 2)
        mRecycleView?.adapter = mAdapter
        mRecycleView?.addOnScrollListener(object : OnRecyclerViewScrollListener() {
            override fun onBottom() {
                super.onBottom()
                // Loading more is skipped while the adapter holds an empty list; a null adapter or
                // list does not block the request.
                if (mAdapter != null && mAdapter?.list != null && mAdapter?.list!!.size == 0) return
                mPresenter?.getVideoList(false, -1)
            }
        })
    }

    override fun layoutID(): Int {
        return R.layout.fragment_video_list
    }

    override fun updateRedpacketView(data: ProgressTypeNumEntity) {

    }

    override fun updatePraiesView(data: VideoPraiesEntity) {

    }

    override fun updateCommentView(data: List<CommentInfo>, isRefresh: Boolean) {

    }

    override fun addCommentReplyData(data: List<CommentInfo>, entity: CommentInfo, position: Int) {

    }

    override fun updateProgress(data: VideoDetailsInfo) {

    }

    override fun updataDialogAds(type: Int, coinsEntity: CoinEntity?, result: NewsEntity?) {

    }

    override fun onItemClick(view: View, position: Int, data: VideoEntity?) {
        // Close button: the item is dropped locally, then the items after it are rebound so their
        // positions stay correct.
        if (view.id == R.id.id_item_video_list_close) {
            mAdapter?.list?.removeAt(position)
            mAdapter?.notifyItemRemoved(position)
            val list = mAdapter?.list
            // The range update is skipped only when the removed item was last, meaning position
            // equals the new size; for example, closing position 2 in a list of 6 leaves 5 items
            // and rebinds positions 2 to 4 (count 3).
            if (mAdapter == null || list == null || position != mAdapter?.list?.size)
                mAdapter?.notifyItemRangeChanged(position, (mAdapter?.list?.size ?: 0) - position)
            val count = mAdapter?.list?.size ?: 0
            // Four or fewer remaining items trigger an append request.
            if (count <= 4) {
                mPresenter?.getVideoList(false, -1)
            }
        } else {
            val mShortList = VideoPlayerViewManager.mShortVideoList
            // Clicks at a position outside the current list are ignored.
            if (position < (mAdapter?.list?.size ?: 0)) {
                EventUtils.onEvent("smallvideo_list_click")
                val entity = mAdapter?.list!![position]
                val intent = Intent(AppContext.get(), ShortVideoActivity::class.java)
                // The H5 detail URL is passed only when the entity sets useH5DetailUrl to 1.
                if (entity.useH5DetailUrl == 1) {
                    intent.putExtra("url", entity.playUrl)
                }
                // The position extra is the entity's index in VideoPlayerViewManager's shared
                // list, not in the grid, and indexOf gives -1 when it is absent; setVideoListView
                // feeds both lists from the same data.
                intent.putExtra("position", mShortList.indexOf(entity))
                // Android requires the new-task flag when an activity is started from a
                // non-activity context, and this start goes through AppContext.get().
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContext.get().startActivity(intent)
            }
        }
    }

    override fun addFail() {

    }

    override fun addCoins(coins: Int) {

    }

    override fun setVideoListView(isRefresh: Boolean, data: List<VideoEntity>) {
        // On a refresh while the grid already has items (or the adapter or its list is null), a
        // banner reports how many videos arrived and the spinner closes after 1000 ms; a first
        // refresh into an empty list, or any append, just closes the spinner.
        if (isRefresh && (mAdapter == null || mAdapter?.list == null || mAdapter?.list!!.size != 0)) {
            view?.findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.setRefreshContent("已为您推荐${data.size}条新视频")
            view?.findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.postDelayed({ view?.findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.onRefreshComplete() }, 1000)
            // Before the old items are cleared, any ad views they hold (feed and gdt) are
            // destroyed and their references nulled.
            mAdapter?.list?.forEach {
                if (it.feed != null) {
                    it.feed?.destroy()
                    it.feed = null
                }
                if (it.gdt != null) {
                    val ad = it.gdt as NativeExpressADView?
                    ad?.destroy()
                    it.gdt = null
                }
            }
        } else {
            view?.findViewById<PtrRecyclerView>(R.id.id_fragment_video_list_content)?.onRefreshComplete()
        }
        // The shared player list gets the same data and refresh flag, which onItemClick relies on
        // to find an entry's index.
        VideoPlayerViewManager.setShortVideoListSource(isRefresh, data)
        // The adapter receives a copy, so it does not share the caller's list object.
        val list = ArrayList<VideoEntity>()
        data.forEach {
            list.add(it)
        }
        // Example: a refresh returning 10 videos over 20 already shown leaves 10 items; an append
        // of 10 leaves 30.
        if (isRefresh) {
            mAdapter?.clear()
        }
        mAdapter?.appendToList(list)
        mAdapter?.notifyDataSetChanged()
    }

    override fun data() {
        super.data()
        // After the base data step, the fragment is marked as visible to the user.
        userVisibleHint = true
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (isInitial && isVisible) {
            // The first page is requested only while fewer than 3 items are shown, so returning to
            // a filled grid does not reload it; the reward progress is fetched every time.
            if ((mAdapter?.list?.size ?: 0) < 3) {
                mPresenter?.getVideoList(true, 0)
            }
            this.requireView().findViewById<RedpacketProgressView>(R.id.id_fragment_video_list_redpacket)?.getTypeAwardData("211")
        }
    }

    override fun onVisible() {
        super.onVisible()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && isInitial) {
            // Reward progress is fetched again on resume, but only once the fragment is
            // initialised and visible.
            this.requireView().findViewById<RedpacketProgressView>(R.id.id_fragment_video_list_redpacket)?.getTypeAwardData("211")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops RxBus messages after the view is gone, when the handler's
        // requireView would throw.
        if (mRefreshDataObservable != null)
            RxBus.get().unregister(VIDEO_REFRESH_DATA, mRefreshDataObservable!!)
    }
}
