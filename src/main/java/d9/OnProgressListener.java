/*
 * Gets each progress map a bundle load reports, on its observer's executor.
 */
package d9;

public interface OnProgressListener {
    void onProgress(Object progress);
}
