/*
 * Event that carries the output target it concerns.
 */
package camera;

import render.OutputTarget;

public class OutputEvent {
    public final OutputTarget target;

    public OutputEvent(OutputTarget target) {
        this.target = target;
    }
}
