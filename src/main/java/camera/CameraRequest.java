/*
 * Empty final type with no fields or behaviour, passed around as a request.
 */
package camera;

public final class CameraRequest {
}
