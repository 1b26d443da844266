/*
 * Wraps one inflated destination-row binding and hands out its root view so it can be added to a
 * parent layout. The first constructor also makes the whole row clickable with the given listener;
 * the second keeps only the context and binding, so no listener is attached.
 */
package com.driver.toncab.modules.deliveryModule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.driver.toncab.databinding.LayoutDestinationViewBinding;

public class DeliveryDestinationView {
    private final Context context;
    public final LayoutDestinationViewBinding destinationViewBinding;
    TextView viewImage;

    public DeliveryDestinationView(Context context, LayoutDestinationViewBinding destinationViewBinding, View.OnClickListener onClickListener) {
        this.context = context;
        this.destinationViewBinding = destinationViewBinding;
        this.destinationViewBinding.getRoot().setOnClickListener(onClickListener);
    }

    public DeliveryDestinationView(Context context, View rootView, LayoutDestinationViewBinding destinationViewBinding) {
        this.context = context;
        this.destinationViewBinding = destinationViewBinding;
    }


    /**
     * Returns the binding's root, the same view the first constructor made clickable, so callers
     * can tag it, size it and add it to a container.
     */
    public View getView() {
        return this.destinationViewBinding.getRoot();
    }
}
