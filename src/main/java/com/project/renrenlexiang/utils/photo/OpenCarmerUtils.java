/*
 * Opens PictureSelector's gallery limited to images and to maxCount picks. The chain binds the
 * picker to activity first, then sets the mime filter and the limit, and forResult launches it, so
 * the result returns to that activity's onActivityResult.
 */
package com.project.renrenlexiang.utils.photo;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选图，结果在 onActivityResult 中以 requestCode 188 返回
 */
public class OpenCarmerUtils {

    public static final int CHOOSE_REQUEST = 188;

    /**
     * @param activity   接收结果的页面
     * @param maxCount   最多可选张数
     * @param selectList 已选图片（选图器从零开始挑选，结果由调用方替换此列表）
     */
    public static void openAlum(Activity activity, int maxCount, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .forResult(CHOOSE_REQUEST);
    }
}
