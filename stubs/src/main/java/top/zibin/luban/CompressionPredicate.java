// Stand-in for Luban 1.1.x (not served by any registry): decides per path whether an image is
// compressed; an image it refuses is handed back as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
