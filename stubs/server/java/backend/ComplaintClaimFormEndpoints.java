/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

final class ComplaintClaimFormEndpoints {

    private ComplaintClaimFormEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
