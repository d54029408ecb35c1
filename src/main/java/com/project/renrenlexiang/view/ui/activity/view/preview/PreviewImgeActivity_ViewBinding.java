/*
 * Binds the preview pager onto PreviewImgeActivity and clears it on unbind, searching from the
 * window's decor view when no source view is given.
 */
package com.project.renrenlexiang.view.ui.activity.view.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.pager.PhotoViewPager;

public class PreviewImgeActivity_ViewBinding implements Unbinder {
  private PreviewImgeActivity target;

  @UiThread
  public PreviewImgeActivity_ViewBinding(PreviewImgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImgeActivity_ViewBinding(PreviewImgeActivity target, View source) {
    this.target = target;

    // Throws if preview_pager is absent or is not a PhotoViewPager.
    target.previewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'previewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImgeActivity target = this.target;
    // Only the first call proceeds; later calls throw because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewPager = null;
  }
}
