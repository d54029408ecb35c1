/*
 * Section-list row that hands its header flag and text straight to the library's SectionEntity
 * constructor.
 */
package com.project.renrenlexiang.base.entity.main.home;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分组列表的一项（组头或内容行），显示 header 文字
 */
public class RecyclerSectionItem extends SectionEntity {

    public RecyclerSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
