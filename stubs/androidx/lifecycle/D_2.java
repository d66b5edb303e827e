// Stand-in for the lifecycle library's live value: d() returns the value it holds, or null.
package androidx.lifecycle;

public class D_2 {
    public final Object value;

    public D_2(Object value) {
        this.value = value;
    }

    public Object d() {
        return this.value;
    }
}
