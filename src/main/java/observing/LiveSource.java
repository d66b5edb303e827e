/*
 * Wraps LiveData of ValueBox, whose current value may be unset.
 */
package observing;

import androidx.lifecycle.LiveData;

import pipeline.ValueBox;

public class LiveSource {
    public final LiveData<ValueBox> liveData;

    public LiveSource(LiveData<ValueBox> liveData) {
        this.liveData = liveData;
    }
}
