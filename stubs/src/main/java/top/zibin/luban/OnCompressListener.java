// Stand-in for Luban 1.1.x (not served by any registry): told about each image Luban works on, on
// the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Work on one image begins. */
    void onStart();

    /** The compressed file, or the original file when it was not compressed. */
    void onSuccess(File file);

    void onError(Throwable e);
}
