/*
 * Groups four lists of StockInfo, one each for amplitude, change, down and increase. StockInfo
 * implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter picks
 * each row's layout from getItemType. TYPE_HEADER (1) marks a title row and TYPE_DATA (2) a data
 * row. The same class also carries task, news and stock fields, so one row type can serve several
 * lists.
 */
package com.project.renrenlexiang.base.entity.main.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StockEntity {

    public List<StockInfo> amplitude_list;
    public List<StockInfo> change_list;
    public List<StockInfo> down_list;
    public List<StockInfo> increase_list;

    public static class StockInfo implements MultiItemEntity {

        public String pinnedHeaderName;

        public static final int TYPE_HEADER = 1;//标题布局
        public static final int TYPE_DATA = 2;//数据布局
        private int itemType;
        /**
         * Independent of itemType, so it has no effect on which layout getItemType selects.
         */
        public int listType;

        /**
         * Sets only itemType. Every other field keeps its default: null for objects, 0 for numbers
         * and false for check.
         */
        public StockInfo(int itemType)
        {
            this.itemType = itemType;
        }

        /**
         * Delegates to the one-argument constructor first, then fills the header name and tag
         * fields. For example, a TYPE_HEADER row with tag 3 has itemType 1 and tag 3, and its
         * stock fields stay null.
         */
        public StockInfo(int itemType, String pinnedHeaderName, int tag,
                         String tag_name, String tag_name2, String tag_name3, String tag_name4) {
            this(itemType);
            this.pinnedHeaderName = pinnedHeaderName;
            this.tag = tag;
            this.tag_name = tag_name;
            this.tag_name2 = tag_name2;
            this.tag_name3 = tag_name3;
            this.tag_name4 = tag_name4;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
        /**
         * Lets an existing row switch between header and data layouts. The adapter only sees the
         * change on its next bind.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }



        public String stock_name;
        public String stock_code;
        public double rate;
        public String current_price;
        public String remain_num;


        public String time;
        public int tag;
        public String tag_name;
        public String tag_name2;
        public String tag_name3;
        public String tag_name4;
        public String task_title;
        public String task_description;
        public String title;
        public String task_price;
        public String news_img;
        public String summary;
        public boolean check;
        /**
         * Boxed Long, so it may be null. create_time below is a primitive long and defaults to 0.
         */
        public Long expiration_time;
        public long create_time;


    }
}
