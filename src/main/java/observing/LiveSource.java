package observing;

import androidx.lifecycle.D_2;

public class LiveSource {
    public final D_2 liveData;

    public LiveSource(D_2 liveData) {
        this.liveData = liveData;
    }
}
