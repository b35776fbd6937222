/*
 * Opens a titled screen for a single programme and requests that programme's details from
 * ProductSubscribe.selprogramme. The programme id comes from the launching intent. onCreate stores
 * the id before it starts the request.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.SelProgrammeBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;

@Deprecated
public class ProgrammeInfoActivity extends BaseActivity {

    /**
     * The id is stored under the "programmeId" extra, which onCreate reads back.
     */
    public static void launch(Context context, String programmeId){
        Intent intent = new Intent(context, ProgrammeInfoActivity.class);
        intent.putExtra("programmeId",programmeId);
        context.startActivity(intent);
    }

    private String programmeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before getProgrammeInfo runs. Without the extra it is null and is
        // passed as null.
        programmeId = getIntent().getStringExtra("programmeId");
        setContentWithTitle("方案详情",R.layout.a_programme_info);
        getProgrammeInfo();
     }

    private void getProgrammeInfo(){
        // The request uses the id stored in onCreate, so this method depends on that assignment
        // having happened first.
        ProductSubscribe.selprogramme(programmeId, new OnCallbackListener<SelProgrammeBean>() {
            @Override
            public void onFault(int code, String errMsg) {

            }

            @Override
            public void onSuccess(SelProgrammeBean bean) {

            }
        });
    }

}
