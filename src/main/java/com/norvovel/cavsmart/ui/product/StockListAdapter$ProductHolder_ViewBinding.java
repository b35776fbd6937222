/*
 * Wires each view field of a StockListAdapter.ProductHolder to its view in the item layout, and
 * later clears those fields again. The constructor finds each view under the given root by id and
 * assigns it to the matching field of the holder. unbind sets the same fields back to null, and it
 * may be called only once per instance.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class StockListAdapter$ProductHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private StockListAdapter.ProductHolder target;

    public StockListAdapter$ProductHolder_ViewBinding(StockListAdapter.ProductHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the given type. The quoted field
        // name is used only in the error raised when it does not.
        target.recyclerLocation = Utils.findRequiredViewAsType(source, R.id.recycler_itemproduct_location, "field 'recyclerLocation'", RecyclerView.class);
        target.ivItemproductPic = Utils.findRequiredViewAsType(source, R.id.iv_itemproduct_pic, "field 'ivItemproductPic'", ImageView.class);
        target.tvItemproductName = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_name, "field 'tvItemproductName'", TextView.class);
        target.tvItemproductModel = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_model, "field 'tvItemproductModel'", TextView.class);
        target.tvItemproductBrand = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_brand, "field 'tvItemproductBrand'", TextView.class);
        target.ivItemproductOpen = Utils.findRequiredViewAsType(source, R.id.iv_itemproduct_open, "field 'ivItemproductOpen'", ImageView.class);
        target.tvItemproductUnit = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_unit, "field 'tvItemproductUnit'", TextView.class);
        target.tvItemproductTotle = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_totle, "field 'tvItemproductTotle'", TextView.class);
        target.tvItemproductNum = Utils.findRequiredViewAsType(source, R.id.tv_itemproduct_num, "field 'tvItemproductNum'", TextView.class);
        target.llItemproductNum = Utils.findRequiredViewAsType(source, R.id.ll_itemproduct_num, "field 'llItemproductNum'", LinearLayout.class);
        target.llItemproductLocation = Utils.findRequiredViewAsType(source, R.id.ll_itemproduct_location, "field 'llItemproductLocation'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_itemproduct_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockListAdapter.ProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails the check above
        // instead of clearing the fields a second time.
        this.target = null;

        // Nulling the fields drops the holder's references to the inflated views. This list
        // matches the assignments in the constructor, so a new view field needs a line in both
        // places.
        target.recyclerLocation = null;
        target.ivItemproductPic = null;
        target.tvItemproductName = null;
        target.tvItemproductModel = null;
        target.tvItemproductBrand = null;
        target.ivItemproductOpen = null;
        target.tvItemproductUnit = null;
        target.tvItemproductTotle = null;
        target.tvItemproductNum = null;
        target.llItemproductNum = null;
        target.llItemproductLocation = null;
        target.llBottom = null;
    }
}
