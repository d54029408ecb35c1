/*
 * Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), which no registry here
 * serves: the support library's BottomNavigationView plus the label/icon tuning calls and the
 * two-way link with a ViewPager that MainActivity uses. Items come from the menu of the base class
 * (app:menu or inflateMenu); the tuning calls apply to the items present when they are made.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {

    private OnNavigationItemSelectedListener mUserListener;
    private ViewPager mViewPager;
    /** True while a selected item turns the pager, so the page change is not echoed back. */
    private boolean mTurningPager;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With false, the selected item's title no longer grows: both labels of every item get the
     * smaller size. True keeps the base class behaviour.
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        for (BottomNavigationItemView item : getItemViews()) {
            List<TextView> labels = findAll(item, TextView.class, new ArrayList<TextView>());
            float size = Float.MAX_VALUE;
            for (TextView label : labels) {
                size = Math.min(size, label.getTextSize());
            }
            for (TextView label : labels) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /** False: every item always shows its title, and the bar is not laid out in shifting style. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** False: the selected item does not widen and push the other items sideways. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Title text size of every item, in sp. */
    public void setTextSize(float sp) {
        for (BottomNavigationItemView item : getItemViews()) {
            for (TextView label : findAll(item, TextView.class, new ArrayList<TextView>())) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /** Icon width and height of every item, in dp. */
    public void setIconSize(float width, float height) {
        float density = getResources().getDisplayMetrics().density;
        for (BottomNavigationItemView item : getItemViews()) {
            for (ImageView icon : findAll(item, ImageView.class, new ArrayList<ImageView>())) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = Math.round(width * density);
                params.height = Math.round(height * density);
                icon.setLayoutParams(params);
            }
        }
    }

    /** The view of the item at position, e.g. to attach a badge to it. */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return getItemViews().get(position);
    }

    /** The caller's listener keeps working; after setupWithViewPager an accepted selection also turns the pager. */
    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mUserListener = listener;
        super.setOnNavigationItemSelectedListener(mSelectionLink);
    }

    /**
     * Keeps the selected item and the pager page in step: item i selects page i, and page i
     * selects item i (running the selection listener like a tap). The pager's current page is
     * selected at once.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        super.setOnNavigationItemSelectedListener(mSelectionLink);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mTurningPager) {
                    selectPosition(position);
                }
            }
        });
        selectPosition(viewPager.getCurrentItem());
    }

    private final OnNavigationItemSelectedListener mSelectionLink = new OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean accepted = mUserListener == null || mUserListener.onNavigationItemSelected(item);
            if (accepted && mViewPager != null) {
                int position = positionOf(item);
                if (position >= 0 && position != mViewPager.getCurrentItem()) {
                    mTurningPager = true;
                    try {
                        mViewPager.setCurrentItem(position);
                    } finally {
                        mTurningPager = false;
                    }
                }
            }
            return accepted;
        }
    };

    private void selectPosition(int position) {
        Menu menu = getMenu();
        if (position >= 0 && position < menu.size()) {
            setSelectedItemId(menu.getItem(position).getItemId());
        }
    }

    private int positionOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private List<BottomNavigationItemView> getItemViews() {
        List<BottomNavigationItemView> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                findAll(child, BottomNavigationItemView.class, items);
            }
        }
        return items;
    }

    /** Collects the views of the given type in the tree under root, in child order. */
    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
            return into;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), type, into);
            }
        }
        return into;
    }
}
