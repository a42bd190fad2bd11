package y6;

public interface c_2 {
    void onComplete(h task);
}
