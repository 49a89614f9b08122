/*
 * Turns the scan results held in the shared SdcardScanUtils state into the home screen's cards,
 * with one card for each message code sent to this handler. Each branch reads a list or total from
 * SdcardScanUtils, or a byte count from the fragment for the WeChat and QQ cards. It then either
 * enables the card, installs a fresh four-column preview grid and writes a formatted total, or
 * hides the card when there is nothing to show. The Message carries no data, so the scanner must
 * fill the matching SdcardScanUtils fields before posting a code, because every branch reads them
 * only when the message is handled.
 */
package com.renlabex.work.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renlabex.work.R
import com.renlabex.work.adapter.FragmentHomeFileAdapter
import com.renlabex.work.adapter.FragmentHomeWechatAdapter
import com.renlabex.work.model.FileInfo
import com.renlabex.work.utils.SdcardScanUtils

/**
 * Handler for the home screen's scan results. Each message code refreshes one card: 0 is the
 * rubbish summary, 1 downloads, 2 WeChat, 3 QQ, 4 big files, 5 images, 6 music, 7 documents, 8
 * videos and 9 APKs. The no-argument Handler constructor binds to the looper of the thread that
 * creates it, so the handler must be created on the main thread for these view updates to be
 * legal. A message that arrives after the fragment's view is gone is dropped before any branch
 * calls requireView().
 */
