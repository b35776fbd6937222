package com.norvovel.cavsmart.testing;

import com.norvovel.cavsmart.app.BaseActivity;

/**
 * A screen of the app's own kind from which tests run the launch calls that other screens make.
 */
public class HostActivity extends BaseActivity {
}
