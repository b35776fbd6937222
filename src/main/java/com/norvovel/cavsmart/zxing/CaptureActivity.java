/*
 * Hands a QR-code text back to the calling screen in the same result shape a scanner uses. The
 * text comes either from the RESULT_STRING extra of the starting Intent or from what the user
 * types and confirms. Both paths end in returnResult, which sets the result and finishes the
 * activity.
 */
package com.norvovel.cavsmart.zxing;

// Stand-in for the camera QR-code scanner: there is no camera here, so this plain screen takes
// the "scanned" text from an Intent extra or from a text field a person types into, and returns
// it exactly the way a scanner result comes back to WorkFragment.onActivityResult.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;

/**
 * 扫一扫 (stand-in). Result: RESULT_OK with extras {@link #RESULT_TYPE} = {@link #RESULT_SUCCESS}
 * and {@link #RESULT_STRING} = the scanned text. Started with the extra {@link #RESULT_STRING}
 * already set, it returns that text at once, as if the camera had read it; otherwise the text
 * is typed in and confirmed. Back returns RESULT_CANCELED (nothing scanned).
 */
public class CaptureActivity extends BaseActivity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the screen.
        isShowKeyboard = true;
        super.onCreate(savedInstanceState);

        String given = getIntent().getStringExtra(RESULT_STRING);
        if (!TextUtils.isEmpty(given)) {
            // Returning before setContentWithTitle means no layout is inflated on this path; the
            // activity finishes at once.
            returnResult(given);
            return;
        }

        setContentWithTitle("扫一扫", R.layout.a_capture_input);
        etText = findViewById(R.id.et_capture_text);
        findViewById(R.id.tv_capture_sure).setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String text = etText.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty. It only
                // shows a toast and the screen stays open.
                if (TextUtils.isEmpty(text)) {
                    IToast.show("请输入二维码内容");
                    return;
                }
                hideKeyboard(etText);
                returnResult(text);
            }
        });
    }

    private void returnResult(String text) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // RESULT_TYPE is always RESULT_SUCCESS, and this method is the only place a result is set.
        bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
        bundle.putString(RESULT_STRING, text);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
