/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

final class PickupRateLocateEndpoints {

    private PickupRateLocateEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
