/*
 * Shows a list of function groups in which each row has the group's title above a nested
 * four-column grid of that group's FunctionDetail entries, drawn by
 * FragmentHighTitleDetailAdapter. The outer list and the context come in through the constructor
 * and are read on every bind. The same context inflates each row and is handed to each nested
 * adapter.
 */
package com.renlabex.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.cms.listener.OnRecycleItemClickListener;
import com.renlabex.work.R;
import com.renlabex.work.model.FunctionEntity;

import java.util.ArrayList;
import java.util.List;

public class FragmentHighTitleAdapter extends RecyclerView.Adapter<FragmentHighTitleAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, and getItemCount reads its size
     * directly, so the list passed in must be non-null.
     */
    private List<FunctionEntity> list = new ArrayList<>();
    private OnRecycleItemClickListener listener;
    private Context context;

    public FragmentHighTitleAdapter(List<FunctionEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_high_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null)
            return;
        holder.title.setText(list.get(position).getTitle());
        // A new nested adapter and GridLayoutManager are built on every bind, so a recycled row
        // drops its previous grid and shows only the current group's details, four per grid row.
        final FragmentHighTitleDetailAdapter adapter = new FragmentHighTitleDetailAdapter(list.get(position).getList(), context);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;
        public ViewHolder(@NonNull View view) {
            super(view);
            // Both views are looked up once per inflated row and reused on every later bind of
            // that holder.
            title = view.findViewById(R.id.item_high_tv_title);
            recyclerView = view.findViewById(R.id.item_high_recycle);
        }
    }

    public void setListener(OnRecycleItemClickListener listener) {
        this.listener = listener;
    }
}
