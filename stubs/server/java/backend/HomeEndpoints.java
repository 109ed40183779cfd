/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
