/*
 * Shows each FunctionDetail as an icon with its name and handles taps on the icon by comparing the
 * name with a fixed set of title strings. Some titles open a screen only after checking that
 * static scan results held in CleanerService or SdcardScanUtils are non-empty, and show a toast
 * when they are empty. Other titles hand off to JumpUtils, show a fixed toast, or start an update
 * check. The file-listing titles all build an Intent to DetailFileListActivity carrying "title"
 * and "type" extras, which is started at the end of the handler, so those static results must be
 * filled before a tap can open anything.
 */
package com.renlabex.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.cms.ad.upload.Utils.AdCallback;
import com.renlabex.cms.listener.OnRecycleItemClickListener;
import com.renlabex.modulecomment.ToastUtils;
import com.renlabex.work.R;
import com.renlabex.work.activity.DetailFileListActivity;
import com.renlabex.work.activity.RubbishScanActivity;
import com.renlabex.work.model.FunctionEntity;
import com.renlabex.work.service.CleanerService;
import com.renlabex.work.utils.JumpUtils;
import com.renlabex.work.utils.SdcardScanUtils;
import com.renlabex.work.utils.update.UpdateVersionManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentHighTitleDetailAdapter extends RecyclerView.Adapter<FragmentHighTitleDetailAdapter.ViewHolder> {
    /**
     * The constructor's list replaces this one and is read directly by getItemCount and
     * onBindViewHolder, so it must be non-null.
     */
    private List<FunctionEntity.FunctionDetail> list = new ArrayList<>();
    private OnRecycleItemClickListener listener;
    /**
     * Used to inflate rows, show toasts and start activities, and cast to Activity for the update
     * check, so that title only works when an Activity is passed.
     */
    private Context context;

    public FragmentHighTitleDetailAdapter(List<FunctionEntity.FunctionDetail> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_high_function_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(holder==null)
            return;
        // The name is captured per bind, so the click handler compares against the title of this
        // position as it was when bound.
        final String title_list=list.get(position).getName();
        holder.title.setText(title_list);
        holder.imgView.setImageResource(list.get(position).getPhoto());
        // Replaces the empty listener set in the ViewHolder constructor, and a rebind of a
        // recycled holder replaces it again.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches that return early leave these unused. Only branches that fall through
                // set intent, fileTitle and fileType for the shared launch at the end, and the
                // empty strings are the defaults.
                Intent intent = null;
                String fileTitle="",fileType="";
                // Unlike most branches this one does not return, so after setting intent it falls
                // through the later checks and reaches the launch with empty "title" and "type"
                // extras.
                if(title_list.equals("垃圾清理")){
                   if(CleanerService.mCacheSize==0L){
                       ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                       return;
                   }
                    intent = new Intent(context, RubbishScanActivity.class);
                }
                if(title_list.equals("微信清理")){
                    // The five category totals from getListLongSize are added, and only a sum of
                    // exactly 0L blocks the jump. The argument 0 here versus 1 in the next branch
                    // is the only difference between the two jumps.
                    if(SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_musicList)+SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_fileList)+
                            SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_videoList)+SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_imageList)+
                            SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_otherList)==0L){
                        ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                        return;
                    }
                    JumpUtils.INSTANCE.toWchatDetailJump(0);
                    return;
                }
                if(title_list.equals("QQ清理")){
                    if(SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_musicList)+SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_fileList)+
                            SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_videoList)+SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_imageList)+
                            SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_otherList)==0L){
                        ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                        return;
                    }
                    JumpUtils.INSTANCE.toWchatDetailJump(1);
                    return;
                }
                // This title has no emptiness check and always jumps.
                if(title_list.equals("软件卸载")){
                    JumpUtils.INSTANCE.applicationListJump();
                    return;
                }
                if(title_list.equals("软件重制")){
                    ToastUtils.INSTANCE.showCustomToast("敬请期待",context);
                    return;
                }
                if (title_list.equals("文档管理")) {
                    // The five file-listing branches share one pattern: an empty scan list shows a
                    // toast and returns, otherwise intent, a display title and a numeric type
                    // string are set. For example, tapping the video entry while videoList holds 3
                    // items launches DetailFileListActivity with type "6".
                    if (SdcardScanUtils.fileList.size()==0){
                        ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                        return;
                    }
                    intent = new Intent(context, DetailFileListActivity.class);
                    fileTitle="文档";
                    fileType="3";
                }
                if (title_list.equals("视频管理")) {
                    if (SdcardScanUtils.videoList.size()==0){
                        ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                        return;
                    }
                    intent = new Intent(context, DetailFileListActivity.class);
                    fileTitle="视频文件";
                    fileType="6";
                }
                if (title_list.equals("图像管理")) {
                    if (SdcardScanUtils.imageList.size()==0){
                        ToastUtils.INSTANCE.showCustomToast("暂无文件",context);
                        return;
                    }
                    intent = new Intent(context, DetailFileListActivity.class);
                    fileTitle="图片";
                    fileType="0";
                }
                if (title_list.equals("大文件管理")) {
                    if (SdcardScanUtils.bigFileList.size() == 0) {
                        ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                        return;
                    }
                    intent = new Intent(context, DetailFileListActivity.class);
                    fileTitle = "大文件";
                    fileType = "4";
                }
                if (title_list.equals("无用安装包")) {
                    if (SdcardScanUtils.apkList.size() == 0) {
                        ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                        return;
                    }
                    intent = new Intent(context, DetailFileListActivity.class);
                    fileTitle = "安装包";
                    fileType = "2";
                }
                if (title_list.equals("病毒库更新")) {
                    ToastUtils.INSTANCE.showCustomToast("病毒库已是最新版本",context);
                    return;
                }
                if (title_list.equals("检查更新")) {
                    // The handler returns right after starting the check without waiting for it.
                    // The callback shows a toast only when error is 0, and any other error value
                    // produces nothing here.
                    new UpdateVersionManager((Activity) context).checkUpdate(new AdCallback<Integer>() {
                        @Override
                        public void onResult(int error, Integer ret) {
                            if (error == 0) {
                                ToastUtils.INSTANCE.showCustomToast("暂无更新", context);
                                return;
                            }
                        }
                    });
                    return;
                }
                // Null here means the name matched none of the titles that set intent, so an
                // unknown name does nothing.
                if (intent == null) return;
                intent.putExtra("title", fileTitle);
                intent.putExtra("type", fileType);
                // Launched from the adapter's context with the extras chosen by whichever branch
                // set intent.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imgView;
        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.item_high_detail_tv);
            imgView = view.findViewById(R.id.item_high_detail_img);
            // Placeholder; the actual click handler is set in onBindViewHolder
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public void setListener(OnRecycleItemClickListener listener) {
        this.listener = listener;
    }
}
