/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: the guide's callbacks. */
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    /** Called once the anchor view has been laid out, so target positions can be measured. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the guide overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
