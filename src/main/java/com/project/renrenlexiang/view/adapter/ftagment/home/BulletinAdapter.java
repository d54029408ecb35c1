/*
 * Supplies string items to a BulletinView. The view asks this adapter for the item count, has it
 * inflate one ad_bulletin row per item, and then has it put the item's text into that row's
 * bulletin_txt label.
 */
package com.project.renrenlexiang.view.adapter.ftagment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.marquee.BulletinView;

import java.util.List;

public class BulletinAdapter extends BulletinView.BulletinViewadapter<String> {
    public BulletinAdapter(List<String> mData) {
        super(mData);
    }
    @Override
    public int getItemCount() {
        return getData().size();
    }
    @Override
    public View onCreateViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row comes back unattached and the BulletinView decides
        // where it is added.
        return inflater.inflate(R.layout.ad_bulletin, parent, false);
    }
    @Override
    public View onBindViewHolder(View view, int position, String item) {
        TextView tv = (TextView) view.findViewById(R.id.bulletin_txt);
        tv.setText(item);
        return view;
    }
}
