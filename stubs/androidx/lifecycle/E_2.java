// Stand-in for the lifecycle library's observer of a lifecycle.
package androidx.lifecycle;

public interface E_2 {
}
