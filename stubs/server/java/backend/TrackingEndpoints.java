/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

final class TrackingEndpoints {

    private TrackingEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