class HomeFragmentHandler(val fragment: HomeFragment) : Handler() {
    /**
     * Only msg.what is read, and arg1, arg2 and obj are ignored. A code outside 0 to 9 matches no
     * branch and changes nothing. Lists are read when the message is handled, not when it is sent,
     * so a list that changes between posting and handling shows its newer contents.
     */
    override fun handleMessage(msg: Message) {
        if (fragment.view == null) return
        when (msg.what) {
            0 -> {
                // A cacheSize of exactly zero takes the clean path, as a negative one would. Only
                // a strictly positive size shows the summary and enables the clean button.
                if (SdcardScanUtils.cacheSize > 0) {
                    // getSize turns the stored cacheSize into the displayed text. The same helper
                    // formats every total written by this handler.
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_home_rubbish_size)
                        .setText(SdcardScanUtils.getSize(SdcardScanUtils.cacheSize))
                    // The clean button is enabled, recoloured and relabelled '立即清理' on every
                    // positive result, whatever state it was in before this message.
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_home_immediately_clean)
                        .isEnabled = true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_immediately_clean)
                        .setBackgroundResource(R.drawable.shape_5a82f7_r6)
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_home_immediately_clean)
                        .text = "立即清理"
                    // The not-clean and already-clean layouts are switched as a pair in both
                    // branches, so exactly one of them ends up visible.
                    fragment.requireView()
                        .findViewById<LinearLayout>(R.id.id_fragment_home_not_clean)
                        .visibility = View.VISIBLE
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_already_clean)
                        .visibility = View.GONE
                } else {
                    // isClean is shared SdcardScanUtils state. Only this branch writes it, and the
                    // positive branch leaves it as it was.
                    SdcardScanUtils.isClean = true
                    fragment.requireView()
                        .findViewById<LinearLayout>(R.id.id_fragment_home_not_clean)
                        .visibility = View.GONE
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_already_clean)
                        .visibility = View.VISIBLE
                }
            }
            1 -> {
                // An empty download list hides the whole download card. Any non-empty list enables
                // the card and fills its preview.
                if (SdcardScanUtils.downloadList.size > 0) {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_download_file).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_download_file_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_download_file_detail).text =
                        "查看并清理"
                    val mFileList = ArrayList<FileInfo>()
                    // the preview grid shows at most four entries
                    val num =
                        if (SdcardScanUtils.downloadList.size > 4) 3 else SdcardScanUtils.downloadList.size - 1
                    // num is the last index copied, and the outer size check keeps it at 0 or
                    // more. With 6 downloads num is 3 and indices 0 to 3 are copied. With 2
                    // downloads num is 1 and indices 0 and 1 are copied. With exactly 4 downloads
                    // num is also 3.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.downloadList[i])
                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The adapter gets the full list size, not the preview count. For six
                    // downloads it is told 6 while holding only four entries.
                    adapter.setTotalNumber(SdcardScanUtils.downloadList.size)
                    // Every code-1 message builds a new four-column GridLayoutManager and a new
                    // adapter, replacing whatever the RecyclerView held. Repeated messages
                    // therefore never stack preview entries on top of older ones.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_download_file_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_download_file_layout).adapter =
                        adapter
                    // Nested scrolling is turned off so that the grid does not take part in nested
                    // scrolling with its parent.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_download_file_layout).isNestedScrollingEnabled =
                        false
                    // Each card gets its own listener type, and each listener is constructed with
                    // this handler.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_download_file_layout).setOnTouchListener(
                            DownloadFileTouchListener(this)
                        )
                    // Entries are handed over after the adapter is attached to the RecyclerView.
                    // notifyDataSetChanged then tells the grid to redraw with them.
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The total covers the whole list, not just the previewed entries, and a null
                    // size counts as 0. For sizes 100, null and 50 the total is 150. downloadSize
                    // starts at 0L and is only replaced by a plus result, so it is never null and
                    // the !! below cannot throw.
                    var downloadSize: Long? = 0L
                    for (i in 0..SdcardScanUtils.downloadList.size - 1) {
                        downloadSize =
                            downloadSize?.plus((SdcardScanUtils.downloadList.get(i).size ?: 0L))
                    }
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_download_file_size)
                        .setText(SdcardScanUtils.getSize(downloadSize!!).toString())
                } else
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_download_file)
                        .visibility = View.GONE
                // These three steps sit outside the if/else. On every code-1 message the
                // application-detail button is therefore enabled, recoloured and relabelled,
                // whether or not any downloads were found.
                fragment.requireView()
                    .findViewById<TextView>(R.id.id_fragment_home_application_detail).isEnabled =
                    true
                fragment.requireView()
                    .findViewById<TextView>(R.id.id_fragment_home_application_detail)
                    .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                fragment.requireView()
                    .findViewById<TextView>(R.id.id_fragment_home_application_detail).text =
                    "查看并清理"
            }
            2 -> {
                // The WeChat card is gated on fragment.wchatsizeBytes, but its tiles come from the
                // SdcardScanUtils lists. The two can disagree. A positive count with empty lists
                // gives a card with an empty grid.
                if (fragment.getWchatsizeBytes() > 0) {
                    // Enabling the card and restyling and relabelling its button follow the same
                    // steps as the download branch, using the WeChat view ids.
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_wechat).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_tv_wchat)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_tv_wchat)
                        .text = "查看并清理"

                    // The grid holds up to three tiles built here rather than a slice of one list.
                    // They are a summed documents tile, a summed cache tile, and the first WeChat
                    // image as it is. For example, a non-empty file list, an empty cache list and
                    // two images give two tiles.
                    val mFileList = ArrayList<FileInfo>()
                    if (SdcardScanUtils.wchat_fileList.size != 0) {
                        var size: Long = 0
                        for (i in 0..SdcardScanUtils.wchat_fileList.size - 1) {
                            // This sum uses !!, so a null size in wchat_fileList throws rather
                            // than adding 0 as the download total does.
                            size += SdcardScanUtils.wchat_fileList.get(i).size!!
                        }
                        // One new FileInfo stands for the whole document list. Its size is the
                        // sum, and its formatSize is that same sum passed through getSize. Three
                        // files of size 10 each yield one tile with size 30.
                        val wchatDatarecord = FileInfo()
                        wchatDatarecord.type = SdcardScanUtils.T_FILE
                        wchatDatarecord.icon = SdcardScanUtils.getDrawableIcon("")
                        wchatDatarecord.size = size
                        wchatDatarecord.name = "文档"
                        wchatDatarecord.formatSize = SdcardScanUtils.getSize(size)
                        mFileList.add(wchatDatarecord)
                    }
                    if (SdcardScanUtils.wechatCacheList.size > 0) {
                        var size: Long = 0
                        for (i in 0..SdcardScanUtils.wechatCacheList.size - 1) {
                            // As with the document sum, every cache entry's size must be non-null,
                            // since !! throws on null.
                            size += SdcardScanUtils.wechatCacheList.get(i).size!!
                        }
                        val wchatDatarecord = FileInfo()
                        wchatDatarecord.type = SdcardScanUtils.T_FILE
                        // The cache tile uses a fixed drawable resource instead of an icon looked
                        // up through getDrawableIcon.
                        wchatDatarecord.icon = R.drawable.icon_fragment_home_wechat_cache
                        wchatDatarecord.size = size
                        wchatDatarecord.name = "缓存"
                        wchatDatarecord.formatSize = SdcardScanUtils.getSize(size)
                        mFileList.add(wchatDatarecord)
                    }
                    if (SdcardScanUtils.wchat_imageList.size > 0)
                        // Only the first image is added, and it is the scanned FileInfo itself
                        // rather than a summary of the image list.
                        mFileList.add(SdcardScanUtils.wchat_imageList.get(0))
                    val adapter = FragmentHomeWechatAdapter(fragment)
                    // Here the adapter's total is the tile count, from 0 to 3, not the number of
                    // scanned files as in the file-preview branches.
                    adapter.setTotalNumber(mFileList.size)
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_wechat_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_wechat_layout)
                        .adapter = adapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_wechat_layout).isNestedScrollingEnabled =
                        false
                    // The WeChat grid gets its own listener type, again built with this handler.
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_wechat_layout).setOnTouchListener(
                        WechatTouchListener(this)
                    )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The size label comes from the fragment's getWchatsize, not from the sums
                    // computed above. It is therefore not tied to the tile sizes.
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_wechat_size).text =
                        fragment.getWchatsize()
                } else {
                    // A zero or negative WeChat byte count hides the whole card, even if the
                    // SdcardScanUtils WeChat lists hold entries.
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_wechat).visibility =
                        View.GONE
                }
            }
            3 -> {
                // This branch follows the WeChat branch with the QQ lists and views. It is gated
                // on fragment.qQsizeBytes and shows up to three tiles: documents, cache and first
                // image. It reuses the WeChat adapter and cache icon.
                if (fragment.getQQsizeBytes() > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_qq)
                        .isEnabled = true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_tv_qq)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_tv_qq)
                        .text = "查看并清理"
                    val mFileList = ArrayList<FileInfo>()
                    // The tiles are built the same way as in the WeChat branch, from qq_fileList,
                    // qqCacheList and qq_imageList, and the local name wchatDatarecord is reused.
                    if (SdcardScanUtils.qq_fileList.size != 0) {
                        var size: Long = 0
                        for (i in 0..SdcardScanUtils.qq_fileList.size - 1) {
                            // A null size in qq_fileList throws at !! instead of counting as 0.
                            size += SdcardScanUtils.qq_fileList.get(i).size!!
                        }
                        val wchatDatarecord = FileInfo()
                        wchatDatarecord.type = SdcardScanUtils.T_FILE
                        wchatDatarecord.icon = SdcardScanUtils.getDrawableIcon("")
                        wchatDatarecord.size = size
                        wchatDatarecord.name = "文档"
                        wchatDatarecord.formatSize = SdcardScanUtils.getSize(size)
                        mFileList.add(wchatDatarecord)
                    }
                    if (SdcardScanUtils.qqCacheList.size > 0) {
                        var size: Long = 0
                        for (i in 0..SdcardScanUtils.qqCacheList.size - 1) {
                            // The same non-null rule holds for every entry in qqCacheList.
                            size += SdcardScanUtils.qqCacheList.get(i).size!!
                        }
                        val wchatDatarecord = FileInfo()
                        wchatDatarecord.type = SdcardScanUtils.T_FILE
                        wchatDatarecord.icon = R.drawable.icon_fragment_home_wechat_cache
                        wchatDatarecord.size = size
                        wchatDatarecord.name = "缓存"
                        wchatDatarecord.formatSize = SdcardScanUtils.getSize(size)
                        mFileList.add(wchatDatarecord)
                    }
                    if (SdcardScanUtils.qq_imageList.size > 0)
                        // The first QQ image is added as the scanned FileInfo itself, after the
                        // documents and cache tiles when those exist.
                        mFileList.add(SdcardScanUtils.qq_imageList.get(0))

                    val adapter = FragmentHomeWechatAdapter(fragment)
                    // As in the WeChat branch, the total given to the adapter is the number of
                    // tiles, not the number of files.
                    adapter.setTotalNumber(mFileList.size)
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_qq_recycle)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_qq_recycle).adapter =
                        adapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_qq_recycle).isNestedScrollingEnabled =
                        false
                    // The QQ grid is given its own listener type, built with this handler.
                    fragment.requireView().findViewById<RecyclerView>(R.id.id_fragment_qq_recycle).setOnTouchListener(
                        QqTouchListener(this)
                    )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The label text comes from the fragment's getQQsize, not from the sums built
                    // for the tiles.
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_qq_size).text =
                        fragment.getQQsize()
                } else {
                    // A zero or negative QQ byte count hides the QQ card, whatever the QQ lists
                    // contain.
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_qq).visibility =
                        View.GONE
                }
            }
            4 -> {
                // An empty big-file list hides the card. Otherwise the card is enabled and its
                // button restyled as in the other file cards.
                if (SdcardScanUtils.bigFileList.size > 0) {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_big_file).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_big_file_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_big_file_detail).text =
                        "查看并清理"

                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.bigFileList.size > 4) 3 else SdcardScanUtils.bigFileList.size - 1
                    // The preview follows the same rule as the downloads. Ten big files give num 3
                    // and four preview entries, and one big file gives num 0 and a single entry.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.bigFileList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The adapter is told the full big-file count, not the number of preview
                    // entries.
                    adapter.setTotalNumber(SdcardScanUtils.bigFileList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_big_file_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_big_file_layout).adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_big_file_layout).isNestedScrollingEnabled =
                        false
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_big_file_layout).setOnTouchListener(
                            BigFileTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // Null entries are skipped and null sizes add 0. size starts at 0 and is only
                    // ever replaced by a plus result, so the !! in the setText call never throws.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.bigFileList.size - 1) {
                        if (SdcardScanUtils.bigFileList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.bigFileList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_big_file_size)
                        .setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    // The big-file card is hidden only on an empty list. A list whose sizes are
                    // all null still shows the card with a zero total.
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_big_file).visibility =
                        View.GONE
                }
            }
            5 -> {
                // The image card uses SdcardScanUtils.imageList, which is separate from the WeChat
                // and QQ image lists used for the tiles above.
                if (SdcardScanUtils.imageList.size > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_image).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_image_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_image_detail).text = "查看并清理"

                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.imageList.size > 4) 3 else SdcardScanUtils.imageList.size - 1
                    // With three images num is 2, so indices 0 to 2 are copied and the whole list
                    // fits in the preview. With nine images only indices 0 to 3 are copied.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.imageList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The adapter's total is the full image count, so it can differ from the
                    // number of entries in the grid.
                    adapter.setTotalNumber(SdcardScanUtils.imageList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_image_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_image_layout).adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_image_layout).isNestedScrollingEnabled =
                        false
                    // The image grid gets its own listener type, built with this handler.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_image_layout).setOnTouchListener(
                            ImageTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The displayed total sums every image in the list, not only the previewed
                    // four. Entries or sizes that are null contribute nothing.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.imageList.size - 1) {
                        if (SdcardScanUtils.imageList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.imageList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_image_size)
                        .setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_image).visibility =
                        View.GONE
                }
            }
            6 -> {
                // The music card follows the same pattern: it is enabled and previewed when
                // musicList has entries, and hidden when the list is empty.
                if (SdcardScanUtils.musicList.size > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_music).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_music_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_music_detail).text = "查看并清理"
                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.musicList.size > 4) 3 else SdcardScanUtils.musicList.size - 1
                    // With five tracks num is 3 and four tracks are previewed. With four tracks
                    // num is also 3 and all of them are shown.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.musicList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The full musicList size goes to the adapter, while the grid holds at most
                    // four entries.
                    adapter.setTotalNumber(SdcardScanUtils.musicList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_music_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_music_layout).adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_music_layout).isNestedScrollingEnabled =
                        false
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_music_layout).setOnTouchListener(
                            MusicTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The sum runs over the whole musicList, with null entries skipped and null
                    // sizes taken as 0, before getSize formats it.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.musicList.size - 1) {
                        if (SdcardScanUtils.musicList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.musicList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_music_size)
                        .setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_music).visibility =
                        View.GONE
                }
            }
            7 -> {
                // The document card reads SdcardScanUtils.fileList, which is separate from the
                // WeChat and QQ document lists summed above.
                if (SdcardScanUtils.fileList.size > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_file).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_file_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_file_detail).text = "查看并清理"

                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.fileList.size > 4) 3 else SdcardScanUtils.fileList.size - 1
                    // The same last-index rule applies: with seven documents num is 3 and four are
                    // copied, and with one document num is 0.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.fileList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    adapter.setTotalNumber(SdcardScanUtils.fileList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_file_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    // In this branch the adapter, nested-scrolling and size-text writes go through
                    // ?., so each of them is skipped if findViewById yields null.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_file_layout)?.adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_file_layout)?.isNestedScrollingEnabled =
                        false
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_file_layout).setOnTouchListener(
                            FileTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // Every document counts toward the total, so a list of seven documents sums
                    // all seven sizes even though four are shown.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.fileList.size - 1) {
                        if (SdcardScanUtils.fileList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.fileList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_file_size)
                        ?.setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_file).visibility =
                        View.GONE
                }
            }
            8 -> {
                // The video card follows the same steps as the other file cards, using videoList
                // and the video view ids.
                if (SdcardScanUtils.videoList.size > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_video).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_video_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_video_detail).text = "查看并清理"

                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.videoList.size > 4) 3 else SdcardScanUtils.videoList.size - 1
                    // With five videos num is 3, so indices 0 to 3 are copied and the fifth video
                    // appears only in the count and the total.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.videoList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The adapter receives the full video count, not the number of preview
                    // entries.
                    adapter.setTotalNumber(SdcardScanUtils.videoList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_video_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_video_layout).adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_video_layout).isNestedScrollingEnabled =
                        false
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_video_layout).setOnTouchListener(
                            VideoTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The displayed video total covers every entry in the list, with null sizes
                    // counted as 0.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.videoList.size - 1) {
                        if (SdcardScanUtils.videoList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.videoList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_video_size)
                        .setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_video).visibility =
                        View.GONE
                }
            }
            9 -> {
                // The APK card is the last card handled. It is enabled and previewed when apkList
                // has entries, and hidden when the list is empty.
                if (SdcardScanUtils.apkList.size > 0) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.id_fragment_home_apk).isEnabled =
                        true
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_apk_detail)
                        .setBackgroundResource(R.drawable.shape_4a85fd_r4)
                    fragment.requireView()
                        .findViewById<TextView>(R.id.id_fragment_home_apk_detail).text = "查看并清理"

                    val mFileList = ArrayList<FileInfo>()
                    val num =
                        if (SdcardScanUtils.apkList.size > 4) 3 else SdcardScanUtils.apkList.size - 1
                    // With two APKs num is 1 and both are copied. With more than four, only the
                    // first four are copied.
                    for (i in 0..num) mFileList.add(SdcardScanUtils.apkList.get(i))

                    val adapter = FragmentHomeFileAdapter(fragment)
                    // The full apkList size is passed to the adapter, independent of how many
                    // tiles are shown.
                    adapter.setTotalNumber(SdcardScanUtils.apkList.size)
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_apk_layout)
                        ?.setLayoutManager(GridLayoutManager(fragment.activity, 4))
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_apk_layout).adapter =
                        adapter
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_apk_layout).isNestedScrollingEnabled =
                        false
                    // The APK grid gets its own listener type, built with this handler.
                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.id_fragment_home_apk_layout)
                        .setOnTouchListener(
                            ApkTouchListener(this)
                        )
                    adapter.appendToList(mFileList)
                    adapter.notifyDataSetChanged()
                    // The size is summed across the whole apkList, skipping null entries and
                    // adding 0 for null sizes, so the !! in the setText call cannot throw.
                    var size: Long? = 0
                    for (i in 0..SdcardScanUtils.apkList.size - 1) {
                        if (SdcardScanUtils.apkList.get(i) != null)
                            size = size?.plus((SdcardScanUtils.apkList.get(i).size ?: 0L))
                    }
                    fragment.requireView().findViewById<TextView>(R.id.id_fragment_apk_size)
                        .setText(SdcardScanUtils.getSize(size!!).toString())
                } else {
                    // When apkList is empty the APK card is hidden, and nothing else on the screen
                    // is changed by this message.
                    fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.id_fragment_home_apk).visibility =
                        View.GONE
                }
            }
        }
    }


}
