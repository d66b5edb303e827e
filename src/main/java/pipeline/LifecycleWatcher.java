package pipeline;

import androidx.lifecycle.E_2;

public class LifecycleWatcher implements E_2 {
}
