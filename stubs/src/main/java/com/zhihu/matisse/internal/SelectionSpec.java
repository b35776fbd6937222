// Stand-in for Matisse 0.5.x (not served by any registry): the settings of the running pick, set
// by SelectionCreator and read by MatisseActivity (the image engine cannot travel in an Intent).
package com.zhihu.matisse.internal;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec sCurrent = new SelectionSpec();

    public Set<MimeType> mimeTypes = MimeType.ofImage();
    public boolean countable;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public int themeId;
    public ImageEngine imageEngine;

    public static SelectionSpec getCurrent() {
        return sCurrent;
    }

    public static void setCurrent(SelectionSpec spec) {
        sCurrent = spec;
    }

    /** True if the file is of one of the chosen types. */
    public boolean accepts(String path) {
        for (MimeType type : mimeTypes) {
            if (type.matches(path)) {
                return true;
            }
        }
        return false;
    }
}
