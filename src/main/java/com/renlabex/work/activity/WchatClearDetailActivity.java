/*
 * Shows the cleanable file categories for one of two chat apps, picked by the "type" intent extra
 * ("0" or "1"). init binds an empty list to the adapter, then getWchatList or getQQList fills it
 * from the static file lists in SdcardScanUtils. Each fill sums the sizes, builds seven
 * WchatDetailInfo rows and refreshes the adapter. onResume runs the same fill again, and each fill
 * empties the list first so rows never pile up. The title text and header color also follow type.
 */
package com.renlabex.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.commen.base.BaseActivity;
import com.renlabex.commen.utils.StatusBarUtils;
import com.renlabex.work.R;
import com.renlabex.work.adapter.WchatDetailMainAdapter;
import com.renlabex.work.model.WchatDetailInfo;
import com.renlabex.work.utils.SdcardScanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信清理的详情页，这里有一个recyclerView<br/>
 * 用type来区分微信和qq<br/>
 *
 */
public class WchatClearDetailActivity extends BaseActivity {

    //recyclerView
    private RecyclerView recyclerView;
    //适配器
    private WchatDetailMainAdapter adapter;
    //装数据的集合
    private List<WchatDetailInfo> list;
   //总大小
    private String total;
    //type，0是微信，1是qq
    private String type;

    public static boolean isWchatClear = false;

    public static boolean isQQClear = false;


