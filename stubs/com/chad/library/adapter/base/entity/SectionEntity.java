/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), which no registry
 * here serves: an item of a BaseSectionQuickAdapter, either a section header or a content row,
 * with a header text.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity {

    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
