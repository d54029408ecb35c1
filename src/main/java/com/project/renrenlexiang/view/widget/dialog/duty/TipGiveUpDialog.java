package com.project.renrenlexiang.view.widget.dialog.duty;

/**
 * <b>描 述</b> 放弃提示
 */

public class TipGiveUpDialog {

}