    @Override
    public void before() {
        super.before();

        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.transparent));

    }
    @Override
    public int layoutID() {
        return R.layout.activity_wchat_clear_detail;
    }

    @Override
    public void init() {

        // Compared as a string below and parsed as an int for the adapter, so it must be a decimal
        // string; any value other than "0" or "1" leaves the list empty and the title text
        // unchanged.
        type = getIntent().getStringExtra("type");

        recyclerView = findViewById(R.id.wchat_detail_recycle);

        // Created before the adapter so the adapter holds this same reference; the fill methods
        // change it in place and only need notifyDataSetChanged to show the new rows.
        list = new ArrayList<>();

        //adapter里面加入了type，为了在适配器里面加很多判断
        adapter = new WchatDetailMainAdapter(WchatClearDetailActivity.this, list, Integer.parseInt(type));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // Same dispatch as onResume, so both paths build identical rows for a given type.
        if (type.equals("0")) {
            getWchatList();
        } else if (type.equals("1")){
            getQQList();
        }

        //初始化标题栏,这里标题和背景颜色会根据type类型的不同，显示不同
        initTitle();
    }

    /**
     * 微信的大小，和相应路径下的list
     */
    private void getWchatList() {
        //刷新状态的话要先将数据进行删除
        list.removeAll(list);

        //得到大小
        long other_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_otherList);
        long image_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_imageList);
        long video_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_videoList);
        long file_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_fileList);
        long music_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_musicList);



        //计算大小
        long tot_size = other_size + image_size + video_size + file_size + music_size;

        // Total of all five lists, including the "other" list that no row carries as files; e.g.
        // other 100, image 200, video 0, file 50, music 0 gives 350 bytes, which getSize formats
        // for the adapter header.
        total = SdcardScanUtils.getSize(tot_size);

        //微信的type
        String[] types = new String[]{"无", "广告", "图片", "视频文件", "文档", "音频文件", "H5"};

        // Index-parallel to types and hints: slot 0 is the "other" size, slots 2 to 5 are the
        // image, video, file and music sizes, and slots 1 and 6 are fixed strings; the loop runs
        // to types.length, so all three arrays must keep seven entries.
        String[] sizes = new String[]{SdcardScanUtils.getSize(other_size),
                "0", SdcardScanUtils.getSize(image_size), SdcardScanUtils.getSize(video_size),
                SdcardScanUtils.getSize(file_size), SdcardScanUtils.getSize(music_size), "0M"};

        //微信的说明
        String[] hints = new String[]{ "不包含任何聊天记录，请放心清理", "广告",
                "聊天时接受或发送的图片，请选择性清理", "聊天时查看的视频，请选择性清理",
                "日常能接受或收下的文件，请选择性清理", "聊天时保存的语音文件，请选择性清理", "H5"};

        //根据type种类，new了几个  WchatDetailInfo ，其中包含类型 大小，文件集合和说明
        for (int i = 0; i < types.length; i++) {

            // A fresh info per index, so rows never share state; only its file list, set below,
            // depends on i.
            WchatDetailInfo info = new WchatDetailInfo();
            //给info赋值
            info.setType(types[i]);
            info.setHint(hints[i]);
            info.setSizeString(sizes[i]);

            //分不同的类型给info设置对应的文件集合
            switch (i) {
                // Rows 0, 1 and 6 get no file list, so only rows 2 to 5 carry files; row 0 still
                // shows the "other" size from sizes.
                case 0:
                    break;
                case 1:

                    break;
                case 2:
                    info.setList(SdcardScanUtils.wchat_imageList);
                    break;
                case 3:
                    info.setList(SdcardScanUtils.wchat_videoList);
                    break;
                case 4:
                    info.setList(SdcardScanUtils.wchat_fileList);
                    break;
                case 5:
                    info.setList(SdcardScanUtils.wchat_musicList);
                    break;
                case 6:

                    break;

            }
            //加入到集合中
            list.add(info);

        }

        //刷新
        adapter.setDataTotal(total);
        // The total is set first so the full rebind triggered here already shows the new header
        // value.
        adapter.notifyDataSetChanged();
    }

    /**
     * qq的大小，和相应路径下的list
     */
    private void getQQList() {
        //刷新状态的话要先将数据进行删除
        list.removeAll(list);

        //得到大小
        long other_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_otherList);
        // Same steps as getWchatList but over the qq_ lists; only the label and hint of the last
        // row differ.
        long image_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_imageList);
        long video_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_videoList);
        long file_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_fileList);
        long music_size = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_musicList);



        //计算大小
        long tot_size = other_size + image_size + video_size + file_size + music_size;

        total = SdcardScanUtils.getSize(tot_size);

        //qq的type
        String[] types = new String[]{"无", "广告", "图片", "视频文件", "文档", "音频文件", "H5跳转"};

        // Same slot layout as in getWchatList: slots 1 and 6 are fixed strings, the rest are
        // formatted list sizes.
        String[] sizes = new String[]{SdcardScanUtils.getSize(other_size),
                "0", SdcardScanUtils.getSize(image_size), SdcardScanUtils.getSize(video_size),
                SdcardScanUtils.getSize(file_size), SdcardScanUtils.getSize(music_size), "0M"};

        //qq的说明
        String[] hints = new String[]{ "不包含任何聊天记录，请放心清理", "广告",
                "聊天时接受或发送的图片，请选择性清理", "聊天时查看的视频，请选择性清理",
                "日常能接受或收下的文件，请选择性清理", "聊天时保存的语音文件，请选择性清理", "按照联系人分类清理"};

        //根据type种类，new了几个  WchatDetailInfo ，其中包含类型 大小，文件集合和说明
        for (int i = 0; i < types.length; i++) {

            WchatDetailInfo info = new WchatDetailInfo();
            //给info赋值
            info.setType(types[i]);
            info.setHint(hints[i]);
            info.setSizeString(sizes[i]);

            //分不同的类型给info设置对应的文件集合
            switch (i) {
                // As for the other app, rows 0, 1 and 6 carry no file list.
                case 0:
                    break;
                case 1:

                    break;
                case 2:
                    info.setList(SdcardScanUtils.qq_imageList);
                    break;
                case 3:
                    info.setList(SdcardScanUtils.qq_videoList);
                    break;
                case 4:
                    info.setList(SdcardScanUtils.qq_fileList);
                    break;
                case 5:
                    info.setList(SdcardScanUtils.qq_musicList);
                    break;
                case 6:

                    break;

            }
            //加入到集合中
            list.add(info);

        }

        //刷新
        adapter.setDataTotal(total);
        adapter.notifyDataSetChanged();
    }


    /**
     * 初始化标题
     */
    private void initTitle(){
        // These ids belong to the title bar inside the activity layout, which this screen recolors
        // per type.
        TextView title_name = findViewById(R.id.base_title_name);
        LinearLayout baseLayout = findViewById(R.id.base_layout);
        View baseView = findViewById(R.id.base_view);
        ImageView imgBack = findViewById(R.id.base_img_back);

        //显示返回的按钮
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //下边的分割线没有
        baseView.setVisibility(View.GONE);

        // Header color matches the chosen app; for any other type the layout keeps its default
        // background.
        if (type.equals("0")) {
            title_name.setText("微信专清");
            //设置背景为和微信一样的色子
            baseLayout.setBackgroundResource(R.color.wchat_detail_green_color);
        } else if (type.equals("1")) {
            title_name.setText("QQ专清");
            baseLayout.setBackgroundResource(R.color.wchat_detail_qq_blue_color);
        }

        // White text for both types, to stand out against the colored header.
        title_name.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        // Rebuilds the rows from the shared static lists every time the screen comes back to the
        // foreground, so the shown sizes follow the current list contents.
        super.onResume();

        //一定要在onResume里面刷新
        if (type.equals("0")) {
            getWchatList();
        } else if (type.equals("1")){
            getQQList();
        }




    }


    //---------------------------------------以下是点击事件部分--------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {

    }
}
