/*
 * Backs a RecyclerView of groups of chapters, where each group is a header row that can expand to
 * list its chapters beneath it. dataTrees holds the groups and groupItemStatus holds one expanded
 * flag per group at the same index. getItemCount and getItemStatusByPosition turn those flags into
 * flat positions and back. Subclasses supply the holders, the binding and the click handling, and
 * a header click flips its flag and notifies the rows that appear or go.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.ui.model.GroupChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder passed to onGroupItemClick or onSubItemClick is an unchecked cast to GVH or SVH, so
 * those types should match the holders that groupItemViewHolder and subItemViewHolder build.
 */
public abstract class DownLoadSecondAdapter<GVH,SVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 各个分组的展开收缩布局状态集合 */
    private List<Boolean> groupItemStatus = new ArrayList();
    /** 整个数据树形结构*/
    private List<GroupChapter> dataTrees = new ArrayList<>();

    public DownLoadSecondAdapter() {
    }

    /**
     * 设置新的数据并刷新适配器
     * @param data 当前绑定数据
     */
    public void notifyNewData(@NonNull List<GroupChapter> data){
        setDataTrees(data);
    }
    private final void setDataTrees(List<GroupChapter> mDataTrees) {
        // Keeps the caller's list itself; the flags must be filled before notifyDataSetChanged,
        // because the redraw calls getItemCount, which reads them.
        this.dataTrees = mDataTrees;
        /* 构造初始状态集合*/
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    public final void notifyItemC(int groupItemIndex) {
        // The value is passed on as a flat adapter position, not mapped through the expanded
        // groups.
        notifyItemChanged(groupItemIndex);
    }


    /*
            注意不能创建新的groupItemStatus ，因为在设置的时候要不断往集合里里面填参数 它初始时候必须要有长度才行
         */
    private  void initGroupItemStatus(List<Boolean> groupItemStatus) {
        // One false per group, so every group starts collapsed.
        for (int i = 0; i < dataTrees.size(); i++) {
            groupItemStatus.add(false);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        if (viewType == ItemStatus.VIEW_TYPE_GROUPITEM) {
            vh = groupItemViewHolder(parent);

        } else if (viewType == ItemStatus.VIEW_TYPE_SUBITEM) {
            vh = subItemViewHolder(parent);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The decoded indices and the group are captured by the listeners below, so a click uses
        // the values from this holder's latest bind.
        ItemStatus itemStatus = getItemStatusByPosition(position);
        GroupChapter dt = dataTrees.get(itemStatus.groupItemIndex);
        if (itemStatus.viewType == ItemStatus.VIEW_TYPE_GROUPITEM) {
            // 填充组项数据
            onGroupItemBindViewHolder(holder, itemStatus.groupItemIndex);
            /**
             * 添加分组监听事件
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, this is the group index, used to read and flip that
                    // group's flag.
                    int adapterPosition = itemStatus.groupItemIndex;
                    boolean b = groupItemStatus.get(adapterPosition);
                    if (!b) {
                        // The first argument is the state before the click: false when the group
                        // is about to expand, true when it is about to collapse.
                        onGroupItemClick(false, (GVH) holder, adapterPosition);
                        // The flag flips before notifying, so getItemCount already counts the new
                        // rows. They start right after the header; for example, a header at
                        // position 4 with 3 chapters inserts rows 5 to 7.
                        groupItemStatus.set(adapterPosition, true);
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dt.getMChapterList().size());
                    } else {
                        onGroupItemClick(true, (GVH) holder, adapterPosition);
                        groupItemStatus.set(adapterPosition, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dt.getMChapterList().size());
                    }
                }
            });

        } else if (itemStatus.viewType == ItemStatus.VIEW_TYPE_SUBITEM) {

            onSubItemBindViewHolder(holder, itemStatus.groupItemIndex, itemStatus.subItemIndex);
            /**
             * 添加字项点击事件监听器
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 这里要注意 不能够通过htpos来，因为要考虑可能是多视图状态  可能为1 也可能为0
                    onSubItemClick((SVH) holder,itemStatus.groupItemIndex, itemStatus.subItemIndex);
                }
            });

        }


    }



    /**
     * 分组项数加上已展开分组的子项数
     */
    @Override
    public final int getItemCount() {
        if (groupItemStatus.size() == 0) {
            return 0;
        } else {
            int count = 0;
            for (int i = 0; i < dataTrees.size(); i++) {
                if (groupItemStatus.get(i)) {
                    // An expanded group counts its header plus its chapters; for example, groups
                    // of 3 (expanded) and 5 (collapsed) chapters give 4 + 1 = 5 rows.
                    count += (dataTrees.get(i).getMChapterList().size() + 1);
                } else {
                    count++;
                }
            }
            return count;
        }
    }


    /**
     * 获取模拟状态
     */
    @Override
    public final int getItemViewType(int position) {
        ItemStatus itemStatus = getItemStatusByPosition(position);
        return itemStatus.viewType;
    }

    /**
     * 通过点击position还原真实状态
     *
     * @param position
     * @return itemStatus
     */
    private ItemStatus getItemStatusByPosition(int position) {
        // count tracks the flat position of the current group's header. Example: group 0 is
        // expanded with 3 chapters and group 1 is collapsed. For position 2, group 0 moves count
        // from 0 to 4. At group 1, count 4 exceeds 2, so the row is chapter 2 - (4 - 3) = 1 of
        // group 0.
        ItemStatus itemStatus = new ItemStatus();
        int count = 0;
        int groupItemIndex = 0;
        int subItemIndex;
        for (; groupItemIndex < groupItemStatus.size(); groupItemIndex++) {
            if (count == position) {
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_GROUPITEM);
                itemStatus.setGroupItemIndex(groupItemIndex);
                break;
            }else if(count > position){
                itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
                itemStatus.setGroupItemIndex(groupItemIndex-1);
                // count minus the previous group's chapter count is the position of that group's
                // first chapter.
                subItemIndex = (position - (count - (dataTrees.get(groupItemIndex-1).getMChapterList().size())));
                itemStatus.setSubItemIndex(subItemIndex);
                break;
            }

            count++;
            if (groupItemStatus.get(groupItemIndex)) {
                count += (dataTrees.get(groupItemIndex).getMChapterList().size());
            }

        }
        // Reached when no break happened, meaning the position lies inside the last group's
        // chapters. With only group 0 expanded with 3 chapters, position 3 gives chapter 3 - (4 -
        // 3) = 2.
        if (groupItemIndex >= groupItemStatus.size()) {
            itemStatus.setGroupItemIndex(groupItemIndex-1);
            itemStatus.setViewType(ItemStatus.VIEW_TYPE_SUBITEM);
            subItemIndex = position - (count - dataTrees.get(groupItemIndex-1).getMChapterList().size());
            itemStatus.setSubItemIndex(subItemIndex);
        }
        return itemStatus;
    }


    /**
     * Header rows keep subItemIndex at -1; chapter rows carry both the group index and the chapter
     * index.
     */
    private static class ItemStatus {
        public static final int VIEW_TYPE_GROUPITEM = 0;
        public static final int VIEW_TYPE_SUBITEM = 1;

        private int viewType;
        private int groupItemIndex = 0;
        private int subItemIndex = -1;

        public ItemStatus() {
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }

    /*
    设置每一个分组布局项的视图holder
     */
    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    /*
     * 子项目视图holder
     * */
    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    /*
     * 设置分组项的绑定
     * */
    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    /*
     * 设置子项的绑定
     * */
    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);


    /*
     * 设置分组项的点击监听器: 第groupItemIndex组项
     * expand 是否展开
     * */
    public abstract void onGroupItemClick(Boolean expand, GVH holder, int groupItemIndex);

    /*
     * 设置子项的点击监听器: 第groupItemIndex组项(分组)的第subItemIndex项(子项)
     * */
    public abstract void onSubItemClick(SVH holder,int groupItemIndex, int subItemIndex);
}
