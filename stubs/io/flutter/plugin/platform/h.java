// Stand-in for a Flutter embedding platform-view class; records the calls to c(boolean).
package io.flutter.plugin.platform;

public class h {
    public int calls;
    public boolean lastFlag;

    public void c(boolean flag) {
        calls++;
        lastFlag = flag;
    }
}
