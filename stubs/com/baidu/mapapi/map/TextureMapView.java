// Stand-in for the Baidu map SDK, not the real SDK: an empty FrameLayout that shows no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Map view placeholder. The map itself comes from Baidu's SDK, which is not present, so this view
 * only fills its area with a neutral background. The lifecycle calls a host makes are accepted.
 */
public class TextureMapView extends FrameLayout {

    /**
     * Only the layout constructor exists here. Baidu's TextureMapView can also be built in code
     * from a Context alone, and it offers getMap(), which this stub lacks.
     */
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    /** Host lifecycle: nothing to resume without a map. */
    public void onResume() {
    }

    /** Host lifecycle: nothing to pause without a map. */
    public void onPause() {
    }

    /** Host lifecycle: drops any child views. */
    public void onDestroy() {
        removeAllViews();
    }
}
