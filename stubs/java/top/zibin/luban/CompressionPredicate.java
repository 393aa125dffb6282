// Stand-in for Luban's CompressionPredicate (top.zibin.luban): which paths are compressed (others pass unchanged).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
