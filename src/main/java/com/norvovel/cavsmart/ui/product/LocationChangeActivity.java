/*
 * Reads the quantity, unit, product and current location from the launch extras, loads every stock
 * location, and splits them into the current one, whose name fills the header, and the others,
 * offered as targets in a dialog built on first use. submit validates the target and quantity,
 * sends the move, and on success posts a Reason with the product, old and new location ids, then
 * closes. Targets can only be picked once getLocationInfo has filled the list.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.KucunListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Mather;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 库位变更: moves some or all of a product's stock from one stock location to another through
 * ProductSubscribe.updateProductNum. Opened from the stock list (StockListAdapter, StockListView)
 * and from the own-library product rows (ProductListAdapter). On success a {@link Reason} is
 * posted so every open stock / product list reloads.
 */
public class LocationChangeActivity extends BaseActivity {

    /**
     * EventBus event posted after a successful change; the lists listening for it reload.
     */
    public static class Reason {
        private final String productId;
        private final String positionId;
        private final String newPositionId;

        public Reason(String productId, String positionId, String newPositionId) {
            this.productId = productId;
            this.positionId = positionId;
            this.newPositionId = newPositionId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getNewPositionId() {
            return newPositionId;
        }
    }

    TextView tvOld, tvOldNum, tvNew, tvUnit, tvSubmit;
    EditText etNum, etReason;

    String num;         //当前库位的数量
    String company;     //单位
    String productId;
    String positionId;  //当前库位
    /**
     * Candidate targets; the current location is never among them.
     */
    List<KucunListBean.DataBean> locations = new ArrayList<>();
    /**
     * Null until a target is picked; submit refuses to send before that.
     */
    KucunListBean.DataBean selectLocation;
    /**
     * Built on first use around the locations list, and given the new list if locations reload
     * afterwards.
     */
    CustomSelectDialog<KucunListBean.DataBean> dialog;

    /**
     * @param num        quantity held at positionId
     * @param company    the product's unit
     * @param positionId the stock location the quantity is at
     */
    public static void start(Context context, String num, String company, String productId, String positionId) {
        Intent intent = new Intent(context, LocationChangeActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("company", company);
        intent.putExtra("productId", productId);
        intent.putExtra("positionId", positionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("库位变更", R.layout.a_locationchange);
        num = getIntent().getStringExtra("num");
        company = getIntent().getStringExtra("company");
        productId = getIntent().getStringExtra("productId");
        positionId = getIntent().getStringExtra("positionId");

        tvOld = findViewById(R.id.tv_locationchange_old);
        tvOldNum = findViewById(R.id.tv_locationchange_oldnum);
        tvNew = findViewById(R.id.tv_locationchange_new);
        tvUnit = findViewById(R.id.tv_locationchange_unit);
        tvSubmit = findViewById(R.id.tv_locationchange_submit);
        etNum = findViewById(R.id.et_locationchange_num);
        etReason = findViewById(R.id.et_locationchange_reason);

        String showNum = Mather.showFloat(num);
        tvOld.setText("当前库位：");
        // A null unit is shown as nothing rather than as the text "null".
        tvOldNum.setText("当前数量：" + showNum + (company == null ? "" : company));
        tvUnit.setText(company == null ? "" : company);
        // The whole quantity is moved unless the user enters less.
        etNum.setText(showNum);

        tvNew.setOnClickListener(v -> selectLocation());
        tvSubmit.setOnClickListener(v -> submit());
        // Locations load in the background; until they arrive the header shows only its label and
        // no target can be picked.
        getLocationInfo();
    }

    /**
     * Loads the stock locations: the current one gives its name to the header, the others can be
     * picked as the target.
     */
    private void getLocationInfo() {
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean data) {
                locations.clear();
                if (data.getData() != null) {
                    for (KucunListBean.DataBean bean : data.getData()) {
                        // Matched by id; a location with a null id always goes to the targets.
                        if (bean.getProduct_position_id() != null && bean.getProduct_position_id().equals(positionId)) {
                            tvOld.setText("当前库位：" + bean.getProduct_position_name());
                        } else {
                            locations.add(bean);
                        }
                    }
                }
                // Only a dialog that already exists needs the new list; one built later receives
                // it when constructed.
                if (dialog != null) dialog.setData(locations);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    private void selectLocation() {
        // Covers a load that hasn't finished or has failed, as well as a product with no other
        // location.
        if (locations.isEmpty()) {
            IToast.show("没有可选的库位");
            return;
        }
        if (dialog == null) {
            dialog = new CustomSelectDialog<>(getContext(), false, "请选择库位", locations, sel -> {
                selectLocation = sel;
                tvNew.setText(sel.getProduct_position_name());
            });
        }
        dialog.show();
    }

    /**
     * Checks run in order: target location, then a quantity above 0 and not above what the
     * current location holds.
     */
    private void submit() {
        if (selectLocation == null) {
            IToast.show("请选择库位");
            return;
        }
        BigDecimal changeNum;
        try {
            // Empty or non-numeric text fails to parse and is reported as a missing quantity.
            changeNum = new BigDecimal(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            IToast.show("请输入数量");
            return;
        }
        if (changeNum.signum() <= 0) {
            IToast.show("变更数量需大于0");
            return;
        }
        BigDecimal have;
        try {
            // A missing num counts as 0, so every positive move is then refused; a num that can't
            // be parsed skips the upper bound. Example: with num "5.5", entering 6 is refused and
            // 5.5 passes.
            have = new BigDecimal(TextUtils.isEmpty(num) ? "0" : num.trim());
        } catch (NumberFormatException e) {
            have = null;
        }
        if (have != null && changeNum.compareTo(have) > 0) {
            IToast.show("变更数量不能大于当前数量");
            return;
        }
        showLoading(tvSubmit);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("productId", productId);
        map.put("positionId", positionId);
        map.put("newPositionId", selectLocation.getProduct_position_id());
        // Sent without trailing zeros: "2.50" goes as "2.5", and "10" stays "10".
        map.put("num", changeNum.stripTrailingZeros().toPlainString());
        // The reason is sent as typed, untrimmed, and may be empty.
        map.put("reason", etReason.getText().toString());
        ProductSubscribe.updateProductNum(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                hideLoading(tvSubmit);
                IToast.show("库位变更成功");
                // Posted before finish, so the lists still open beneath this screen reload.
                EventBus.getDefault().post(new Reason(productId, positionId, selectLocation.getProduct_position_id()));
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading(tvSubmit);
                IToast.show(errMsg);
            }
        });
    }
}
