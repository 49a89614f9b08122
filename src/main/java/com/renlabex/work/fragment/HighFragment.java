/*
 * Builds a fixed list of feature groups for the advanced-features screen and shows it in a
 * vertical RecyclerView. init sets the title, gets the groups from getFunctionList and binds them
 * through FragmentHighTitleAdapter. Each group is a FunctionEntity with a title and its own list
 * of FunctionDetail items. Each item pairs a display name with a drawable resource id. The list
 * field is assigned only in init, so the data is rebuilt each time init runs.
 */
package com.renlabex.work.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.commen.base.BaseFragment;
import com.renlabex.work.R;
import com.renlabex.work.adapter.FragmentHighTitleAdapter;
import com.renlabex.work.model.FunctionEntity;

import java.util.ArrayList;
import java.util.List;

public class HighFragment extends BaseFragment {
  private RecyclerView recyclerView;
  private List<FunctionEntity> list;
  private FragmentHighTitleAdapter adapter;

  @Override public int layoutID() {
    return R.layout.fragment_high;
  }

  @Override public void init(View view) {
    initTitle(view);
    // The view passed in must contain both high_recycle and base_title_name, or the lookups return
    // null and the following calls fail.
    recyclerView = view.findViewById(R.id.high_recycle);
    list = new ArrayList<>();
    list = getFunctionList();
    adapter = new FragmentHighTitleAdapter(list, getContext());
    // With default settings, LinearLayoutManager stacks the groups in a single vertical column.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  private void initTitle(View view) {
    TextView title = view.findViewById(R.id.base_title_name);
    title.setText("高级功能");
  }

  /**
   * Returns three groups in display order: phone optimisation with 3 items, phone management with
   * 8 items, and a recommended group with 1 item that checks for updates. The order of the add
   * calls sets the on-screen order, both of the groups and of the items inside each group.
   */
  private List<FunctionEntity> getFunctionList() {
    List<FunctionEntity> list = new ArrayList<>();

    FunctionEntity functionEntity_clear = new FunctionEntity();
    functionEntity_clear.setTitle("手机优化");
    List<FunctionEntity.FunctionDetail> list_detail_clears = new ArrayList<>();
    // FunctionDetail is an inner class, so each item has to be created from a FunctionEntity
    // instance with the outer.new syntax.
    FunctionEntity.FunctionDetail garbage_clear = functionEntity_clear.new FunctionDetail();
    garbage_clear.setName("垃圾清理");
    garbage_clear.setPhoto(R.drawable.ic_func_junk);
    list_detail_clears.add(garbage_clear);
    FunctionEntity.FunctionDetail wx_clear = functionEntity_clear.new FunctionDetail();
    wx_clear.setName("微信清理");
    wx_clear.setPhoto(R.drawable.icon_mark_wchat);
    list_detail_clears.add(wx_clear);
    FunctionEntity.FunctionDetail qq_clear = functionEntity_clear.new FunctionDetail();
    qq_clear.setName("QQ清理");
    qq_clear.setPhoto(R.drawable.icon_mark_qq);
    list_detail_clears.add(qq_clear);
    functionEntity_clear.setList(list_detail_clears);
    list.add(functionEntity_clear);

    // The second group follows the same pattern: fill a fresh detail list, attach it with setList,
    // then append the group to the result.
    FunctionEntity functionEntity = new FunctionEntity();
    functionEntity.setTitle("手机管理");
    List<FunctionEntity.FunctionDetail> list_detail = new ArrayList<>();
    FunctionEntity.FunctionDetail uninstall = functionEntity.new FunctionDetail();
    uninstall.setName("软件卸载");
    uninstall.setPhoto(R.drawable.ic_func_uninstall);
    list_detail.add(uninstall);
    FunctionEntity.FunctionDetail reset = functionEntity.new FunctionDetail();
    reset.setName("软件重制");
    reset.setPhoto(R.drawable.ic_func_reset);
    list_detail.add(reset);
    FunctionEntity.FunctionDetail noused = functionEntity.new FunctionDetail();
    noused.setName("无用安装包");
    noused.setPhoto(R.drawable.ic_func_unused);
    list_detail.add(noused);
    FunctionEntity.FunctionDetail av = functionEntity.new FunctionDetail();
    av.setName("病毒库更新");
    av.setPhoto(R.drawable.ic_func_av_update);
    list_detail.add(av);
    FunctionEntity.FunctionDetail doc = functionEntity.new FunctionDetail();
    doc.setName("文档管理");
    doc.setPhoto(R.drawable.fun_fiction);
    list_detail.add(doc);
    FunctionEntity.FunctionDetail video = functionEntity.new FunctionDetail();
    video.setName("视频管理");
    video.setPhoto(R.drawable.ic_func_video_compress);
    list_detail.add(video);
    FunctionEntity.FunctionDetail img= functionEntity.new FunctionDetail();
    img.setName("图像管理");
    img.setPhoto(R.drawable.icon_mark_img_fiction);
    list_detail.add(img);
    FunctionEntity.FunctionDetail big= functionEntity.new FunctionDetail();
    big.setName("大文件管理");
    big.setPhoto(R.drawable.func_ic_recent);
    list_detail.add(big);
    functionEntity.setList(list_detail);
    list.add(functionEntity);

    // This last group holds one item, so the adapter shows it as a group with a single entry.
    FunctionEntity functionEntityNo = new FunctionEntity();
    functionEntityNo.setTitle("推荐使用");
    List<FunctionEntity.FunctionDetail> list_appupdate = new ArrayList<>();
    FunctionEntity.FunctionDetail appupdate = functionEntity.new FunctionDetail();
    appupdate.setName("检查更新");
    appupdate.setPhoto(R.drawable.ic_func_update);
    list_appupdate.add(appupdate);
    functionEntityNo.setList(list_appupdate);
    list.add(functionEntityNo);
    return list;
  }
}
