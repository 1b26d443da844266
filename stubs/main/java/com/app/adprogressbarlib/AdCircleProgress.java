// Stand-in for the AdCircleProgress library (no Maven coordinates): a plain circular progress view.
package com.app.adprogressbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AdCircleProgress extends ProgressBar {
    public AdCircleProgress(Context context) {
        super(context);
    }

    public AdCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
