/*
 * An AlertDialog whose layout and clickable views are chosen by the caller. An integer type picks
 * its window placement, animation, width and whether a touch outside closes it. The constructor
 * only stores its arguments. onCreate applies the window settings, sets the layout, sizes the
 * window against the display and registers this dialog as the click listener of every id in
 * listenedItems. Each click is passed, together with the dialog, to the OnCenterItemClickListener.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.project.renrenlexiang.R;

public class CenterDialog extends AlertDialog implements View.OnClickListener {

    private int layoutResID;  //布局文件id
    private int[] listenedItems; //布局文件中需要设置监听的组件id
    private OnCenterItemClickListener listener;  //接口

    private Context context;
    private int type;
    //自定义按钮监听接口
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(CenterDialog dialog, View view);
    }

    //自定义dialog的构造函数，传入布局资源id，需要监听的控件id
    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int type) {

        super(context, R.style.basedialog_style);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Type mapping: 1 and 3 centre with the bottom-menu animation; 0, 5 and 7 sit at the
        // bottom with that animation; 4 only sets the FullHeightDialog animation; 6 centres with
        // it; any other value only centres.
        if (type == 1 || type == 3) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
        } else if (type == 0 || type == 5) {
            dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else if (type == 4) {
            dialogWindow.setWindowAnimations(R.style.FullHeightDialog);
        } else if (type == 6) {
            dialogWindow.setWindowAnimations(R.style.FullHeightDialog);
            dialogWindow.setGravity(Gravity.CENTER);
        } else if (type == 7) {
            dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        setContentView(layoutResID);
        // The context is cast to Activity to reach its window manager, so a non-Activity context
        // throws ClassCastException here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width as a fraction of the display width: 0.95 for types 0 and 5, 0.80 for types 1, 3, 4
        // and 6, and 0.1 for type 7; other types keep the window's width. For example, a display
        // 1080 pixels wide with type 1 gives 864.
        if (type == 0 || type == 5) {
            p.width = (int) (d.getWidth() * 0.95);
        } else if (type == 1 || type == 3 || type == 4 || type == 6) {
            p.width = (int) (d.getWidth() * 0.80);
        } else if (type == 7) {
            p.width = (int) (d.getWidth() * 0.1);
        }
        // Zero offsets place the window exactly where the gravity chosen above puts it.
        p.y = 0;
        p.x = 0;
        getWindow().setAttributes(p);

        // Only type 5 can be closed by touching outside the dialog.
        if (type == 5) {
            setCanceledOnTouchOutside(true);
        } else {
            setCanceledOnTouchOutside(false);
        }
        //为需要监听的组件设置监听
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    //重写onClick函数
    @Override
    public void onClick(View v) {
      // The listener is not checked for null, so setOnCenterItemClickListener must be called
      // before any listened view can be clicked.
      listener.OnCenterItemClick(this,v);
    }

    //为dialog设置监听器的方法
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

}
