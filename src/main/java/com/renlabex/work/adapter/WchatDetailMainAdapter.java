/*
 * Drives a list screen whose rows are fixed by position: a summary header at 0, an advertisement
 * slot at 1, a web-page row at 6 and file-category rows at every other index. The header shows a
 * total string set from outside, plus either the first entry's size or "0MB" once the static clear
 * flag on WchatClearDetailActivity for the current type is set. Tapping the header starts
 * ClearingActivity, sets that flag, recomputes the total from the scan lists in SdcardScanUtils
 * and rebinds every row. Category rows show a hint, a size, a label and a grid preview of up to
 * four files, and open a file-detail screen chosen by type and position.
 */
package com.renlabex.work.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.cms.listener.OnRecycleItemClickListener;
import com.renlabex.modulecomment.ToastUtils;
import com.renlabex.work.R;
import com.renlabex.work.activity.ClearingActivity;
import com.renlabex.work.activity.WchatClearDetailActivity;
import com.renlabex.work.model.FileInfo;
import com.renlabex.work.model.WchatDetailInfo;
import com.renlabex.work.utils.JumpUtils;
import com.renlabex.work.utils.SdcardScanUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WchatDetailMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row position, and getItemCount returns its size, so the list needs at least
     * seven entries for the web-page row at position 6 to appear; entries at positions 1 and 6 are
     * only counted, never read.
     */
    private List<WchatDetailInfo> list;
    private Context context;
    /**
     * Header total text: empty until setDataTotal is called, and replaced by a recomputed sum
     * after a header click.
     */
    private String total_size = "";
    /**
     * Picks the texts, colours, static flags and jump codes per row; with values other than 0 and
     * 1, the header size, background and icon are never set and the web-page button does nothing.
     */
    private int type = 0;//0:微信 1：QQ

    public WchatDetailMainAdapter(Context context, List<WchatDetailInfo> list, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    /**
     * Only stores the string; the header shows it the next time its row is bound.
     */
    public void setDataTotal(String size) {
        total_size = size;
    }


    /**
     * Codes returned by getItemViewType; onCreateViewHolder treats any code other than the first
     * three as H5_type.
     */
    private static final int File_type = 0;
    private static final int Advertise_type = 1;
    private static final int Simple_type = 2;
    private static final int H5_type = 3;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder;
        if (viewType == File_type) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_wchat_detail_main_file_type, viewGroup, false);
            holder = new FileViewHolder(view);
        } else if (viewType == Advertise_type) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_wchat_detail_main_advertise_type, viewGroup, false);
            holder = new AdvertiseViewHolder(view);
        } else if (viewType == Simple_type) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_wchat_detail_main_simple_type, viewGroup, false);
            holder = new SimpleViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_wchat_detail_main_h5_type, viewGroup, false);
            holder = new H5ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on holder class, which matches the view type that getItemViewType chose for
        // this position.
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.tv_total.setText(total_size);
            // The size comes from this row's entry unless the static clear flag for the type is
            // set; the flag is a static field on the activity class, so it outlives this adapter
            // and holds across rebinds until other code resets it.
            if (type == 0) {
                if (WchatClearDetailActivity.isWchatClear) {
                    fileViewHolder.tv_size.setText("0MB");
                } else {
                    fileViewHolder.tv_size.setText(list.get(position).getSizeString());
                }
            } else if (type == 1) {
                if (WchatClearDetailActivity.isQQClear) {
                    fileViewHolder.tv_size.setText("0MB");
                } else {
                    fileViewHolder.tv_size.setText(list.get(position).getSizeString());
                }
            }

            fileViewHolder.btn_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A size string of exactly "0B" means nothing to clean, so only a toast is
                    // shown and the flag and total stay as they were.
                    if ("0B".equals(list.get(position).getSizeString())) {
                        ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                    } else {
                        // The type goes out as a string, "0" or "1", and the size as the formatted
                        // string shown before clearing.
                        context.startActivity(new Intent(context, ClearingActivity.class).putExtra("type", type + "").putExtra("size", list.get(position).getSizeString()));
                        // Any type other than 0 takes the second branch and sets the second flag.
                        if (type == 0) {
                            WchatClearDetailActivity.isWchatClear = true;
                            // The total is rebuilt from the scan lists held in SdcardScanUtils,
                            // not from this adapter's list, so it reflects what those lists
                            // contain at the moment of the click.
                            total_size = updataWchatTotal();
                        } else {
                            WchatClearDetailActivity.isQQClear = true;
                            total_size = updataQQTotal();
                        }
                        // Rebinding every row makes the header switch to "0MB" and show the new
                        // total.
                        notifyDataSetChanged();
                    }
                }
            });

            if (type == 0) {
                fileViewHolder.layout_background.setBackgroundResource(R.color.wchat_detail_green_color);
                fileViewHolder.img_icon_type.setBackgroundResource(R.drawable.wchat_icon);
            } else if (type == 1) {
                fileViewHolder.layout_background.setBackgroundResource(R.color.wchat_detail_qq_blue_color);
                fileViewHolder.img_icon_type.setBackgroundResource(R.drawable.ic_qq);
            }

        } else if (holder instanceof AdvertiseViewHolder) {
            // Advertisement rows bind no data; the holder only carries its inflated layout.
            AdvertiseViewHolder advertiseViewHolder = (AdvertiseViewHolder) holder;

        } else if (holder instanceof H5ViewHolder) {
            H5ViewHolder h5ViewHolder = (H5ViewHolder) holder;
            // Both types open the same web page and differ only in the title passed.
            h5ViewHolder.btn_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        JumpUtils.INSTANCE.webViewJump(context, "微信专清", "https://app-h5test.example/cleaning/ClearInstructions");
                    } else if (type == 1) {
                        JumpUtils.INSTANCE.webViewJump(context, "QQ专清", "https://app-h5test.example/cleaning/ClearInstructions");
                    }
                }
            });

            // For type 1 the row stays in the list, but its inner layout is collapsed so nothing
            // shows.
            if (type == 1) {
                h5ViewHolder.layout.setVisibility(View.GONE);
            } else {
                h5ViewHolder.layout.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof SimpleViewHolder) {
            final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
            viewHolder.tv_simple_hint.setText(list.get(position).getHint());
            viewHolder.tv_simple_size.setText(list.get(position).getSizeString());
            viewHolder.tv_simple_type.setText(list.get(position).getType());
            viewHolder.simple_btn_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump codes follow position. For type 0 the code is position plus 6, so
                    // position 2 gives 8 and position 5 gives 11. For type 1 it is position plus
                    // 10, so 2 gives 12 and 5 gives 15. Category rows at position 7 or later match
                    // no case, and their button does nothing.
                    if (type == 0) {
                        switch (position) {
                            case 2://微信图片
                                // Each case repeats the header's "0B" check before jumping, so an
                                // empty category only shows a toast.
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    Log.d("----", "onClick图片: ");
                                    JumpUtils.INSTANCE.fileDetailJump("图片", 8);
                                }
                                break;
                            case 3://微信视频
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    JumpUtils.INSTANCE.fileDetailJump("视频", 9);
                                }
                                break;
                            case 4://微信文档
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    Log.d("----", "onClick文档: ");
                                    JumpUtils.INSTANCE.fileDetailJump("文档", 10);
                                }
                                break;
                            case 5://微信音频
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    JumpUtils.INSTANCE.fileDetailJump("音频", 11);
                                }
                                break;
                        }
                    } else if (type == 1) {
                        switch (position) {
                            case 2://QQ图片
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    Log.d("----", "onClick图片: ");
                                    JumpUtils.INSTANCE.fileDetailJump("图片", 12);
                                }
                                break;
                            case 3://QQ视频
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    JumpUtils.INSTANCE.fileDetailJump("视频", 13);
                                }
                                break;
                            case 4://QQ文档
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    Log.d("----", "onClick文档: ");
                                    JumpUtils.INSTANCE.fileDetailJump("文档", 14);
                                }
                                break;
                            case 5://QQ音频
                                if ("0B".equals(list.get(position).getSizeString())) {
                                    ToastUtils.INSTANCE.showCustomToast("暂无文件", context);
                                } else {
                                    JumpUtils.INSTANCE.fileDetailJump("音频", 15);
                                }
                                break;
                        }
                    }
                }
            });

            // A new preview adapter is made on every bind, and its item-click callback is empty,
            // so tapping a preview file has no effect.
            FragmentHomeFileAdapter fileAdapter = new FragmentHomeFileAdapter(new OnRecycleItemClickListener<FileInfo>() {
                @Override
                public void onItemClick(@NotNull View view, int position, FileInfo data) {


                }
            });
            List<FileInfo> listData = new ArrayList<>();
            // Copies at most the first four files to fill one row of the four-column grid. A
            // category with 10 files shows 4 previews; one with 3 shows all 3; one with none shows
            // an empty grid.
            if (list.get(position).getList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    listData.add(list.get(position).getList().get(i));
                }
            } else {
                for (int i = 0; i < list.get(position).getList().size(); i++) {
                    listData.add(list.get(position).getList().get(i));
                }
            }
            // The full count is passed separately, so the preview adapter gets the number of files
            // including those not shown.
            fileAdapter.setTotalNumber(list.get(position).getList().size());
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            viewHolder.recyclerView.setAdapter(fileAdapter);
            // Turning off nested scrolling on the inner grid leaves scrolling to the outer list.
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            // The items are appended after the adapter is attached, and the explicit
            // notifyDataSetChanged then redraws the grid.
            fileAdapter.appendToList(listData);
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so the positions used by getItemViewType and
        // the click switch only exist when the list is long enough.
        return list.size();
    }

    /**
     * 更新微信文件总大小
     */
    private String updataWchatTotal() {
        // Adds the byte sizes of the five type-0 scan lists and formats the sum with
        // SdcardScanUtils.getSize; the lists themselves are not changed here.
        String totalSize = "";
        long wchat_other = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_otherList);
        long wchat_image = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_imageList);
        long wchat_video = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_videoList);
        long wchat_file = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_fileList);
        long wchat_music = SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_musicList);
        totalSize = SdcardScanUtils.getSize(wchat_image + wchat_file + wchat_music + wchat_other + wchat_video);
        return totalSize;
    }

    /**
     * 更新QQ文件总大小
     */
    private String updataQQTotal() {
        // Same sum as the type-0 version, taken over the five type-1 scan lists.
        String totalSize = "";
        long qq_other = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_otherList);
        long qq_image = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_imageList);
        long qq_video = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_videoList);
        long qq_file = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_fileList);
        long qq_music = SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_musicList);
        totalSize = SdcardScanUtils.getSize(qq_image + qq_file + qq_music + qq_other + qq_video);
        return totalSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Row kinds depend on position alone, never on data: 0 is the header, 1 the advertisement,
        // 6 the web-page row, and every other index, 2 to 5 and 7 onward, a category row.
        if (position == 0) {
            return File_type;
        } else if (position == 1) {
            return Advertise_type;
        } else if (position == 6) {
            return H5_type;
        }
        return Simple_type;
    }

    /**
     * Header row views: the cleanable size, the action button, the total text, and the background
     * and icon that change with type.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        TextView tv_size;
        TextView btn_do;
        TextView tv_total;
        RelativeLayout layout_background;
        ImageView img_icon_type;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_size = itemView.findViewById(R.id.item_wchat_detail_file_tv_size);
            btn_do = itemView.findViewById(R.id.item_wchat_detail_file_btn);
            tv_total = itemView.findViewById(R.id.wchat_detail_item_tv_total);
            layout_background = itemView.findViewById(R.id.wchat_detail_item_layout_type);
            img_icon_type = itemView.findViewById(R.id.wchat_detail_item_icon_type);
        }
    }

    /**
     * Holds no view references; the advertisement row is shown exactly as inflated.
     */
    public class AdvertiseViewHolder extends RecyclerView.ViewHolder {
        public AdvertiseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Category row views, including the nested grid for up to four file previews.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tv_simple_hint;
        TextView tv_simple_size;
        TextView tv_simple_type;
        TextView simple_btn_do;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_simple_hint = itemView.findViewById(R.id.item_wchat_main_simple_tv_hint);
            tv_simple_type = itemView.findViewById(R.id.item_wchat_main_simple_tv_type);
            tv_simple_size = itemView.findViewById(R.id.item_wchat_main_simple_tv_size);
            simple_btn_do = itemView.findViewById(R.id.item_wchat_main_simple_btn);

            recyclerView = itemView.findViewById(R.id.item_wchat_main_simple_recycle);
        }
    }

    /**
     * Web-page row views: the button that opens the page and the layout collapsed for type 1.
     */
    public class H5ViewHolder extends RecyclerView.ViewHolder {
        TextView btn_do;
        LinearLayout layout;

        public H5ViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_do = itemView.findViewById(R.id.item_wchat_main_h5_btn);
            layout = itemView.findViewById(R.id.item_layout_h5_type);
        }
    }
}
