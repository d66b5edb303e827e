package pipeline;

import androidx.lifecycle.E_2;

import java.util.HashSet;
import java.util.Set;

public class Lifecycle {
    public final Set<E_2> observers = new HashSet<>();

    public void attach(E_2 observer) {
        this.observers.add(observer);
    }

    public void detach(E_2 observer) {
        this.observers.remove(observer);
    }
}
